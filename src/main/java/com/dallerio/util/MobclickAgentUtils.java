/*
 * Screens call these hooks at creation, resume, pause and login. Each builds one debug message
 * from the context's simple class name or from the user id.
 */
package com.dallerio.util;

import android.content.Context;
import android.util.Log;

/**
 * 统计埋点入口。原先转发给友盟统计 SDK（MobclickAgent），该 SDK 在本工程中不可用，
 * 所以这里的每个方法只把事件写到日志（android.util.Log，标签 "MobclickAgent"），不上报任何数据。
 */
public class MobclickAgentUtils {

    private static final String TAG = "MobclickAgent";

    /** 页面创建时初始化统计 */
    public static void initEvent(Context context) {
        Log.d(TAG, "initEvent: " + name(context));
    }

    public static void onResumeToActivity(Context context) {
        Log.d(TAG, "onResume activity: " + name(context));
    }

    public static void onPauseToActivity(Context context) {
        Log.d(TAG, "onPause activity: " + name(context));
    }

    public static void onResumeToFragment(Context context) {
        Log.d(TAG, "onResume fragment host: " + name(context));
    }

    public static void onPauseToFragment(Context context) {
        Log.d(TAG, "onPause fragment host: " + name(context));
    }

    /** 登录成功，记录用户 id */
    public static void onLogin(String userId) {
        // The id is written as given; a null id prints as "null".
        Log.d(TAG, "onLogin: " + userId);
    }

    /**
     * A null context is logged as "null" instead of throwing, so callers need no null check.
     */
    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
