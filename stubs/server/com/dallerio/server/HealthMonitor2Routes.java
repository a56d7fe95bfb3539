/*
 * Replacement for the app's backend, for tests and the start command: the health-record summaries
 * (API.md §1.9 R5-R7), computed from the rows of "healthRecords" that HealthMonitorRoutes stores.
 */
package com.dallerio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class HealthMonitor2Routes {

    private HealthMonitor2Routes() {
    }

    static void register(StubServer s) {
        // Blood pressure readings of the range: how many were normal, how many not, the normal rate.
        s.route("healthMonitor/listBloodRecordByDate", f -> {
            int normal = 0, total = 0;
            for (JsonObject r : inRange(s, f, "3")) {
                total++;
                if (StubServer.str(r, "standardFlag").equals("0")) normal++;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("normalNum", String.valueOf(normal));
            data.put("abnormalNum", String.valueOf(total - normal));
            data.put("normalProbability", rate(normal, total) + "%");
            return data;
        });

        // Blood sugar readings of the range: counts and rates by flag, the average and the HbA1c it
        // suggests (ADAG: average = 1.59 * HbA1c - 2.59 mmol/L), fasting and after-meal max, min, average.
        s.route("healthMonitor/findSugarTotalByDate", f -> {
            List<Float> all = new ArrayList<>(), fasting = new ArrayList<>(), afterMeal = new ArrayList<>();
            int normal = 0, high = 0, low = 0;
            for (JsonObject r : inRange(s, f, "4")) {
                JsonObject item = r.getAsJsonArray("datailList").get(0).getAsJsonObject();
                float v = Float.parseFloat(StubServer.str(item, "itemValue"));
                all.add(v);
                String period = StubServer.str(item, "itemPeriodTime");
                if (period.equals("空腹")) fasting.add(v);
                if (period.endsWith("餐后")) afterMeal.add(v);
                String flag = StubServer.str(r, "standardFlag");
                if (flag.equals("0")) normal++;
                if (flag.equals("1")) high++;
                if (flag.equals("-1")) low++;
            }
            int total = all.size();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalNum", String.valueOf(total));
            data.put("normalNum", String.valueOf(normal));
            data.put("normalRate", rate(normal, total));
            data.put("highNum", String.valueOf(high));
            data.put("highRate", rate(high, total));
            data.put("lowNum", String.valueOf(low));
            data.put("lowRate", rate(low, total));
            data.put("averageBlood", one(average(all)));
            data.put("hbAlc", total == 0 ? "0" : one((average(all) + 2.59f) / 1.59f));
            data.put("emptyMax", one(fasting.isEmpty() ? 0 : Collections.max(fasting)));
            data.put("emptymin", one(fasting.isEmpty() ? 0 : Collections.min(fasting)));
            data.put("dinnerMax", one(afterMeal.isEmpty() ? 0 : Collections.max(afterMeal)));
            data.put("dinnerMin", one(afterMeal.isEmpty() ? 0 : Collections.min(afterMeal)));
            data.put("emtryAverage", one(average(fasting)));
            data.put("dinnerAverage", one(average(afterMeal)));
            return data;
        });

        // Every record of the user between startDate and endDate (either may be absent), one group a
        // day, newest first, pageSize groups a page; a record is one row (blood pressure "SYS/DIA").
        s.route("healthMonitor/listAllRecordByDate", f -> {
            s.userById(f.get("userBaseinfoId"));
            String start = f.get("startDate"), end = f.get("endDate");
            Map<String, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject r : s.table("healthRecords")) {
                String date = StubServer.str(r, "createDate");
                String day = date.substring(0, 10);
                if (StubServer.str(r, "userBaseinfoId").equals(f.get("userBaseinfoId"))
                        && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                    days.computeIfAbsent(day, k -> new ArrayList<>()).add(r);
                }
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
                day.getValue().sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, "createDate")).reversed());
                List<Map<String, String>> rows = new ArrayList<>();
                for (JsonObject r : day.getValue()) rows.add(row(r));
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("createDate", day.getKey());
                group.put("healthRecordList", rows);
                groups.add(group);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", StubServer.page(groups, f));
            return data;
        });
    }

    /** The user's records of a type within the range of dateType (HealthMonitorRoutes.rangeStart). */
    private static List<JsonObject> inRange(StubServer s, Map<String, String> f, String type) {
        String from = HealthMonitorRoutes.rangeStart(f.get("dateType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : HealthMonitorRoutes.records(s, f, type)) {
            if (StubServer.str(r, "createDate").substring(0, 10).compareTo(from) >= 0) rows.add(r);
        }
        return rows;
    }

    /** A timeline row: name (with the meal period), value, unit, flag, time, normal range, source. */
    private static Map<String, String> row(JsonObject r) {
        String type = StubServer.str(r, "type");
        Map<String, String> items = new LinkedHashMap<>();
        JsonObject first = r.getAsJsonArray("datailList").get(0).getAsJsonObject();
        for (JsonElement e : r.getAsJsonArray("datailList")) {
            items.put(StubServer.str(e.getAsJsonObject(), "itemName"), StubServer.str(e.getAsJsonObject(), "itemValue"));
        }
        String period = StubServer.str(first, "itemPeriodTime");
        Map<String, String> row = new LinkedHashMap<>();
        row.put("itemName", type.equals("3") ? "血压" : StubServer.str(first, "itemName") + (period.isEmpty() ? "" : "（" + period + "）"));
        row.put("itemValue", type.equals("3") ? items.get("收缩压") + "/" + items.get("舒张压") : StubServer.str(first, "itemValue"));
        row.put("itemUnit", StubServer.str(first, "itemUnti"));
        row.put("standardFlag", StubServer.str(r, "standardFlag"));
        row.put("createDate", StubServer.str(r, "createDate").substring(11));
        row.put("referenceValue", type.equals("1") ? "36.0-37.3℃" : type.equals("2") ? "BMI 18.5-23.9"
                : type.equals("3") ? "90-139/60-89mmHg" : type.equals("5") ? "95-100%"
                : period.endsWith("后") || period.equals("睡前") ? "3.9-7.8mmol/L" : "3.9-6.1mmol/L");
        row.put("source", StubServer.str(r, "source"));
        return row;
    }

    private static float average(List<Float> values) {
        float sum = 0;
        for (float v : values) sum += v;
        return values.isEmpty() ? 0 : sum / values.size();
    }

    /** Percent of part in total, one decimal, e.g. "66.7"; "0" when there is nothing. */
    private static String rate(int part, int total) {
        return total == 0 ? "0" : one(part * 100f / total);
    }

    private static String one(float v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }
}
