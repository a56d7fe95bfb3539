/*
 * Base activity for the app's screens. onCreate registers each instance with SystemApplcation and
 * onDestroy removes it, while the resume, pause, result and destroy callbacks forward to
 * MobclickAgentUtils and UMShareAPI. The logged-in user's fields live in the private "userInfo"
 * preferences file under twelve keys: saveUserInfo writes them, getUserInfo reads them and
 * logoutUserInfo clears them. App parameters are stored whole as one JSON array string in
 * "appConfig" and searched element by element by getAppParameter. One progress dialog is created
 * lazily and discarded on stop, so the next start builds a fresh one.
 */
package com.dallerio.basic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.application.SystemApplcation;
import com.dallerio.basic.bean.AppParameters;
import com.dallerio.basic.bean.UserInfo;
import com.dallerio.util.JsonUtils;
import com.dallerio.util.MobclickAgentUtils;
import com.dallerio.util.NaNN;
import com.dallerio.util.StringUtil;
import com.dallerio.view.dialog.CustomProgressDialog;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONArray;

/**
 * activity基础类
 */
public class FragmentActivitySupport extends FragmentActivity {
    /**
     * Title, function text and back button are left for subclasses to bind; nothing in this class
     * assigns them.
     */
    protected TextView title, functionTextview;
    protected ImageButton backImg;
    protected SystemApplcation systemApplcation;
    /**
     * Target class kept only by setActivity and returned by getActivity; nothing else here reads
     * it.
     */
    protected Class<?> toActivity;
    /**
     * Null when no dialog is showing or after stopProgressDialog; the start methods check it to
     * decide whether to reuse or create a dialog.
     */
    protected CustomProgressDialog progressDialog = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause call below, so the helper sees every span in which the activity is
        // in the foreground.
        MobclickAgentUtils.onResumeToActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.onPauseToActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the manifest's application class to be SystemApplcation, or it throws
        // ClassCastException here.
        systemApplcation = (SystemApplcation) getApplication();
        // Registration here is undone in onDestroy; logoutUserInfo relies on this list when it
        // calls exit.
        systemApplcation.addActivity(this);
        MobclickAgentUtils.initEvent(this);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and system-bar backgrounds enabled, or the color set
        // below is not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(statusColor);
        }
        // Setting visibility to 0 clears every system UI flag set earlier, such as fullscreen or
        // light-status-bar bits.
        window.getDecorView().setSystemUiVisibility(0);

        //获取顶层布局，将该控件的fitsSystemWindows字段设置为false
        ViewGroup contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        // Only the first child of the content frame is changed; if no content view is set yet, it
        // is null and the step is skipped.
        View childAt = contentView.getChildAt(0);
        if (childAt != null) {
            ViewCompat.setFitsSystemWindows(childAt, false);
            // Asks the framework to dispatch window insets again, so the changed fitsSystemWindows
            // value is applied now.
            ViewCompat.requestApplyInsets(childAt);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result forwarded so the sharing library can finish flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        systemApplcation.removeActivity(this);
        // Releases the sharing library's resources held for this activity, matching the get(this)
        // calls above.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void logoutUserInfo(UserInfo userInfo, boolean flag) {
        SharedPreferences.Editor editor = getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
        // Removes exactly the keys saveUserInfo writes and leaves any other entries in the file.
        for (String key : new String[]{"id", "userName", "userPassword", "photoUrl", "mobileTel", "userIdNo",
                "healthCardTypeName", "healthCardTypeId", "healthCardNumber", "loginId", "healthHeight", "healthSexCode"}) {
            editor.remove(key);
        }
        // commit writes synchronously, so the login screen or a restart finds the fields already
        // gone.
        editor.commit();
        // true opens the login screen; false closes every registered activity and ends the
        // process.
        if (flag == true) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            systemApplcation.exit();
            System.exit(0);
            systemApplcation = null;
        }
    }

    public void saveUserInfo(UserInfo userInfo) {
        SharedPreferences sPreferences = getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        // putString with a null value removes the key, so a null field reads back as null in
        // getUserInfo.
        editor.putString("id", userInfo.getId());
        editor.putString("userName", userInfo.getUserName());
        editor.putString("userPassword", userInfo.getUserPassword());
        editor.putString("photoUrl", userInfo.getPhotoUrl());
        editor.putString("mobileTel", userInfo.getMobileTel());
        editor.putString("userIdNo", userInfo.getUserIdNo());

        editor.putString("healthCardTypeName", userInfo.getHealthCardTypeName());
        editor.putString("healthCardTypeId", userInfo.getHealthCardTypeId());
        editor.putString("healthCardNumber", userInfo.getHealthCardNumber());
        editor.putString("loginId", userInfo.getLoginId());
        editor.putString("healthHeight", userInfo.getHealthHeight());
        editor.putString("healthSexCode", userInfo.getHealthSexCode());
        editor.commit();
    }

    public UserInfo getUserInfo() {
        SharedPreferences sPreferences = getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        UserInfo userInfo = new UserInfo();
        // Missing keys default to null, so after logout every field is null, though the returned
        // object itself is never null.
        userInfo.setId(sPreferences.getString("id", null));
        userInfo.setUserName(sPreferences.getString("userName", null));
        userInfo.setUserPassword(sPreferences.getString(
                "userPassword", null));
        userInfo.setPhotoUrl(sPreferences.getString("photoUrl", null));
        userInfo.setMobileTel(sPreferences.getString("mobileTel", null));
        userInfo.setUserIdNo(sPreferences.getString("userIdNo", null));

        userInfo.setHealthCardTypeName(sPreferences.getString("healthCardTypeName", null));
        userInfo.setHealthCardTypeId(sPreferences.getString("healthCardTypeId", null));
        userInfo.setHealthCardNumber(sPreferences.getString("healthCardNumber", null));
        userInfo.setLoginId(sPreferences.getString("loginId", null));
        userInfo.setHealthHeight(sPreferences.getString("healthHeight", null));
        userInfo.setHealthSexCode(sPreferences.getString("healthSexCode", null));
        userInfo.setId(sPreferences.getString("id", null));

        return userInfo;
    }


    public void setActivity(Class<?> toActivity) {
        this.toActivity = toActivity;
    }

    public Class<?> getActivity() {
        return this.toActivity;
    }

    public void startProgressDialog() {
        if (progressDialog == null) {
            // The message is set only when a dialog is created; a call while one exists shows it
            // with its old text.
            progressDialog = CustomProgressDialog.createDialog(this);
            progressDialog.setMessage("正在加载中...");
        }

        progressDialog.show();

    }

    public void startProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
            progressDialog.setMessage(msg);
        }

        progressDialog.show();

    }

    public void stopProgressDialog() {
        // Safe to call repeatedly; nulling the field makes the next start create a new dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    public void saveAppParameter(String json) {
        SharedPreferences sPreferences = getSharedPreferences("appConfig",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString("appParameter", json);
        editor.commit();
    }

    public AppParameters getAppParameter(String paramCode, String tenantId,
                                         String authorityId) {
        SharedPreferences sPreferences = getSharedPreferences("appConfig",
                Context.MODE_PRIVATE);
        String json = sPreferences.getString("appParameter", null);
        // With no saved array, or an array that yields no match, the method returns null.
        if (NaNN.isNotNull(json)) {
            try {
                JSONArray arry = new JSONArray(json);
                if (arry.length() > 0) {
                    for (int i = 0; i < arry.length(); i++) {
                        AppParameters parameters = JsonUtils.fromJson(arry.getString(i), AppParameters.class);
                        if (parameters != null) {
                            // The lookup key is the three arguments, each passed through
                            // StringUtil.doEmpty and then joined; for example "P1", "T1", "A1"
                            // gives "P1T1A1", matching an element whose three fields join to the
                            // same string.
                            String values = StringUtil.doEmpty(paramCode)
                                    + StringUtil.doEmpty(tenantId)
                                    + StringUtil.doEmpty(authorityId);
                            if (values.equals(StringUtil.doEmpty(parameters
                                    .getParamCode())
                                    + StringUtil.doEmpty(parameters.getTenantId())
                                    + StringUtil
                                    .doEmpty(parameters.getAuthorityId()))) {
                                // The first matching element in array order wins; any later
                                // duplicates are never read.
                                return parameters;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure on any element ends the whole search, and the method falls
                // through to return null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public Activity getActivitycontext() {
        // Returns this same instance typed as Activity.
        return this;
    }

}
