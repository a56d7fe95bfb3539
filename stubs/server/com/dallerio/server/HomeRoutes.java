/*
 * Replacement for the app's backend, for tests and the start command: the home page's and the health
 * page's banners (API.md N3), the city's home menus (H2: the paged grid, defaultFlag "0", and the
 * "standard" tiles, defaultFlag "1") and the news types (N5). The home hospital list (H6) is
 * HospitalRoutes' homePage/findHspConfigList. Seed: stubs/server/data/home.json.
 */
package com.dallerio.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers three routes that filter StubServer tables by the sent form fields, where an empty
 * filter field matches every row. defaultFlag and type must match exactly, and a banner row with
 * no areaId passes for any area.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        // the banners of one banner place (by name or id), of the area when one is sent
        s.route("news/findAdvertingList", f -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.table("ads")) {
                if (!f.get("bannerTypeName").isEmpty() && !f.get("bannerTypeName").equals(StubServer.str(a, "bannerTypeName"))) continue;
                if (!f.get("bannerTypeId").isEmpty() && !f.get("bannerTypeId").equals(StubServer.str(a, "bannerTypeId"))) continue;
                if (!f.get("areaId").isEmpty() && !StubServer.str(a, "areaId").isEmpty()
                        && !f.get("areaId").equals(StubServer.str(a, "areaId"))) continue;
                rows.add(NewsRoutes.withUrls(s, a, "contentUrl", "innerContentUrl"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", rows);
            return data;
        });

        // the city's menus (every city's when none is sent) of one kind, in their order
        s.route("homePage/findPhoneMenu", f -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.table("phoneMenus")) {
                if (!f.get("cityCode").isEmpty() && !f.get("cityCode").equals(StubServer.str(m, "cityCode"))) continue;
                if (!f.get("defaultFlag").equals(StubServer.str(m, "defaultFlag"))) continue;
                if (!f.get("menuType").isEmpty() && !f.get("menuType").equals(StubServer.str(m, "menuType"))) continue;
                rows.add(NewsRoutes.withUrls(s, m, "menuUrl"));
            }
            return rows;
        });

        // the news types of a kind ("0": the health page's tabs)
        s.route("news/findInformationDict", f -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : s.table("newsTypes")) {
                if (f.get("type").equals(StubServer.str(t, "type"))) rows.add(t);
            }
            return rows;
        });
    }
}
