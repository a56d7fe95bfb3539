// Stand-in for the Umeng share SDK (com.umeng.socialize.utils.Log): that library is not served by any registry.
package com.umeng.socialize.utils;

/**
 * The SDK's log helper: writes to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
