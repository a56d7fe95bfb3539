/*
 * Replacement for the app's backend, for tests and the start command: settings and the app itself
 * (password reset by the legacy action, feedback types and feedback, the newest app version;
 * ../shared/API.md §1.7, §3.3, §3.4). The APK a version names is a file under web/.
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(StubServer s) {
        s.route("changePWAction.do", f -> {
            if (!f.get("verbId").equalsIgnoreCase("resetPW")) throw new Fail("未知操作: " + f.get("verbId"));
            JsonObject u = s.find("users", "mobileTel", f.get("mobileTel"));
            if (u == null) throw new Fail("该手机号未注册");
            u.addProperty("password", StubServer.need(f, "passwd", "新密码不能为空"));
            return null;
        });

        s.route("baseFunctionAction.do", f -> {
            String verb = f.get("verbId").toLowerCase(Locale.ROOT);
            if (verb.equals("queryfeedback")) {
                List<Map<String, String>> types = new ArrayList<>();
                for (JsonObject t : s.table("feedbackTypes")) types.add(StubServer.fields(t));
                return types;
            }
            if (verb.equals("queryversion")) {
                List<JsonObject> versions = s.table("appVersions");
                if (versions.isEmpty()) throw new Fail("暂无版本信息");
                return StubServer.fields(versions.get(versions.size() - 1));
            }
            throw new Fail("未知操作: " + f.get("verbId"));
        });

        s.route("settings/feedback", f -> {
            s.userById(f.get("regionUserBaseinfoId"));
            if (f.get("feedbackContent").trim().isEmpty()) throw new Fail("反馈内容不能为空");
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId("feedbacks"));
            row.addProperty("regionUserBaseinfoId", f.get("regionUserBaseinfoId"));
            row.addProperty("feedbackContent", f.get("feedbackContent"));
            row.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            s.insert("feedbacks", row);
            return null;
        });
    }

    /** Publishes a newer Android version with the same package file (the newest one is offered). */
    public static void publishVersion(StubServer s, String androidVersion) {
        List<JsonObject> versions = s.table("appVersions");
        JsonObject v = versions.get(versions.size() - 1).deepCopy();
        v.addProperty("androidVersion", androidVersion);
        s.insert("appVersions", v);
    }
}
