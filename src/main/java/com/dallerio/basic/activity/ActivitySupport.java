/*
 * Serves as a base Activity for screens: on create it registers itself with the SystemApplcation
 * and MobclickAgentUtils, and on destroy it unregisters and releases UMShareAPI. It keeps the
 * signed-in user's fields in the "userInfo" SharedPreferences file and a JSON array of parameter
 * records in "appConfig". The save, read and logout helpers must use the same key names to stay in
 * step. It also creates a progress dialog and a prompt dialog on first use, restarts itself
 * without animation, checks for running services and recolors the status bar.
 */
package com.dallerio.basic.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.application.SystemApplcation;
import com.dallerio.basic.bean.AppParameters;
import com.dallerio.basic.bean.UserInfo;
import com.dallerio.util.JsonUtils;
import com.dallerio.util.MobclickAgentUtils;
import com.dallerio.util.NaNN;
import com.dallerio.util.StringUtil;
import com.dallerio.view.dialog.CustomProgressDialog;
import com.dallerio.view.dialog.PromptDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.json.JSONArray;

/**
 * 系统层父类,包含一些基本信息设置
 *
 */
public class ActivitySupport extends Activity {

    /**
     * Created on first startProgressDialog call and set back to null by stopProgressDialog, so the
     * next start builds a fresh dialog.
     */
    protected CustomProgressDialog progressDialog = null;
    /**
     * Built once on first use and then reused for the life of the activity; only its message
     * changes between calls.
     */
    protected PromptDialog promptdialog = null;
    /**
     * Holds a class passed to setActivity so callers can read it back with getActivity; nothing in
     * this class starts it.
     */
    protected Class<?> toActivity;

