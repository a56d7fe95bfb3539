// Stand-in for the QQ connect SDK (com.tencent.tauth.Tencent): that library is not served by any registry.
// No QQ app or network here: login signs in a made-up local identity. Settings (system properties):
// dallerio.qq.openid (default: derived from the app id), dallerio.qq.nickname (read by UserInfo).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Tencent {

    public static final String OPENID_SETTING = "dallerio.qq.openid";
    private static final String EXPIRES_IN = "7776000";

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Signs in at once and reports {openid, access_token, expires_in} on the main thread.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        // Activity and scope are ignored; the real SDK opens QQ or a web page where the user
        // approves the requested scope. Nothing is stored in qqToken here, so isSessionValid stays
        // false until setAccessToken is called with the reported values.
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", System.getProperty(OPENID_SETTING, defaultOpenId()));
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /**
     * login() reports its result itself, so no activity result carries one.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    /** The identity is the one login() reported; the session rests on the access token alone. */
    public void setOpenId(String openId) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** The same identity on every run for one app id: 32 upper-case hex digits. */
    private String defaultOpenId() {
        String seed = "qq-openid:" + qqToken.getAppId();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }
}
