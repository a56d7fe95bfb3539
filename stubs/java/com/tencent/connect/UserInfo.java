// Stand-in for the QQ connect SDK (com.tencent.connect.UserInfo): that library is not served by any registry.
// No network: the profile comes from the setting dallerio.qq.nickname (system property, default "QQ用户").
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QQ profile of the signed-in identity.
 */
public class UserInfo {

    public static final String NICKNAME_SETTING = "dallerio.qq.nickname";

    private final QQToken qqToken;

    public UserInfo(Context context, QQToken qqToken) {
        this.qqToken = qqToken;
    }

    /**
     * Reports {nickname, gender} on the main thread, or an error when nobody is signed in.
     */
    public void getUserInfo(final IUiListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!qqToken.isSessionValid()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(100030, "not signed in", null));
                }
            });
            return;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("nickname", System.getProperty(NICKNAME_SETTING, "QQ用户"));
            // Gender is always this fixed value; the real SDK returns the profile's own, with more
            // fields such as avatar URLs.
            response.put("gender", "男");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
