// Stand-in for the QQ connect SDK (com.tencent.connect.auth.QQToken): that library is not served by any registry.
package com.tencent.connect.auth;

/**
 * The signed-in QQ identity of an app.
 */
public class QQToken {

    /**
     * No openid is kept, unlike the SDK's QQToken, which has setOpenId and getOpenId.
     */
    private final String appId;
    private String accessToken;
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * @param expiresIn seconds from now, as a decimal string
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }
}
