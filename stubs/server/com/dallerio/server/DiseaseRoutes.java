/*
 * Replacement for the app's backend, for tests and the start command: the disease lookup endpoints
 * (common diseases, search, description, diet advice, hospital dictionaries, hospitals for a
 * disease; API.md §1.8). Seed data: stubs/server/data/diseases.json; the hospitals are hospitals.json's rows.
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DiseaseRoutes {

    private DiseaseRoutes() {
    }

    static void register(StubServer s) {
        s.route("disease/findCommonDisease", f -> {
            List<Object> names = new ArrayList<>();
            for (JsonObject d : s.table("diseases")) {
                if ("1".equals(StubServer.str(d, "commonFlag"))) names.add(name(d));
            }
            return dataList(StubServer.page(names, f));
        });

        s.route("disease/searchDisease", f -> {
            String text = f.get("diseaseStr").trim().toLowerCase(Locale.ROOT);
            if (text.isEmpty()) throw new Fail("请输入搜索内容");
            List<Object> names = new ArrayList<>();
            for (JsonObject d : s.table("diseases")) {
                if (StubServer.str(d, "itemName").toLowerCase(Locale.ROOT).contains(text)
                        || StubServer.str(d, "keyword").toLowerCase(Locale.ROOT).contains(text)) names.add(name(d));
            }
            return dataList(StubServer.page(names, f));
        });

        s.route("disease/findDiseaseInfo", f -> {
            Map<String, String> info = new LinkedHashMap<>();
            JsonObject d = disease(s, f.get("diseaseName"));
            for (String k : new String[]{"diseaseid", "diseasedesc", "clinicalrepresent", "keyword"}) {
                info.put(k, StubServer.str(d, k));
            }
            info.put("title", StubServer.str(d, "itemName"));
            return info;
        });

        s.route("disease/findDiseaseDietYjRef", f -> {
            JsonObject d = disease(s, f.get("diseaseName"));
            Map<String, String> diet = new LinkedHashMap<>();
            diet.put("diseaseYi", StubServer.str(d, "diseaseYi"));
            diet.put("diseaseJi", StubServer.str(d, "diseaseJi"));
            return diet;
        });

        s.route("disease/findCommonConfigDict", f -> {
            Map<String, Object> dict = new LinkedHashMap<>();
            dict.put("hspTypeList", s.table("hspTypeDict"));
            dict.put("gradeList", s.table("hspGradeDict"));
            dict.put("rankList", s.table("hspRankDict"));
            return dict;
        });

        s.route("disease/findHspListByDisease", f -> {
            JsonObject d = disease(s, f.get("diseaseName"));
            double lng = number(f.get("currentLongitude"));
            double lat = number(f.get("currentLatitude"));
            List<Map<String, String>> rows = new ArrayList<>();
            // the hospitals are the shared hospital rows; the filters come as dictionary codes, the rows hold names
            String type = dictName(s, "hspTypeDict", f.get("hspType"));
            String grade = dictName(s, "hspGradeDict", f.get("grade"));
            String rank = dictName(s, "hspRankDict", f.get("rank"));
            for (JsonElement id : d.getAsJsonArray("hspIds")) {
                JsonObject h = s.find("hospitals", "id", id.getAsString());
                if (h == null || !matches(h, "commConfigHospitalTypeName", type)
                        || !matches(h, "commConfigUnitGradeName", grade) || !matches(h, "commConfigUnitypeName", rank)) continue;
                Map<String, String> row = new LinkedHashMap<>();
                row.put("hspId", StubServer.str(h, "id"));
                row.put("hspName", StubServer.str(h, "itemName"));
                row.put("address", StubServer.str(h, "address"));
                row.put("hspLogoUrl", StubServer.str(h, "hspLogoUrl"));
                row.put("unitgradeName", StubServer.str(h, "commConfigUnitGradeName"));
                row.put("unittypeName", StubServer.str(h, "commConfigUnitypeName"));
                row.put("hspLongitude", StubServer.str(h, "hspLongitude"));
                row.put("hspLatitude", StubServer.str(h, "hspLatitude"));
                double km = km(lng, lat, number(row.get("hspLongitude")), number(row.get("hspLatitude")));
                row.put("distance", Double.isNaN(km) ? "-1" : String.format(Locale.ROOT, "%.1f", km));
                rows.add(row);
            }
            if ("distance".equalsIgnoreCase(f.get("orderStr"))) {
                boolean far = "0".equals(f.get("orderType"));
                Comparator<Map<String, String>> byKm = Comparator.comparingDouble(r -> Double.parseDouble(r.get("distance")));
                rows.sort(Comparator.<Map<String, String>, Boolean>comparing(r -> "-1".equals(r.get("distance")))
                        .thenComparing(far ? byKm.reversed() : byKm));
            }
            return dataList(StubServer.page(rows, f));
        });
    }

    private static Map<String, String> name(JsonObject d) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("itemName", StubServer.str(d, "itemName"));
        return m;
    }

    private static JsonObject disease(StubServer s, String name) {
        JsonObject d = s.find("diseases", "itemName", name);
        if (d == null) throw new Fail("未找到该疾病");
        return d;
    }

    /** The name of the dictionary item with this code; "" for no code. */
    private static String dictName(StubServer s, String dict, String code) {
        if (code.isEmpty()) return "";
        JsonObject item = s.find(dict, "itemCode", code);
        if (item == null) throw new Fail("未知的筛选条件: " + code);
        return StubServer.str(item, "itemName");
    }

    /** An empty filter matches every row. */
    private static boolean matches(JsonObject row, String field, String filter) {
        return filter.isEmpty() || filter.equals(StubServer.str(row, field));
    }

    private static Map<String, Object> dataList(List<?> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dataList", rows);
        return m;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km; NaN when a coordinate is unknown. */
    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
