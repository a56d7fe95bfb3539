/*
 * Replacement for the app's backend, for tests and the start command: hospitals, their departments
 * and doctors, collections and doctor reviews (API.md H6, H9-H11, K2, K3, E1, E3), and smart triage
 * (G1-G3): body parts, their symptoms, and the departments the chosen symptoms point to for the
 * patient's sex and age.
 * Seed: stubs/server/data/hospitals.json (hospitals, departments, doctors) and triage.json (bodyParts;
 * symptoms with the names of the departments that treat them).
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the hospital, department, doctor, collection, review and triage routes on the
 * StubServer tables, and shares doctor and collection with HospitalDetailRoutes. Collecting is
 * repeatable: when collection finds the same user, target and type, the existing id is returned
 * and no row is added. The hospital list reports the areaId and cityName of the last matching
 * hospital. Triage splits sysmtomArrs on commas and skips unknown ids, then gathers the department
 * names of the known symptoms and matches departments by name across all hospitals. A department
 * with a sexCode needs the same sexCode. A department with a maxAge needs an all-digit age no
 * greater than it. For example, with maxAge "14", an age of "30" or a blank age drops the
 * department, while departments without maxAge stay.
 */
final class HospitalRoutes {

    private HospitalRoutes() {
    }

    static void register(StubServer s) {
        // hospitals of the caller's city (all when no city is sent), a page of them
        s.route("homePage/findHspConfigList", f -> {
            List<Map<String, String>> rows = new ArrayList<>();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("areaId", "");
            data.put("aliasName", "");
            for (JsonObject h : s.table("hospitals")) {
                if (!f.get("cityCode").isEmpty() && !f.get("cityCode").equals(StubServer.str(h, "cityCode"))) continue;
                data.put("areaId", StubServer.str(h, "areaId"));
                data.put("aliasName", StubServer.str(h, "cityName"));
                Map<String, String> m = StubServer.fields(h);
                m.put("commConfigUnitgradeName", StubServer.str(h, "commConfigUnitGradeName"));
                rows.add(m);
            }
            data.put("data", StubServer.page(rows, f));
            return data;
        });

        // the hospital's departments grouped under their big departments
        s.route("homePage/findHspDeptList", f -> {
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (JsonObject d : s.table("departments")) {
                if (!StubServer.str(d, "hospitalId").equals(f.get("hspId"))) continue;
                Map<String, Object> g = groups.computeIfAbsent(StubServer.str(d, "bigDepartmentCode"), k -> {
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("bigDepartmentCode", k);
                    n.put("bigDepartmentName", StubServer.str(d, "bigDepartmentName"));
                    n.put("deptList", new ArrayList<Map<String, String>>());
                    return n;
                });
                Map<String, String> dept = new LinkedHashMap<>();
                dept.put("id", StubServer.str(d, "id"));
                dept.put("departmentName", StubServer.str(d, "departmentName"));
                dept.put("departmentDesc", StubServer.str(d, "departmentDesc"));
                @SuppressWarnings("unchecked")
                List<Map<String, String>> list = (List<Map<String, String>>) g.get("deptList");
                list.add(dept);
            }
            return Collections.singletonMap("data", new ArrayList<>(groups.values()));
        });

        // doctors of a hospital, of one department unless deptId is blank
        s.route("homePage/findHspDoctorList", f -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject d : s.table("doctors")) {
                if (!StubServer.str(d, "hospitalId").equals(f.get("hspId"))) continue;
                if (!f.get("deptId").isEmpty() && !f.get("deptId").equals(StubServer.str(d, "departmentId"))) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("doctorId", StubServer.str(d, "id"));
                m.put("doctorName", StubServer.str(d, "doctorName"));
                m.put("doctorIdNo", StubServer.str(d, "doctorIdNo"));
                m.put("doctorTitleName", StubServer.str(d, "doctorTitleName"));
                m.put("deptName", s.nameOf("departments", StubServer.str(d, "departmentId"), "departmentName"));
                m.put("hospitalName", s.nameOf("hospitals", StubServer.str(d, "hospitalId"), "itemName"));
                m.put("doctorPhotoUrl", StubServer.str(d, "doctorPhotoUrl"));
                rows.add(m);
            }
            return Collections.singletonMap("data", StubServer.page(rows, f));
        });

        s.route("homePage/findHspDoctorDetail", f -> {
            JsonObject d = s.find("doctors", "id", f.get("doctorId"));
            if (d == null) throw new Fail("医生不存在");
            Map<String, String> m = doctor(s, d);
            m.put("regionHospitalListId", StubServer.str(d, "hospitalId"));
            m.put("regionDepartmentListId", StubServer.str(d, "departmentId"));
            m.put("doctorBeGood", StubServer.str(d, "doctorBeGood"));
            m.put("doctorIntroduction", StubServer.str(d, "doctorIntroduction"));
            JsonObject c = collection(s, f.get("userBaseinfoId"), f.get("doctorId"), "1");
            m.put("regionCollectionId", c == null ? "" : StubServer.str(c, "id"));
            return m;
        });

        // collect a hospital (type "0") or doctor ("1"); answers the collection's id
        s.route("homePage/collectionHospAndDoc", f -> {
            StubServer.need(f, "userBaseinfoId", "请先登录");
            String type = f.get("type");
            if (s.find(type.equals("0") ? "hospitals" : type.equals("1") ? "doctors" : "", "id", f.get("collectionId")) == null) {
                throw new Fail("收藏对象不存在");
            }
            JsonObject c = collection(s, f.get("userBaseinfoId"), f.get("collectionId"), type);
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", s.nextId("collections"));
                c.addProperty("userBaseinfoId", f.get("userBaseinfoId"));
                c.addProperty("collectionId", f.get("collectionId"));
                c.addProperty("type", type);
                s.insert("collections", c);
            }
            return StubServer.str(c, "id");
        });

        s.route("homePage/cancalCollection", f -> {
            JsonObject c = s.find("collections", "id", f.get("regionCollectionId"));
            if (c == null) throw new Fail("该收藏不存在");
            s.delete("collections", c);
            return null;
        });

        s.route("homePage/doctorReview", f -> {
            StubServer.need(f, "userBaseinfoId", "请先登录");
            if (s.find("doctors", "id", f.get("doctorId")) == null) throw new Fail("医生不存在");
            if (!f.get("reviewScore").matches("[1-5]")) throw new Fail("评分应为1到5星");
            if (f.get("reviewContent").trim().isEmpty()) throw new Fail("请您输入对医生的客观评价");
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("doctorReviews"));
            for (String k : new String[]{"doctorId", "userBaseinfoId", "reviewScore", "reviewContent", "anonymousFlag"}) {
                r.addProperty(k, f.get(k));
            }
            r.addProperty("reviewTime", LocalDateTime.now().format(StubServer.TIME));
            s.insert("doctorReviews", r);
            return null;
        });

        // this user's doctor reviews, newest first
        s.route("settings/findReviewList", f -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject r : s.table("doctorReviews")) {
                if (f.get("userBaseinfoId").isEmpty() || !f.get("userBaseinfoId").equals(StubServer.str(r, "userBaseinfoId"))) continue;
                JsonObject d = s.find("doctors", "id", StubServer.str(r, "doctorId"));
                Map<String, String> m = d == null ? new LinkedHashMap<>() : doctor(s, d);
                m.put("doctorReviewId", StubServer.str(r, "id"));
                for (String k : new String[]{"doctorId", "reviewTime", "reviewScore", "reviewContent", "anonymousFlag"}) {
                    m.put(k, StubServer.str(r, k));
                }
                rows.add(0, m);
            }
            return Collections.singletonMap("doctorReviewList", StubServer.page(rows, f));
        });

        s.route("smartExam/getBodyDict", f -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject b : s.table("bodyParts")) rows.add(StubServer.fields(b));
            return rows;
        });

        // commonFlag "0": the part's common symptoms; "1": all of its symptoms whose name holds the search text
        s.route("smartExam/getSymptomsByBodyId", f -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject sy : s.table("symptoms")) {
                if (!StubServer.str(sy, "bodyId").equals(f.get("bodyId"))) continue;
                if (f.get("commonFlag").equals("0") ? !StubServer.str(sy, "commonFlag").equals("1")
                        : !StubServer.str(sy, "itemName").contains(f.get("searchSymptomName"))) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("id", StubServer.str(sy, "id"));
                m.put("itemName", StubServer.str(sy, "itemName"));
                m.put("commonFlag", StubServer.str(sy, "commonFlag"));
                rows.add(m);
            }
            return rows;
        });

        // departments treating any of the symptoms, leaving out those for the other sex or older/younger patients
        s.route("smartExam/getDeptBySysmtoms", f -> {
            Set<String> names = new HashSet<>();
            for (String id : f.get("sysmtomArrs").split(",")) {
                JsonObject sy = s.find("symptoms", "id", id.trim());
                if (sy == null) continue;
                for (JsonElement n : sy.getAsJsonArray("departments")) names.add(n.getAsString());
            }
            if (names.isEmpty()) throw new Fail("请选择症状");
            int age = f.get("age").matches("\\d+") ? Integer.parseInt(f.get("age")) : -1;
            List<Map<String, String>> rows = new ArrayList<>();
            for (JsonObject d : s.table("departments")) {
                if (!names.contains(StubServer.str(d, "departmentName"))) continue;
                String sex = StubServer.str(d, "sexCode");
                if (!sex.isEmpty() && !sex.equals(f.get("sexCode"))) continue;
                String maxAge = StubServer.str(d, "maxAge");
                if (!maxAge.isEmpty() && (age < 0 || age > Integer.parseInt(maxAge))) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("hospitalId", StubServer.str(d, "hospitalId"));
                m.put("hospitalName", s.nameOf("hospitals", StubServer.str(d, "hospitalId"), "itemName"));
                m.put("departmentId", StubServer.str(d, "id"));
                m.put("departmentName", StubServer.str(d, "departmentName"));
                m.put("departmentDesc", StubServer.str(d, "departmentDesc"));
                rows.add(m);
            }
            return rows;
        });
    }

    /** The doctor's own fields with the names of the department and hospital. */
    static Map<String, String> doctor(StubServer s, JsonObject d) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("doctorId", StubServer.str(d, "id"));
        m.put("doctorName", StubServer.str(d, "doctorName"));
        m.put("doctorIdNo", StubServer.str(d, "doctorIdNo"));
        m.put("doctorTitleName", StubServer.str(d, "doctorTitleName"));
        m.put("doctorPhotoUrl", StubServer.str(d, "doctorPhotoUrl"));
        m.put("regionDepartmentListName", s.nameOf("departments", StubServer.str(d, "departmentId"), "departmentName"));
        m.put("regionHospitalListName", s.nameOf("hospitals", StubServer.str(d, "hospitalId"), "itemName"));
        return m;
    }

    /** This user's collection of this hospital or doctor, or null. */
    static JsonObject collection(StubServer s, String user, String target, String type) {
        if (user.isEmpty()) return null;
        for (JsonObject c : s.table("collections")) {
            if (StubServer.str(c, "userBaseinfoId").equals(user) && StubServer.str(c, "collectionId").equals(target)
                    && StubServer.str(c, "type").equals(type)) return c;
        }
        return null;
    }
}
