/*
 * Holds the server base addresses and the share keys as static constants. SERVER is read once,
 * when the class is initialized, so setting dallerio.server afterwards changes nothing. Every
 * address constant holds that same string. Readers append their own paths, as APIService does with
 * "/face/person/verify" and RetrofitManager does with "/".
 */
package com.dallerio.common;

/**
 * Server addresses and share keys. All server addresses come from the one setting
 * "dallerio.server" (system property, no trailing "/"), which defaults to this machine.
 */
public class Constant {

    /** Base address of the server; every address below is built from it. */
    private static final String SERVER = System.getProperty("dallerio.server", "http://127.0.0.1:8080");

    /** File/image prefix: relative paths from responses (e.g. "/img/x.png") are appended directly. */
    public static final String ARE_APP_FILE = SERVER;
    /** Web pages base, no trailing "/". */
    public static final String ARE_APP_WEB = SERVER;
    /** API server root, no trailing "/". */
    public static final String AREA_API_SERVER_ROOT = SERVER;
    /** Interface base, no trailing "/". */
    public static final String AREA_API_INTERFACE_ADDRESS = SERVER;
    /** Interface base, no trailing "/"; the Retrofit base URL is this plus "/". */
    public static final String BASE_INTERFACE_ADDRESS = SERVER;
    /** Identity verification service (face vs. name and ID number) base, no trailing "/". */
    public static final String FACE_VERIFY_ADDRESS = SERVER;

    /**
     * These are compile-time constant strings, so Java inlines them into every class that reads
     * them; after changing one, rebuild those readers. The address constants above come from
     * System.getProperty, so they are not inlined.
     */
    public static final String WECHAT_SHARE_APPID = "YOUR_WECHAT_SHARE_APPID";
    public static final String WECHAT_SHARE_APP_SECRET = "YOUR_WECHAT_SHARE_APP_SECRET";
    public static final String QQ_SHARE_APPID = "YOUR_QQ_SHARE_APPID";
    public static final String QQ_SHARE_APP_SECRET = "YOUR_QQ_SHARE_APP_SECRET";
    public static final String WEIBO_SHARE_APPID = "YOUR_WEIBO_SHARE_APPID";
    public static final String WEIBO_SHARE_APP_SECRET = "YOUR_WEIBO_SHARE_APP_SECRET";
}
