// Stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig): that library is not served by any registry.
package com.umeng.socialize;

/**
 * App keys of the share platforms.
 */
public class PlatformConfig {

    static String weixinAppId, weixinAppSecret;
    static String qqZoneAppId, qqZoneAppKey;
    static String sinaWeiboKey, sinaWeiboSecret, sinaWeiboRedirectUrl;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setQQZone(String appId, String appKey) {
        qqZoneAppId = appId;
        qqZoneAppKey = appKey;
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        sinaWeiboKey = key;
        sinaWeiboSecret = secret;
        sinaWeiboRedirectUrl = redirectUrl;
    }
}
