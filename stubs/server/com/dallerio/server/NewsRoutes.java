/*
 * Replacement for the app's backend, for tests and the start command: news, announcements, the user's
 * messages and the home search (API.md §1.5 and H3). Seed: stubs/server/data/news.json; the search reads
 * the "hospitals", "departments" and "doctors" collections.
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(StubServer s) {
        s.route("news/findNewsList", f -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : s.table("news")) {
                if (f.get("typeId").isEmpty() || f.get("typeId").equals(StubServer.str(n, "typeId"))) rows.add(n);
            }
            return dataList(s, "dataList", newestFirst(rows, "createTime"), f);
        });

        s.route("news/findAnnouncementList", f -> dataList(s, "dataList", newestFirst(s.table("announcements"), "createTime"), f));

        s.route("news/updateNewsReadNum", f -> {
            JsonObject n = article(s, f.get("id"));
            if (n == null) throw new Fail("资讯不存在");
            int read = StubServer.str(n, "totalNum").isEmpty() ? 0 : Integer.parseInt(StubServer.str(n, "totalNum"));
            n.addProperty("totalNum", String.valueOf(read + 1));
            return StubServer.str(n, "totalNum");
        });

        // the article page (web/h5/news.html) fetches its content here
        s.route("news.do", f -> {
            if (!"findNewsDetail".equalsIgnoreCase(f.get("verbId"))) throw new Fail("未知操作: " + f.get("verbId"));
            JsonObject n = article(s, f.get("id"));
            if (n == null) throw new Fail("资讯不存在");
            return withUrls(s, n);
        });

        s.route("messageRemind/findMsgRemindList", f -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.table("messages")) {
                if (!f.get("userBaseinfoId").isEmpty() && f.get("userBaseinfoId").equals(StubServer.str(m, "userBaseinfoId"))) rows.add(m);
            }
            return dataList(s, "messageList", newestFirst(rows, "createDate"), f);
        });

        s.route("messageRemind/findUnreadMsgNum", f -> {
            int unread = 0;
            for (JsonObject m : s.table("messages")) {
                if (!f.get("userBaseinfoId").isEmpty() && f.get("userBaseinfoId").equals(StubServer.str(m, "userBaseinfoId"))
                        && !"1".equals(StubServer.str(m, "isRead"))) unread++;
            }
            return String.valueOf(unread);
        });

        s.route("messageRemind/updateMessageRead", f -> {
            JsonObject m = s.find("messages", "id", f.get("messageRemindId"));
            if (m == null) throw new Fail("消息不存在");
            m.addProperty("isRead", "1");
            return null;
        });

        s.route("messageRemind/findAnnounceDetail", f -> {
            JsonObject a = s.find("announcements", "id", f.get("announceId"));
            if (a == null) throw new Fail("公告不存在");
            return withUrls(s, a);
        });

        s.route("homePage/searchHspKey", f -> {
            String key = f.get("key");
            List<Map<String, Object>> hits = new ArrayList<>();
            if (!key.trim().isEmpty()) {
                for (JsonObject h : s.table("hospitals")) {
                    if (!StubServer.str(h, "itemName").contains(key)) continue;
                    Map<String, String> b = new LinkedHashMap<>();
                    b.put("id", StubServer.str(h, "id"));
                    b.put("hospitalName", StubServer.str(h, "itemName"));
                    b.put("appUrl", StubServer.str(h, "appUrl"));
                    hits.add(hit("1", "hspBean", b));
                }
                for (JsonObject d : s.table("departments")) {
                    if (!StubServer.str(d, "departmentName").contains(key)) continue;
                    Map<String, String> b = new LinkedHashMap<>();
                    b.put("id", StubServer.str(d, "id"));
                    b.put("departmentName", StubServer.str(d, "departmentName"));
                    b.put("regionHospitalId", StubServer.str(d, "hospitalId"));
                    b.put("regionHospitalName", s.nameOf("hospitals", StubServer.str(d, "hospitalId"), "itemName"));
                    b.put("departmentDesc", StubServer.str(d, "departmentDesc"));
                    hits.add(hit("2", "departmentBean", b));
                }
                for (JsonObject d : s.table("doctors")) {
                    if (!StubServer.str(d, "doctorName").contains(key)) continue;
                    Map<String, String> b = new LinkedHashMap<>();
                    b.put("id", StubServer.str(d, "id"));
                    b.put("doctorName", StubServer.str(d, "doctorName"));
                    b.put("doctorIdNo", StubServer.str(d, "doctorIdNo"));
                    b.put("titleName", StubServer.str(d, "doctorTitleName"));
                    b.put("departmentName", s.nameOf("departments", StubServer.str(d, "departmentId"), "departmentName"));
                    b.put("hospitalName", s.nameOf("hospitals", StubServer.str(d, "hospitalId"), "itemName"));
                    hits.add(hit("3", "doctorBean", b));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", hits);
            return data;
        });
    }

    private static Map<String, Object> hit(String type, String beanName, Map<String, String> bean) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("type", type);
        h.put(beanName, bean);
        return h;
    }

    /** A news item or an announcement by id, or null. */
    private static JsonObject article(StubServer s, String id) {
        JsonObject n = s.find("news", "id", id);
        return n != null ? n : s.find("announcements", "id", id);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateField) {
        rows.sort(Comparator.comparing((JsonObject r) -> StubServer.str(r, dateField)).reversed());
        return rows;
    }

    /** {listName: the page of rows}, their page links full addresses. */
    private static Map<String, Object> dataList(StubServer s, String listName, List<JsonObject> rows, Map<String, String> f) {
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject r : StubServer.page(rows, f)) page.add(withUrls(s, r));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(listName, page);
        return data;
    }

    /** A copy whose page links (stored from "/") are full addresses on this server, as a WebView needs. */
    private static JsonObject withUrls(StubServer s, JsonObject row) {
        return withUrls(s, row, "contentUrl", "innerContentUrl");
    }

    /** The same for the given link fields (also the home page's banners and menus). */
    static JsonObject withUrls(StubServer s, JsonObject row, String... fields) {
        JsonObject r = row.deepCopy();
        for (String field : fields) {
            if (StubServer.str(r, field).startsWith("/")) r.addProperty(field, s.url() + StubServer.str(r, field));
        }
        return r;
    }
}
