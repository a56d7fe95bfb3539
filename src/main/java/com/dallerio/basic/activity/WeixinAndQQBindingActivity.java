/*
 * Links a mobile number to an account that signed in through WeChat or QQ: it sends an SMS code,
 * checks the entered code, asks the server whether the number is already linked, links it, and
 * then logs in with that number. The steps are chained, each starting only from the previous one's
 * success: getCode stores the returned code and the number it was sent to, the confirm button
 * compares against both, findphoneIsbinding calls bindingPhone (directly or after a confirm
 * dialog), and bindingPhone calls loginSanfang. The intent extras "type", "uuid", "nickname" and
 * "ismain" steer the requests and the final navigation. A Timer thread drives the 60-second resend
 * countdown by posting messages to timeHandler, which updates the view on the main thread.
 */
package com.dallerio.basic.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.basic.bean.FindPhoneisBindingBean;
import com.dallerio.basic.bean.LoginBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.basic.bean.UserInfo;
import com.dallerio.basic.event.LoginSuccessEvent;
import com.dallerio.basic.event.UpdateHeadUrlEvent;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ImageUtil;
import com.dallerio.util.MobclickAgentUtils;
import com.dallerio.util.NaNN;
import com.dallerio.util.Utils;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Public_title;

import de.greenrobot.event.EventBus;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen state is kept in fields shared by the click listener and the network callbacks, so the
 * phone field and code must be read from here rather than passed along.
 */
public class WeixinAndQQBindingActivity extends ActivitySupport{

