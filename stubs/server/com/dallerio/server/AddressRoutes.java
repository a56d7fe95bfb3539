/*
 * Replacement for the app's backend, for tests and the start command: the service address endpoints
 * (API.md §1.6). Addresses live in "addresses"; the province/city/district tree in "areaDict".
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register(StubServer s) {
        s.route("address/getAreaDict", f -> s.table("areaDict"));

        // the user's addresses, the default one first; pageSize/pageNo "" = all
        s.route("address/list", f -> {
            String userId = f.get("regionUserBaseinfoId");
            s.userById(userId);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.table("addresses")) {
                if (!StubServer.str(a, "userId").equals(userId)) continue;
                if ("1".equals(StubServer.str(a, "defaultFlag"))) list.add(0, a);
                else list.add(a);
            }
            return StubServer.page(list, f);
        });

        s.route("address/save", f -> {
            String userId = f.get("regionUserBaseinfoId");
            s.userById(userId);
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("addresses"));
            a.addProperty("userId", userId);
            set(s, a, f);
            s.insert("addresses", a);
            return StubServer.str(a, "id");
        });

        s.route("address/modify", f -> {
            set(s, address(s, f.get("serviceAddressRecordId")), f);
            return null;
        });

        s.route("address/delete", f -> {
            s.delete("addresses", address(s, f.get("serviceAddressRecordId")));
            return null;
        });
    }

    private static JsonObject address(StubServer s, String id) {
        JsonObject a = s.find("addresses", "id", id);
        if (a == null) throw new Fail("地址不存在");
        return a;
    }

    /** Province, city and district must be one path of the dictionary (its names are kept); one default per user. */
    private static void set(StubServer s, JsonObject a, Map<String, String> f) {
        JsonObject province = child(s.table("areaDict"), f.get("provinceId"), "请选择省份");
        JsonObject city = child(items(province), f.get("cityId"), "请选择城市");
        JsonObject area = child(items(city), f.get("areaId"), "请选择区县");
        if (f.get("address").trim().isEmpty()) throw new Fail("详细地址不能为空");
        a.addProperty("provinceId", StubServer.str(province, "itemCode"));
        a.addProperty("provinceName", StubServer.str(province, "itemName"));
        a.addProperty("cityId", StubServer.str(city, "itemCode"));
        a.addProperty("cityName", StubServer.str(city, "itemName"));
        a.addProperty("areaId", StubServer.str(area, "itemCode"));
        a.addProperty("areaName", StubServer.str(area, "itemName"));
        a.addProperty("address", f.get("address").trim());
        boolean on = "1".equals(f.get("defaultFlag"));
        if (on) {
            for (JsonObject other : s.table("addresses")) {
                if (StubServer.str(other, "userId").equals(StubServer.str(a, "userId"))) other.addProperty("defaultFlag", "0");
            }
        }
        a.addProperty("defaultFlag", on ? "1" : "0");
    }

    private static List<JsonObject> items(JsonObject level) {
        List<JsonObject> list = new ArrayList<>();
        if (level.has("lowLevelList")) {
            for (JsonElement e : level.getAsJsonArray("lowLevelList")) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject child(List<JsonObject> level, String code, String err) {
        for (JsonObject o : level) if (!code.isEmpty() && code.equals(StubServer.str(o, "itemCode"))) return o;
        throw new Fail(err);
    }
}