    protected SystemApplcation systemApplcation;
    /**
     * These view fields are never assigned in this class, so they stay null until code outside it
     * sets them.
     */
    protected ImageButton backImg;
    protected TextView title;
    protected RelativeLayout networkSetting;
    protected TextView functionTextview;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgentUtils.onPauseToActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onDestroy, which calls removeActivity on this field.
        systemApplcation=(SystemApplcation)getApplication();
        systemApplcation.addActivity(this);
        MobclickAgentUtils.initEvent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI as well as to the normal handling in super.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the application drops this instance once it is
        // destroyed.
        systemApplcation.removeActivity(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 退出账号
     *
     * @param userinfo
     */
    public void logoutUserInfo(UserInfo userinfo, boolean isSingleLogin) {
        // The application context opens the same "userInfo" file as the activity's own
        // getSharedPreferences, because preference files are named per app.
        Context context = getApplicationContext();
        String userinfoname = "userInfo";
        SharedPreferences userinfosp = context.getSharedPreferences(userinfoname, MODE_PRIVATE);
        SharedPreferences.Editor usereditor = userinfosp.edit();
        // These twelve keys are the same ones saveUserInfo writes; a key added there must also be
        // removed here or it outlives logout.
        usereditor.remove("id");
        usereditor.remove("userName");
        usereditor.remove("userPassword");
        usereditor.remove("photoUrl");
        usereditor.remove("mobileTel");
        usereditor.remove("userIdNo");
        usereditor.remove("healthCardTypeName");
        usereditor.remove("healthCardTypeId");
        usereditor.remove("healthCardNumber");
        usereditor.remove("loginId");
        usereditor.remove("healthHeight");
        usereditor.remove("healthSexCode");
        // commit writes synchronously, so the cleared values are on disk before the login screen
        // or exit runs.
        usereditor.commit();
        // When true, the login screen opens on top and this activity is not finished; otherwise
        // the application's exit runs and then System.exit(0) ends the process.
        if (isSingleLogin) {
            Intent loginIntent = new Intent(ActivitySupport.this, LoginActivity.class);
            startActivity(loginIntent);
        } else {
            systemApplcation.exit();
            System.exit(0);
            systemApplcation=null;
        }
    }

    /**
     * 保存用户信息到手机本地
     *
     * @param userinfo
     */
    public void saveUserInfo(UserInfo userinfo) {

        SharedPreferences userinfosp = getSharedPreferences("userInfo", MODE_PRIVATE);
        SharedPreferences.Editor usereditor = userinfosp.edit();
        // Each getter's value is stored as a string under a fixed key that getUserInfo reads back.
        usereditor.putString("id", userinfo.getId());
        usereditor.putString("userName", userinfo.getUserName());
        usereditor.putString("userPassword", userinfo.getUserPassword());
        usereditor.putString("photoUrl", userinfo.getPhotoUrl());
        usereditor.putString("mobileTel", userinfo.getMobileTel());
        usereditor.putString("userIdNo", userinfo.getUserIdNo());
        usereditor.putString("healthCardTypeName", userinfo.getHealthCardTypeName());
        usereditor.putString("healthCardTypeId", userinfo.getHealthCardTypeId());
        usereditor.putString("healthCardNumber", userinfo.getHealthCardNumber());
        usereditor.putString("loginId", userinfo.getLoginId());
        usereditor.putString("healthHeight", userinfo.getHealthHeight());
        usereditor.putString("healthSexCode", userinfo.getHealthSexCode());
        usereditor.commit();
    }

    public UserInfo getUserInfo() {
        SharedPreferences userinfosp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // A UserInfo is returned even when nothing was saved; each field is then null because
        // every read defaults to null.
        UserInfo userInfo = new UserInfo();
        userInfo.setId(userinfosp.getString("id", null));
        userInfo.setUserName(userinfosp.getString("userName", null));
        userInfo.setUserPassword(userinfosp.getString("userPassword", null));
        userInfo.setPhotoUrl(userinfosp.getString("photoUrl", null));
        userInfo.setMobileTel(userinfosp.getString("mobileTel", null));
        userInfo.setUserIdNo(userinfosp.getString("userIdNo", null));
        userInfo.setHealthCardTypeName(userinfosp.getString("healthCardTypeName", null));
        userInfo.setHealthCardTypeId(userinfosp.getString("healthCardTypeId", null));
        userInfo.setHealthCardNumber(userinfosp.getString("healthCardNumber", null));
        userInfo.setLoginId(userinfosp.getString("loginId", null));
        userInfo.setHealthHeight(userinfosp.getString("healthHeight", null));
        userInfo.setHealthSexCode(userinfosp.getString("healthSexCode", null));

        return userInfo;
    }

    public void setActivity(Class<?> activity) {
        toActivity = activity;
    }

    public Class<?> getActivity() {
        return toActivity;
    }


    public void startPromptdialog(String msg) {
        // The prompt dialog is created once and reused, so each call only replaces its message and
        // shows it again.
        if (promptdialog == null) {
            promptdialog = PromptDialog.createDialog(this);
        }
        promptdialog.setMessage(msg);
        promptdialog.show();
    }

    public void startProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
            // The message is set only when the dialog is first created.
            progressDialog.setMessage("正在加载中...");
        }
        progressDialog.show();
    }

    public void startProgressDialog(String txt) {
        // If a dialog already exists, txt is ignored. For example, startProgressDialog("A")
        // followed by startProgressDialog("B") still shows "A" until stopProgressDialog clears the
        // field.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(this);
            progressDialog.setMessage(txt);
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 保存子系统参数到手机本地
     *
     * @param appParameter
     */
    public void saveAppParameter(String appParameter) {
        String cfigname = "appConfig";
        SharedPreferences cfigsp = getSharedPreferences(cfigname, MODE_PRIVATE);
        SharedPreferences.Editor cfigeditor = cfigsp.edit();

        // The whole parameter list is stored as one string, replacing any earlier list.
        cfigeditor.putString("appParameter", appParameter);
        cfigeditor.commit();
    }

    /**
     * 从手机本地获取与参数编码、租户、权限对应的子系统参数
     *
     * @param paramCode
     * @param tenantId
     * @param authorityId
     */
    public AppParameters getAppParameter(String paramCode, String tenantId, String authorityId) {
        String cfigname = "appConfig";
        SharedPreferences cfigsp = getSharedPreferences(cfigname, MODE_PRIVATE);
        String appParametString = cfigsp.getString("appParameter", null);
        // The lookup key is the three doEmpty results joined with no separator; each stored record
        // is reduced the same way in the loop below.
        String idString = StringUtil.doEmpty(paramCode) + StringUtil.doEmpty(tenantId) + StringUtil.doEmpty(authorityId);

        if (NaNN.isNotNull(appParametString)) {
            AppParameters curAppParameter = null;
            try {
                JSONArray appParameterLists = new JSONArray(appParametString);
                if (appParameterLists.length() > 0) {
                    for (int i = 0; i < appParameterLists.length(); i++) {
                        // Entries are parsed one at a time, and the first whose joined key matches
                        // is returned, so later duplicates are never reached.
                        curAppParameter = JsonUtils.fromJson(appParameterLists.getString(i), AppParameters.class);
                        if (curAppParameter != null) {
                            String curAppParamString = StringUtil.doEmpty(curAppParameter.getParamCode()) + StringUtil.doEmpty(curAppParameter.getTenantId()) + StringUtil.doEmpty(curAppParameter.getAuthorityId());
                            if (idString.equals(curAppParamString)) {
                                return curAppParameter;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    public void refresh() {
        Intent intent = getIntent();
        // The activity relaunches itself with the intent it was started with.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(intent);
        // Calling overridePendingTransition(0, 0) after both startActivity and finish suppresses
        // both the opening and the closing animation.
        overridePendingTransition(0, 0); // 禁止activity跳转动画
        this.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * These four helpers work on any named preference file; the get helper returns null when the
     * key is absent.
     */
    public void saveShareInfo(String shareName,String key,String value){
        SharedPreferences sp=getSharedPreferences(shareName,MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(key,value);
        editor.commit();
    }
    public String getShareInfo(String shareName,String key){
        SharedPreferences sp=getSharedPreferences(shareName, MODE_PRIVATE);
        return sp.getString(key,null);
    }
    public void removeShareInfo(String shareName,String key){
        SharedPreferences sp=getSharedPreferences(shareName,MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.remove(key);
        editor.commit();
    }
    public void clearShareInfo(String shareName){
        SharedPreferences sp=getSharedPreferences(shareName, MODE_PRIVATE);
        // This removes every key in the named file, not only keys written through saveShareInfo.
        sp.edit().clear().commit();
    }

    /**
     * 检查服务是否在运行
     * @param context
     * @param serviceClassName
     */
    public static boolean isServiceRunning(Context context,String serviceClassName){
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to 30 running services are checked, so a service beyond that many is reported as
        // not running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        // An empty list returns false at once.
        if (!(serviceList.size()>0)) {
            return false;
        }
        for (int i=0; i<serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(serviceClassName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 设置状态栏颜色
     * @param activity
     * @param statusColor
     */
    public void setStatusBarColor(Activity activity, int statusColor) {

        Window window = activity.getWindow();

        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint the status bar itself, which setStatusBarColor needs in order to take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);



        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            window.setStatusBarColor(statusColor);

        }

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);

        // The first child of the content frame is the view set with setContentView. Before that
        // call there is none, and the inset step below is skipped.
        View mChildView = mContentView.getChildAt(0);

        if (mChildView != null) {

            // With fitsSystemWindows off, the layout is not padded for the status bar.
            // requestApplyInsets then asks for the insets to be dispatched again so the change
            // takes effect.
            ViewCompat.setFitsSystemWindows(mChildView, false);

            ViewCompat.requestApplyInsets(mChildView);

        }
    }

    public Activity getActivitycontext(){
        // Returns this activity itself, typed as Activity.
        return this;
    }
}
