/*
 * Replacement for the app's backend, for tests and the start command: the account endpoints
 * (register, log-in, verification codes, passwords, third-party bindings; API.md §1.1).
 */
package com.dallerio.server;

import com.dallerio.server.StubServer.Fail;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.route("registerAction.do", f -> {
            String verb = f.get("verbId").toLowerCase(Locale.ROOT);
            if (verb.equals("getregistercode")) {
                if (s.find("users", "mobileTel", StubServer.need(f, "mobileTel", "手机号不能为空")) != null) throw new Fail("该手机号已注册");
                return s.newCode(f.get("mobileTel"));
            }
            if (verb.equals("register")) {
                if (s.find("users", "mobileTel", StubServer.need(f, "mobileTel", "手机号不能为空")) != null) throw new Fail("该手机号已注册");
                JsonObject u = newUser(s, f.get("mobileTel"));
                u.addProperty("password", f.get("password"));
                u.addProperty("name", f.get("name"));
                u.addProperty("idNo", f.get("idNo"));
                u.addProperty("email", f.get("email"));
                u.addProperty("sexId", f.get("commConfigSexId"));
                u.addProperty("sexName", f.get("commConfigSexName"));
                u.addProperty("healthSexCode", "男".equals(f.get("commConfigSexName")) ? "0"
                        : "女".equals(f.get("commConfigSexName")) ? "1" : "");
                u.addProperty("birthday", f.get("birthday"));
                u.addProperty("photoUrl", f.get("photo"));
                u.addProperty("deviceType", f.get("deviceType"));
                return StubServer.str(u, "id");
            }
            throw new Fail("未知操作: " + f.get("verbId"));
        });

        s.route("areaUser/commonLogin", f -> {
            String name = f.get("userName");
            JsonObject u = null;
            for (JsonObject r : s.table("users")) {
                if (!name.isEmpty() && (name.equals(StubServer.str(r, "mobileTel"))
                        || name.equalsIgnoreCase(StubServer.str(r, "email"))
                        || name.equalsIgnoreCase(StubServer.str(r, "idNo")))) {
                    u = r;
                    break;
                }
            }
            String pwd = u == null ? "" : StubServer.str(u, "password");
            if (pwd.isEmpty() || !pwd.equals(f.get("password"))) throw new Fail("用户名或密码错误");
            return loginData(u);
        });

        s.route("areaUser/quickLogin", f -> {
            String phone = StubServer.need(f, "userName", "手机号不能为空");
            JsonObject u = s.find("users", "mobileTel", phone);
            return loginData(u != null ? u : newUser(s, phone));
        });

        s.route("areaUser/getVerifyCode", f -> s.newCode(StubServer.need(f, "mobileTel", "手机号不能为空")));
        s.route("common/getVarifyCode", f -> s.newCode(StubServer.need(f, "mobileTel", "手机号不能为空")));
        s.route("areaUser/getFindPwdCode", f -> {
            if (s.find("users", "mobileTel", StubServer.need(f, "mobileTel", "手机号不能为空")) == null) throw new Fail("该手机号未注册");
            return s.newCode(f.get("mobileTel"));
        });

        s.route("areaUser/modifyPwd", f -> {
            JsonObject u = s.find("users", "mobileTel", StubServer.need(f, "mobileTel", "手机号不能为空"));
            if (u == null) throw new Fail("该手机号未注册");
            u.addProperty("password", StubServer.need(f, "newPassword", "新密码不能为空"));
            return null;
        });

        s.route("settings/changePwd", f -> {
            JsonObject u = s.userById(f.get("regionUserBaseinfoId"));
            if (!StubServer.str(u, "password").equals(f.get("oldPassword"))) throw new Fail("原密码错误");
            u.addProperty("password", StubServer.need(f, "newPassword", "新密码不能为空"));
            return null;
        });

        s.route("areaUser/getBindingMobile", f -> {
            String phone = f.get("uuid").isEmpty() ? null : s.boundPhone(f.get("uuid"), f.get("type"));
            return phone == null ? "" : phone;
        });

        s.route("areaUser/getBindNickName", f -> {
            JsonObject b = binding(s, "mobileTel", f.get("mobileTel"), f.get("type"));
            Map<String, String> data = new LinkedHashMap<>();
            data.put("bindingFlag", b != null ? "true" : "false");
            data.put("nickName", b != null ? StubServer.str(b, "nickName") : "");
            return data;
        });

        s.route("areaUser/bingingUuid", f -> {
            String phone = StubServer.need(f, "mobileTel", "手机号不能为空");
            String uuid = StubServer.need(f, "uuid", "第三方账号不能为空");
            // one binding per phone and type, and per uuid and type: a new binding replaces both
            for (JsonObject b; (b = binding(s, "mobileTel", phone, f.get("type"))) != null; ) s.delete("bindings", b);
            for (JsonObject b; (b = binding(s, "uuid", uuid, f.get("type"))) != null; ) s.delete("bindings", b);
            JsonObject b = new JsonObject();
            b.addProperty("mobileTel", phone);
            b.addProperty("uuid", uuid);
            b.addProperty("type", f.get("type"));
            b.addProperty("nickName", f.get("nickName"));
            s.insert("bindings", b);
            return null;
        });
    }

    private static JsonObject binding(StubServer s, String field, String value, String type) {
        for (JsonObject b : s.table("bindings")) {
            if (StubServer.str(b, field).equals(value) && StubServer.str(b, "type").equals(type)) return b;
        }
        return null;
    }

    /** Adds a user with this phone and no password, name or ID number yet. */
    private static JsonObject newUser(StubServer s, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId("users"));
        u.addProperty("mobileTel", phone);
        u.addProperty("password", "");
        u.addProperty("name", "");
        u.addProperty("idNo", "");
        s.insert("users", u);
        return u;
    }

    /** LoginBean.data (UserInfo); a frozen account cannot log in. */
    private static Map<String, String> loginData(JsonObject u) {
        String frozen = StubServer.str(u, "frozen");
        if (frozen.equals("1") || frozen.equalsIgnoreCase("true")) throw new Fail("该账号已被冻结，请联系客服");
        Map<String, String> d = new LinkedHashMap<>();
        d.put("id", StubServer.str(u, "id"));
        d.put("userName", StubServer.str(u, "name"));
        d.put("userPassword", StubServer.md5(StubServer.str(u, "password")));
        d.put("photoUrl", StubServer.str(u, "photoUrl"));
        d.put("mobileTel", StubServer.str(u, "mobileTel"));
        d.put("userIdNo", StubServer.str(u, "idNo"));
        d.put("healthCardTypeName", StubServer.str(u, "healthCardTypeName"));
        d.put("healthCardTypeId", StubServer.str(u, "healthCardTypeId"));
        d.put("healthCardNumber", StubServer.str(u, "healthCardNumber"));
        d.put("loginId", StubServer.str(u, "mobileTel"));
        d.put("healthHeight", StubServer.str(u, "healthHeight"));
        d.put("healthSexCode", StubServer.str(u, "healthSexCode"));
        return d;
    }
}
