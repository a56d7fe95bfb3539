/*
 * Keeps one reachable instance of the application and a list of open activities, so any screen can
 * close every screen or go back to the main one. getInstance returns null until onCreate has run.
 * Screens join the list through addActivity and leave it through removeActivity.
 */
package com.dallerio.application;

import android.app.Activity;
import android.app.Application;

import com.dallerio.basic.activity.MainActivity;
import com.dallerio.util.sharesdktools.UmengShare;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口，记录打开的界面，供退出应用和返回首页使用
 */
public class SystemApplcation extends Application {

    private static SystemApplcation instance;

    private final List<Activity> activityList = new LinkedList<Activity>();

    public static SystemApplcation getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 初始化分享平台
        UmengShare.setPlatformConfigResident();
    }

    /**
     * 添加界面，已结束的界面先移除
     */
    public void addActivity(Activity activity) {
        // The loop walks backwards so that removing index i does not shift the entries still to be
        // checked. Finishing or destroyed activities are pruned here even if removeActivity was
        // never called for them.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            if (activityList.get(i).isFinishing() || activityList.get(i).isDestroyed()) {
                activityList.remove(i);
            }
        }
        // Skipping an activity already in the list keeps it from being finished twice.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 移除已销毁的界面
     */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * 关闭除首页外的所有界面
     */
    public void backToMain() {
        // The loop walks backwards for the same index reason as in addActivity. Every MainActivity
        // stays in the list, so if there is none, the list ends empty.
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (!(activity instanceof MainActivity)) {
                activity.finish();
                activityList.remove(i);
            }
        }
    }
}
