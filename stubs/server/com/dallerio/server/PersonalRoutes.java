/*
 * Replacement for the app's backend, for tests and the start command: the personal information and
 * family member endpoints (API.md §1.2, A14, §3.2 upload). Family members live in "families"; the
 * user's own record ("本人", selfFlag "1", id = the user's id) is made from the user's row.
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PersonalRoutes {

    private PersonalRoutes() {
    }

    static void register(StubServer s) {
        s.route("areaUser/getHealthCardDict", f -> s.table("healthCardTypes"));

        s.route("areaUser/updateBaseinfo", f -> {
            JsonObject u = s.userById(f.get("id"));
            u.addProperty("name", StubServer.need(f, "name", "请输入姓名"));
            u.addProperty("idNo", StubServer.need(f, "userIdNo", "请输入身份证号"));
            setCard(s, u, f);
            if (!f.get("photoUrl").isEmpty()) u.addProperty("photoUrl", f.get("photoUrl"));
            return null;
        });

        // the file part's field name is the path to store it under
        s.route("common/uploadFiles", f -> {
            if (s.files().isEmpty()) throw new Fail("没有上传文件");
            List<Map<String, String>> data = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : s.files().entrySet()) {
                String path = file.getKey().startsWith("/") ? file.getKey() : "/" + file.getKey();
                s.store(path, file.getValue());
                Map<String, String> d = new LinkedHashMap<>();
                d.put("fieldName", file.getKey());
                d.put("fileUrl", path);
                d.put("success", "true");
                data.add(d);
            }
            return data;
        });

        s.route("myFamily/list", f -> {
            JsonObject u = s.userById(f.get("regionUserBaseinfoId"));
            List<Map<String, String>> list = new ArrayList<>();
            if ("1".equals(f.get("self"))) {
                Map<String, String> self = new LinkedHashMap<>();
                self.put("id", StubServer.str(u, "id"));
                self.put("selfFlag", "1");
                self.put("name", StubServer.str(u, "name"));
                self.put("idNo", StubServer.str(u, "idNo"));
                self.put("mobilePhone", StubServer.str(u, "mobileTel"));
                self.put("defaultFlag", StubServer.str(u, "defaultFlag"));
                putCard(self, u);
                list.add(self);
            }
            for (JsonObject m : s.table("families")) {
                if (!StubServer.str(m, "userId").equals(StubServer.str(u, "id"))) continue;
                Map<String, String> item = new LinkedHashMap<>();
                for (String k : new String[]{"id", "name", "idNo", "mobilePhone", "defaultFlag"}) item.put(k, StubServer.str(m, k));
                item.put("selfFlag", "0");
                putCard(item, m);
                list.add(item);
            }
            return list;
        });

        s.route("myFamily/add", f -> {
            JsonObject u = s.userById(f.get("regionUserBaseinfoId"));
            JsonObject m = new JsonObject();
            m.addProperty("id", s.nextId("families"));
            m.addProperty("userId", StubServer.str(u, "id"));
            setMember(s, u, m, f);
            s.insert("families", m);
            return StubServer.str(m, "id");
        });

        // the user's own record is changed on the user's row: card data and default only
        s.route("myFamily/modify", f -> {
            String id = f.get("regionMyFamilyRecordId");
            JsonObject self = s.find("users", "id", id);
            if (self != null) {
                setCard(s, self, f);
                setDefault(s, self, self, f.get("defaultFlag"));
                return null;
            }
            JsonObject m = s.find("families", "id", id);
            if (m == null) throw new Fail("该家人不存在");
            setMember(s, s.userById(StubServer.str(m, "userId")), m, f);
            return null;
        });

        s.route("myFamily/delete", f -> {
            String id = f.get("regionMyFamilyRecordId");
            if (s.find("users", "id", id) != null) throw new Fail("不能删除本人");
            JsonObject m = s.find("families", "id", id);
            if (m == null) throw new Fail("该家人不存在");
            s.delete("families", m);
            return null;
        });
    }

    private static void setMember(StubServer s, JsonObject u, JsonObject m, Map<String, String> f) {
        m.addProperty("name", StubServer.need(f, "name", "请输入姓名"));
        m.addProperty("mobilePhone", StubServer.need(f, "mobilePhone", "请输入手机号码"));
        m.addProperty("idNo", StubServer.need(f, "idNo", "请输入身份证号"));
        setCard(s, m, f);
        setDefault(s, u, m, f.get("defaultFlag"));
    }

    /** Card type by id (healthCardTypeId from updateBaseinfo, healthCardType from the family paths); "" clears it. */
    private static void setCard(StubServer s, JsonObject row, Map<String, String> f) {
        String id = f.containsKey("healthCardTypeId") ? f.get("healthCardTypeId") : f.get("healthCardType");
        JsonObject type = s.find("healthCardTypes", "id", id);
        if (!id.isEmpty() && type == null) throw new Fail("卡类型不存在");
        row.addProperty("healthCardTypeId", id);
        row.addProperty("healthCardTypeName", type == null ? "" : StubServer.str(type, "typeName"));
        row.addProperty("healthCardNumber", f.get("healthCardNumber"));
    }

    private static void putCard(Map<String, String> item, JsonObject row) {
        for (String k : new String[]{"healthCardTypeId", "healthCardTypeName", "healthCardNumber"}) item.put(k, StubServer.str(row, k));
    }

    /** One default among the user's own record and members: a new default clears the others. */
    private static void setDefault(StubServer s, JsonObject u, JsonObject row, String flag) {
        boolean on = "1".equals(flag);
        if (on) {
            u.addProperty("defaultFlag", "0");
            for (JsonObject m : s.table("families")) {
                if (StubServer.str(m, "userId").equals(StubServer.str(u, "id"))) m.addProperty("defaultFlag", "0");
            }
        }
        row.addProperty("defaultFlag", on ? "1" : "0");
    }
}
