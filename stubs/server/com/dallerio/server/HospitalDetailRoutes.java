/*
 * Replacement for the app's backend, for tests and the start command: a hospital's page with this
 * user's collection and the hospital's menus, hospital reviews, second-level menus and the
 * collection lists (API.md H4, H5, H7, E2, K1).
 * Seed: stubs/server/data/menus.json (hospitalMenus; secondaryMenus under a menu's phoneConfigMenuId,
 * of a tenant or a hospital); hospitals, doctors and collections are those of HospitalRoutes.
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the hospital-page, review, secondary-menu and collection-list routes on the shared
 * StubServer tables. It reuses HospitalRoutes.collection and doctor, so the regionCollectionId
 * shown here is the same id that collectionHospAndDoc returns. The collection list puts each match
 * at index 0, so rows later in the table come first, then pages them with StubServer.page. The
 * list of the type not asked for is always empty. A hospital review is only checked (a 1-5 score
 * for each of three parts, non-blank text) and inserted with the current time.
 */
final class HospitalDetailRoutes {

    private HospitalDetailRoutes() {
    }

    static void register(StubServer s) {
        s.route("homePage/findHspDetail", f -> {
            JsonObject h = s.find("hospitals", "id", f.get("hspId"));
            if (h == null) throw new Fail("医院不存在");
            Map<String, Object> m = new LinkedHashMap<>(StubServer.fields(h));
            JsonObject c = HospitalRoutes.collection(s, f.get("userBaseinfoId"), f.get("hspId"), "0");
            m.put("regionCollectionId", c == null ? "" : StubServer.str(c, "id"));
            List<JsonObject> menus = new ArrayList<>();
            for (JsonObject menu : s.table("hospitalMenus")) {
                if (StubServer.str(menu, "hospitalId").equals(f.get("hspId"))) menus.add(NewsRoutes.withUrls(s, menu, "menuUrl"));
            }
            m.put("hospitalMenuList", menus);
            return m;
        });

        s.route("homePage/hospitalReview", f -> {
            StubServer.need(f, "userBaseinfoId", "请先登录");
            if (s.find("hospitals", "id", f.get("hospitalId")) == null) throw new Fail("医院不存在");
            for (String k : new String[]{"envirReviewScore", "serviceReviewScore", "effectReviewScore"}) {
                if (!f.get(k).matches("[1-5]")) throw new Fail("评分应为1到5星");
            }
            if (f.get("reviewContent").trim().isEmpty()) throw new Fail("请您输入对医院的客观评价");
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("hospitalReviews"));
            for (String k : new String[]{"hospitalId", "userBaseinfoId", "envirReviewScore", "serviceReviewScore",
                    "effectReviewScore", "reviewContent", "anonymousFlag"}) {
                r.addProperty(k, f.get(k));
            }
            r.addProperty("reviewTime", LocalDateTime.now().format(StubServer.TIME));
            s.insert("hospitalReviews", r);
            return null;
        });

        s.route("homePage/findPhoneSecondaryMenu", f -> secondaryMenus(s, f, "tenantBaseinfoId"));
        s.route("homePage/findHospitalSecondaryMenu", f -> secondaryMenus(s, f, "hospitalId"));

        // this user's collected hospitals (type "0") or doctors ("1"), newest first; both lists always present
        s.route("settings/findCollectionList", f -> {
            List<Map<String, String>> rows = new ArrayList<>();
            String type = f.get("type");
            for (JsonObject c : s.table("collections")) {
                if (f.get("userBaseinfoId").isEmpty() || !f.get("userBaseinfoId").equals(StubServer.str(c, "userBaseinfoId"))
                        || !type.equals(StubServer.str(c, "type"))) continue;
                JsonObject t = s.find(type.equals("0") ? "hospitals" : "doctors", "id", StubServer.str(c, "collectionId"));
                if (t == null) continue;
                rows.add(0, type.equals("0") ? hospital(t) : HospitalRoutes.doctor(s, t));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hospitalList", type.equals("0") ? StubServer.page(rows, f) : new ArrayList<>());
            data.put("doctorList", type.equals("1") ? StubServer.page(rows, f) : new ArrayList<>());
            return data;
        });
    }

    /** The menus under this menu of this tenant or hospital (owner field) and type. */
    private static List<JsonObject> secondaryMenus(StubServer s, Map<String, String> f, String owner) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : s.table("secondaryMenus")) {
            if (StubServer.str(m, "phoneConfigMenuId").equals(f.get("phoneConfigMenuId")) && !f.get(owner).isEmpty()
                    && StubServer.str(m, owner).equals(f.get(owner)) && StubServer.str(m, "type").equals(f.get("type"))) {
                rows.add(NewsRoutes.withUrls(s, m, "menuUrl"));
            }
        }
        return rows;
    }

    private static Map<String, String> hospital(JsonObject h) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"id", "itemName", "commConfigUnitGradeName", "commConfigUnitypeName"}) {
            m.put(k, StubServer.str(h, k));
        }
        return m;
    }
}