    private EditText phone_edit;
    private EditText yzm_edit;
    private Button sure_btn;
    private TextView getyzm_tv;
    /**
     * Same "account" preferences file that loginSanfang writes the login credentials and profile
     * values into.
     */
    private SharedPreferences mPreferences;
    /**
     * Replaced in initView by a handler that actually handles the countdown messages; this first
     * instance handles none of them.
     */
    private Handler timeHandler = new Handler();
    private Common_Dialog_Public_title common_dialog_public;
    private String phone = "";
    /**
     * Seconds left before the code button becomes clickable again; reset to 60 by the timer task
     * once it reaches 0.
     */
    private int countdown = 60; // 倒计时
    private Timer timer;
    private TimerTask task;
    /**
     * Verification code returned by the server; the typed code must equal it exactly for binding
     * to start.
     */
    private String code="";
    /**
     * Number the current code was sent to, so a code cannot be used after the phone field is
     * changed to another number.
     */
    private String codePhone="";
    public static final int READ_PHONE_STATE = 101;
    /**
     * Read once in initView and sent with the login request in loginSanfang.
     */
    private String deviceId="";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixinandqqbinding_layout);
        // Must be set before any callback runs, since loginSanfang writes into it.
        mPreferences = getSharedPreferences("account", Context.MODE_PRIVATE);
        initView();
        initListtener();
    }
    private void initView() {
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("绑定手机号");
        backImg = (ImageButton) findViewById(R.id.backImg);
        sure_btn = (Button) findViewById(R.id.sure_btn);
        phone_edit = (EditText) findViewById(R.id.phone_edit);
        yzm_edit = (EditText) findViewById(R.id.yzm_edit);
        getyzm_tv = (TextView) findViewById(R.id.getyzm_tv);
        // Runs on the main thread, so the timer thread never touches the views directly. What 1
        // shows the current second and then decrements it, so the label runs 60秒, 59秒 … 1秒; what 2
        // restores the label, re-enables clicks and stops the timer.
        timeHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        getyzm_tv.setText(countdown-- + "秒");
                        break;

                    case 2:
                        getyzm_tv.setText("获取验证码");
                        getyzm_tv.setClickable(true);
                        // Cancelling and nulling here ends the ticks; getCode creates a fresh
                        // Timer for the next request.
                        timer.cancel();
                        timer.purge();
                        timer = null;
                        break;

                    default:
                        break;
                }
            }
        };
        // If the phone-state permission is not yet granted, this only launches the request, and
        // the field keeps its current value because nothing else in this class reads the ID again.
        deviceId =getPhoneDeviceId();
    }
    private void initListtener() {
        getyzm_tv.setOnClickListener(listener);
        sure_btn.setOnClickListener(listener);
        backImg.setOnClickListener(listener);
    }

    /**
     * One listener serves all three controls, dispatching on the view ID.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.getyzm_tv:
                    //判断手机号码是否合理
                    phone = phone_edit.getText().toString().replaceAll(" ", "");
                    if ("".equals(phone)) {
                        startPromptdialog("请输入手机号码");
                    } else if (!Utils.isMobileNO((phone))) {
                        Utils.show(getApplicationContext(), "手机号码格式不正确");
                    } else {
                        getCode();
                    }
                    break;
                case R.id.sure_btn:

                    // Taken as typed, without stripping spaces, so it must match codePhone
                    // character for character.
                    phone = phone_edit.getText().toString();
                    if(NaNN.isNull(phone)){
                        Toast.makeText(WeixinAndQQBindingActivity.this, "手机号不能为空！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(!Utils.isMobileNO((phone))) {
                        Toast.makeText(WeixinAndQQBindingActivity.this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String yamcode = yzm_edit.getText().toString();
                    if("".equals(yamcode)){
                        Utils.show(WeixinAndQQBindingActivity.this, "请输入验证码");
                    }else if(code!=null&&code.equals(yamcode)&&phone.equals(codePhone)){
                        findphoneIsbinding();
                    }else{
                        Utils.show(WeixinAndQQBindingActivity.this, "验证码错误，请重新输入");
                    }
                    break;
            }
        }
    };
    /**
     * 获取设备ID，未授权时申请权限
     */
    private  String getPhoneDeviceId() {
        //申请READ_PHONE_STATE
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED  ) {
            //进行权限请求
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    READ_PHONE_STATE); // 自定义的code
        }else {
             // Reached only when the permission is already granted.
             deviceId = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        }

        return deviceId;
    }

    /**
     * 通过手机号查询是否被绑定
     */
    private void findphoneIsbinding() {
        // Asks whether the number is already linked for this login type; the "type" extra selects
        // WeChat or QQ on the server side.
        RetrofitManager.createService(UserApiService.class)
                .findphoneIsbinding(phone,getIntent().getStringExtra("type"))
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FindPhoneisBindingBean>() {
                    @Override
                    public void onNext(FindPhoneisBindingBean entity) {
                        if (null == entity) {
                            Toast.makeText(WeixinAndQQBindingActivity.this, "查询失败！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Flag "1" is a server-side rejection with a message, "0" is success; any
                        // other flag value leads to no action.
                        if ("1".equals(entity.getFlag())) {
                            Utils.show(WeixinAndQQBindingActivity.this, entity.getErr());
                        } else if ("0".equals(entity.getFlag())) {
                            // An existing link is only replaced after the user confirms in the
                            // dialog; cancelling leaves everything unchanged and the user stays on
                            // this screen.
                            if("true".equals(entity.getData().getBindingFlag())) {
                                 // Type "0" picks the WeChat wording, any other type the QQ
                                 // wording; the two dialogs differ only in text.
                                 if("0".equals(getIntent().getStringExtra("type"))) {
                                     common_dialog_public = new Common_Dialog_Public_title(WeixinAndQQBindingActivity.this, "提示", "此手机号已绑定微信号（" + entity.getData().getNickName() + "）是否更换绑定？", new BaseDialogClickListener() {
                                         @Override
                                         public void onDialogItemClick(View v, Object object) {
                                             if (v.getId() == R.id.dialog_submit) {
                                                 bindingPhone();
                                                 common_dialog_public.dismiss();
                                             } else if (v.getId() == R.id.dialog_cancle) {
                                                 common_dialog_public.dismiss();
                                             }
                                         }
                                     });
                                     common_dialog_public.show();
                                 }else{
                                     common_dialog_public = new Common_Dialog_Public_title(WeixinAndQQBindingActivity.this, "提示", "此手机号已绑定QQ号（" + entity.getData().getNickName() + "）是否更换绑定？", new BaseDialogClickListener() {
                                         @Override
                                         public void onDialogItemClick(View v, Object object) {
                                             if (v.getId() == R.id.dialog_submit) {
                                                 bindingPhone();
                                                 common_dialog_public.dismiss();
                                             } else if (v.getId() == R.id.dialog_cancle) {
                                                 common_dialog_public.dismiss();
                                             }
                                         }
                                     });
                                     common_dialog_public.show();
                                 }
                            }else{
                                // Number is free, so it is linked without asking.
                                bindingPhone();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable ex) {
                        Log.e("TAG", "失败=" + ex.getMessage());
                        Utils.show(WeixinAndQQBindingActivity.this, "网络异常");

                    }
                }, WeixinAndQQBindingActivity.this, "请稍后！"));
    }

    /**
     * 绑定手机号
     */
    private void bindingPhone() {
        // Links the number to the third-party account identified by the "uuid", "type" and
        // "nickname" extras, with "android" as the platform value.
        RetrofitManager.createService(UserApiService.class)
                .bindingPhone(phone,getIntent().getStringExtra("uuid"),getIntent().getStringExtra("type"),"android",getIntent().getStringExtra("nickname"))
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean entity) {
                        if (null == entity) {
                            Toast.makeText(WeixinAndQQBindingActivity.this, "查询失败！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if ("1".equals(entity.getFlag())) {
                            Utils.show(WeixinAndQQBindingActivity.this, entity.getErr());
                        } else if ("0".equals(entity.getFlag())) {
                            Utils.show(WeixinAndQQBindingActivity.this, "绑定成功");
                            // After linking, the user is logged in right away with the same
                            // number, so no separate password step follows.
                            loginSanfang(phone);
                        }
                    }
                    @Override
                    public void onError(Throwable ex) {
                        Log.e("TAG", "失败=" + ex.getMessage());
                        Utils.show(WeixinAndQQBindingActivity.this, "网络异常");

                    }
                }, WeixinAndQQBindingActivity.this, "请稍后！"));
    }
    /**
     * 获取验证码
     *
     */
    private void getCode() {
        // Captured before the request so the code is tied to the number it was actually sent to,
        // even if the phone field changes while waiting.
        final String requestPhone = phone;
        RetrofitManager.createService(UserApiService.class).getTongyongyzm(phone)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean entity) {
                        if (null == entity) {
                            Toast.makeText(WeixinAndQQBindingActivity.this, "获取验证码失败！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if ("1".equals(entity.getFlag())) {
                            Utils.show(WeixinAndQQBindingActivity.this, entity.getErr());
                        } else if ("0".equals(entity.getFlag())) {
                            // A new Timer is created on every successful request, and any previous
                            // task is cancelled so two countdowns never tick at once.
                            timer = new Timer();
                            if (task != null) {
                                task.cancel();
                            }
                            // Disabled until message 2 re-enables it, which prevents requesting
                            // another code during the countdown.
                            getyzm_tv.setClickable(false);
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    // send message
                                    Message msg = new Message();
                                    // Ticks come from the timer thread once per second; at 0 the
                                    // counter is reset to 60 first, so the next request starts a
                                    // full countdown.
                                    if (countdown > 0) {
                                        msg.what = 1;
                                        timeHandler.sendMessage(msg);
                                    } else {
                                        countdown = 60;
                                        msg.what = 2;
                                        timeHandler.sendMessage(msg);
                                    }
                                }
                            };
                            // The first tick runs immediately, so "60秒" appears without a
                            // one-second delay.
                            timer.schedule(task, 0, 1000);
                            // The countdown starts even when no code comes back; only a non-null
                            // code is stored and can later be matched.
                            if (null != entity.getData()) {
                                code = entity.getData();
                                codePhone = requestPhone;
                                Utils.show(getApplicationContext(), "获取验证码成功，请注意查收短信！");
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Throwable ex) {
                        Log.e("TAG", "失败=" + ex.getMessage());
                        Utils.show(WeixinAndQQBindingActivity.this, "网络异常");
                        
                    }
                }, WeixinAndQQBindingActivity.this, ""));
    }
    /**
     * 第三方登录
     *
     */
    private void loginSanfang(final String phonenum) {
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            wifiInfo.getIpAddress();//获取IPv4地址
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();

                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        inetAddress.isLoopbackAddress();
                    }
                }
            } catch (SocketException ex) {
                Log.e("WifiPreferenceIpAddress", ex.toString());
            }
        }

        // Logs in by phone number together with the device ID read at startup and the "android"
        // platform value.
        RetrofitManager.createService(UserApiService.class).sanfangLogin(phonenum,deviceId,"android")
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean entity) {
                        if (null == entity) {
                            Toast.makeText(WeixinAndQQBindingActivity.this, "登录失败！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if ("1".equals(entity.getFlag())) {
                            Utils.show(WeixinAndQQBindingActivity.this, entity.getErr());
                        } else if ("0".equals(entity.getFlag())) {
                            UserInfo userInfo = entity.getData();
                            MobclickAgentUtils.onLogin(userInfo.getId());
                            SharedPreferences.Editor editor = mPreferences.edit();
                            // Uses the phone field, which holds the same number passed in as
                            // phonenum.
                            editor.putString("username", phone);
                            editor.putString("gesture_password", entity.getData().getUserPassword());
                            editor.putString("userId", userInfo.getId());
                            editor.putString("password", entity.getData().getUserPassword());
                            // Marks the stored session as a third-party login, as opposed to other
                            // login types that use the same preferences file.
                            editor.putString("loginflag","2");
                            //保存身高性别
                            editor.putString("healthHeight", userInfo.getHealthHeight());
                            editor.putString("healthSexCode", userInfo.getHealthSexCode());
                            // commit writes synchronously, so the credentials are on disk before
                            // saveUserInfo and the events below run.
                            editor.commit();
                            //保存信息
                            saveUserInfo(userInfo);
                            ImageUtil.clearImageLoaderCache(getApplicationContext());
                            Toast.makeText(WeixinAndQQBindingActivity.this, "登录成功", Toast.LENGTH_LONG).show();

                            // MainActivity is started unless the caller passed "ismain" as the
                            // "ismain" extra; a missing extra counts as not set.
                            if(null == getIntent().getStringExtra("ismain") || !"ismain".equals(getIntent().getStringExtra("ismain"))){
                                Intent main =new Intent(WeixinAndQQBindingActivity.this,MainActivity.class);
                                startActivity(main);
                            }
                            // Other screens listening on the default EventBus are told about the
                            // login and the new head image before this screen closes.
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            EventBus.getDefault().post(new UpdateHeadUrlEvent());
                            // Clears the pending target stored in LoginActivity so a later login
                            // does not redirect there again.
                            WeixinAndQQBindingActivity.setClazz(null);
                            WeixinAndQQBindingActivity.setUrl(null);
                            finish();
                        }
                    }
                    
                    @Override
                    public void onError(Throwable ex) {
                        Log.e("TAG", "失败=" + ex.getMessage());
                        Utils.show(WeixinAndQQBindingActivity.this, "网络异常");
                    }
                }, getActivitycontext(), "加载中"));
    }

    /**
     * 设置url
     *
     * @param url
     */
    public static void setUrl(String url){
        // Writes a static field of LoginActivity, so the value is shared by every screen that
        // reads it there.
        LoginActivity.url=url;
    }

    /**
     * 设置class
     * @param clazz_url
     */
    public static void setClazz(String clazz_url){
        // Same pattern as setUrl, for LoginActivity's class_url field.
        LoginActivity.class_url=clazz_url;
    }

}
