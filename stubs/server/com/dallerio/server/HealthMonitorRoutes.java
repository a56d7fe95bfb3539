/*
 * Replacement for the app's backend, for tests and the start command: the health records
 * (API.md §1.9 R1-R4). A record is one row of "healthRecords":
 * {id, userBaseinfoId, type ("1" temperature, "2" weight, "3" blood pressure, "4" blood sugar,
 * "5" blood oxygen), createDate "yyyy-MM-dd HH:mm", source, sex, height, standardFlag ("-1" low,
 * "0" normal, "1" high, "" unknown), datailList (the items of itemJson as sent)}.
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class HealthMonitorRoutes {

    private HealthMonitorRoutes() {
    }

    static void register(StubServer s) {
        s.route("healthMonitor/addRecord", f -> {
            JsonObject user = s.userById(f.get("userBaseinfoId"));
            String type = f.get("type");
            if (!type.matches("[1-5]")) throw new Fail("记录类型错误");
            try {
                LocalDateTime.parse(f.get("recordDate"), StubServer.TIME);
            } catch (DateTimeParseException e) {
                throw new Fail("测量时间格式错误");
            }
            JsonArray items;
            try {
                items = new JsonParser().parse(f.get("itemJson")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("记录内容格式错误");
            }
            if (items.size() == 0) throw new Fail("记录内容不能为空");
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("healthRecords"));
            r.addProperty("userBaseinfoId", f.get("userBaseinfoId"));
            r.addProperty("type", type);
            r.addProperty("createDate", f.get("recordDate"));
            r.addProperty("source", f.get("source"));
            r.addProperty("sex", f.get("sex"));
            r.addProperty("height", f.get("height"));
            r.add("datailList", items);
            r.addProperty("standardFlag", standardFlag(s, r));
            s.insert("healthRecords", r);
            // the sex and height a weight is entered with are the user's, returned at log-in
            if ("2".equals(type) && !f.get("sex").isEmpty() && !f.get("height").isEmpty()) {
                user.addProperty("healthSexCode", f.get("sex"));
                user.addProperty("healthHeight", f.get("height"));
            }
            return null;
        });

        s.route("healthMonitor/listRecord", f -> {
            List<JsonObject> rows = records(s, f, f.get("type"));
            rows.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "createDate"))
                    .thenComparing(r -> Long.parseLong(StubServer.str(r, "id"))).reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", StubServer.page(rows, f));
            return data;
        });

        s.route("healthMonitor/deleteRecord", f -> {
            JsonObject r = s.find("healthRecords", "id", f.get("healthRecordId"));
            if (r == null) throw new Fail("记录不存在");
            s.delete("healthRecords", r);
            return null;
        });

        // The chart of a range: today ("0"), the last 7 ("1") or 30 ("2") days, one point a day
        // (the day's last reading), oldest first; so for "0" the one point is the latest reading.
        s.route("healthMonitor/listOnceRecordByDate", f -> {
            String from = rangeStart(f.get("dateType"));
            Map<String, JsonObject> lastOfDay = new TreeMap<>();
            for (JsonObject r : records(s, f, f.get("type"))) {
                String date = StubServer.str(r, "createDate");
                String day = date.substring(0, 10);
                JsonObject last = lastOfDay.get(day);
                if (day.compareTo(from) >= 0 && (last == null || date.compareTo(StubServer.str(last, "createDate")) >= 0)) {
                    lastOfDay.put(day, r);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            JsonObject latest = null;
            for (JsonObject r : lastOfDay.values()) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("itemValue", shownValue(r));
                item.put("standardFlag", StubServer.str(r, "standardFlag"));
                Map<String, Object> point = new LinkedHashMap<>();
                point.put("createDate", StubServer.str(r, "createDate"));
                point.put("healthLastItem", item);
                list.add(point);
                latest = r;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resultPrompt", latest == null ? "" : prompt(latest));
            data.put("dataList", list);
            return data;
        });
    }

    /** The records of this type of the user userBaseinfoId. */
    static List<JsonObject> records(StubServer s, Map<String, String> f, String type) {
        s.userById(f.get("userBaseinfoId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : s.table("healthRecords")) {
            if (StubServer.str(r, "userBaseinfoId").equals(f.get("userBaseinfoId")) && StubServer.str(r, "type").equals(type)) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** The first day (yyyy-MM-dd) of the range of dateType: today ("0"), the last 7 ("1") or 30 ("2") days. */
    static String rangeStart(String dateType) {
        int days = dateType.equals("2") ? 30 : dateType.equals("1") ? 7 : 1;
        return LocalDate.now().minusDays(days - 1).toString();
    }

    private static float value(JsonObject r, String itemName) {
        for (JsonElement e : r.getAsJsonArray("datailList")) {
            JsonObject item = e.getAsJsonObject();
            if (itemName == null || itemName.equals(StubServer.str(item, "itemName"))) {
                try {
                    return Float.parseFloat(StubServer.str(item, "itemValue"));
                } catch (NumberFormatException ex) {
                    throw new Fail("数值格式错误");
                }
            }
        }
        throw new Fail("缺少" + itemName);
    }

    /** The value a chart point shows: "SYS/DIA" for blood pressure, else the first item's value. */
    private static String shownValue(JsonObject r) {
        if (StubServer.str(r, "type").equals("3")) {
            return fmt(value(r, "收缩压")) + "/" + fmt(value(r, "舒张压"));
        }
        return StubServer.str(r.getAsJsonArray("datailList").get(0).getAsJsonObject(), "itemValue");
    }

    private static String fmt(float v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
    }

    /**
     * "-1" below, "1" above, "0" within the normal range (for blood pressure the worse of the two
     * pressures); weight is judged by its BMI, "" when no height is known.
     */
    private static String standardFlag(StubServer s, JsonObject r) {
        switch (StubServer.str(r, "type")) {
            case "1":
                return flag(value(r, null), 36.0f, 37.3f);
            case "2":
                String height = StubServer.str(r, "height");
                if (height.isEmpty()) height = StubServer.str(s.find("users", "id", StubServer.str(r, "userBaseinfoId")), "healthHeight");
                float m;
                try {
                    m = Float.parseFloat(height) / 100;
                } catch (NumberFormatException e) {
                    return "";
                }
                return flag(value(r, null) / (m * m), 18.5f, 23.9f);
            case "3":
                String sys = flag(value(r, "收缩压"), 90, 139);
                String dia = flag(value(r, "舒张压"), 60, 89);
                return sys.equals("1") || dia.equals("1") ? "1" : sys.equals("-1") || dia.equals("-1") ? "-1" : "0";
            case "4":
                String period = StubServer.str(r.getAsJsonArray("datailList").get(0).getAsJsonObject(), "itemPeriodTime");
                boolean afterMeal = period.endsWith("后") || period.equals("睡前");
                return flag(value(r, null), 3.9f, afterMeal ? 7.8f : 6.1f);
            default:
                return flag(value(r, null), 95, 100);
        }
    }

    private static String flag(float v, float low, float high) {
        return v < low ? "-1" : v > high ? "1" : "0";
    }

    /** The reading of the latest point in words, e.g. "血压 150/95，偏高". */
    private static String prompt(JsonObject r) {
        String[] names = {"体温", "体重", "血压", "血糖", "血氧"};
        String flag = StubServer.str(r, "standardFlag");
        String word = flag.equals("-1") ? "偏低" : flag.equals("1") ? "偏高" : flag.equals("0") ? "正常" : "";
        return names[Integer.parseInt(StubServer.str(r, "type")) - 1] + " " + shownValue(r) + (word.isEmpty() ? "" : "，" + word);
    }
}
