/*
 * Signs a user in through one of three paths: password login, SMS-code quick login, or a WeChat/QQ
 * account that is first checked for an existing binding. The loginflag field chooses between the
 * password and quick-login tabs; it is restored from the "account" preferences at start and
 * written back only when a login succeeds. The phone and code fields hold the number and code from
 * the last code request, and setKjdl checks what the user typed against them. WeChat results come
 * in through onEventMainThread and QQ results through BaseUiListener; both go to findisBinding,
 * which either calls loginSanfang or opens the binding screen. Every successful login writes the
 * same preference keys, posts LoginSuccessEvent and UpdateHeadUrlEvent, clears the static
 * url/FROM/class_url and finishes.
 */
package com.dallerio.basic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dallerio.application.SystemApplcation;
import com.dallerio.basic.bean.LoginBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.basic.bean.UserInfo;
import com.dallerio.basic.bean.WxLoginBean;
import com.dallerio.basic.event.LoginSuccessEvent;
import com.dallerio.basic.event.UpdateHeadUrlEvent;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.IDCardValidate;
import com.dallerio.util.ImageUtil;
import com.dallerio.util.MobclickAgentUtils;
import com.dallerio.util.NaNN;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Submit;

import de.greenrobot.event.EventBus;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends ActivitySupport {

    /**
     * These statics are shared across all instances and set through the public setters below;
     * every successful login clears them, so a later login never reuses an old target.
     */
    public static String url;// 要显示的url
    public static String FROM;// 来源Activity
    /**
     * Holds a fully qualified class name, because the back button resolves it with Class.forName.
     */
    public static String class_url;// 结束该Activity时要到达的Activity
    private EditText username;
    private EditText pwd;
    private TextView forgetPassword;
    private TextView subBut;
    private TextView regBut;
    private SharedPreferences mPreferences;
    private boolean toggleBut = false;
    private ImageView claer_but;
    /**
     * Rewritten by login, loginKjdl and loginSanfang before each request, from the Wi-Fi address
     * or the last non-loopback interface address.
     */
    private String loginIp = "";
    /**
     * Stays "" until READ_PHONE_STATE is granted, and is sent with all three login requests, so a
     * login made before permission is granted sends the empty value.
     */
    private String deviceId = "";

    public static void setUrl(String url) {
        LoginActivity.url = url;
    }

    /**
     * Sets class_url, which the back button later passes to Class.forName, so it must be a full
     * class name.
     */
    public static void setClazz(String url) {
        LoginActivity.class_url = url;
    }

    public static void setFROM(String from) {
        LoginActivity.FROM = from;
    }

    private ImageView weixindenglu_img, qqdenglu_img;
    private TextView servicexieyi_tv;
    // 腾讯QQ登录
    Tencent mTencent;
    private IWXAPI api;
    /**
     * Separate "userInfo" preferences; the back button reads its "bindingPid" key to decide where
     * to go.
     */
    private SharedPreferences bindingShare;
    private SystemApplcation applcation;
    private String jumpUrl;
    private String className;

    /**
     * Order matters: the preferences must exist before initView, because initView restores the
     * username, password and loginflag from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // Paired with the unregister in onDestroy; without this registration the WxLoginBean
        // delivered to onEventMainThread would never arrive, and WeChat login would stop after
        // authorization.
        EventBus.getDefault().register(this);
        applcation = (SystemApplcation) getApplication();
        applcation.addActivity(this);
        mPreferences = getSharedPreferences("account", Context.MODE_PRIVATE);
        bindingShare = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        className = getIntent().getStringExtra("className");
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        initView();
        // Called after initView; when permission is missing this returns the current "" and the
        // real ID arrives later through onRequestPermissionsResult.
        deviceId = getPhoneDeviceId();
        // mTencent and api are only used from click handlers and callbacks, so creating them after
        // initView still makes them available before any tap.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Request code that ties the permission request in getPhoneDeviceId to the matching case in
     * onRequestPermissionsResult.
     */
    public final static int READ_PHONE_STATE = 101;

    /**
     * Either starts an asynchronous permission request and returns deviceId unchanged, or reads
     * the ID at once; in both cases the field itself is also the place later updates land.
     */
    private String getPhoneDeviceId() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    READ_PHONE_STATE);
        } else {
            //表示已授权
            TelephonyManager mTelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            // Assigns the field directly, so the return value and the field always agree.
            deviceId = mTelephonyMgr.getDeviceId();
        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only READ_PHONE_STATE is handled; an empty grantResults (a cancelled request) or a
        // denial leaves deviceId as it was.
        switch (requestCode) {
            case READ_PHONE_STATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意使用read_phone_state
                    TelephonyManager mTelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                    deviceId = mTelephonyMgr.getDeviceId();
                }
                return;
        }
    }

    // 退出应用
    private void loginOut() {
        // Calls the application's exit and then ends the whole process with System.exit(0).
        this.systemApplcation.exit();
        System.exit(0);
        systemApplcation = null;
    }

    /**
     * Binds every view, attaches listeners, pre-fills the credentials and picks the starting tab
     * from the saved loginflag; it needs mPreferences and bindingShare set first.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("用户登录");
        backImg = (ImageButton) findViewById(R.id.backImg);
        backImg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The custom target is used only when class_url is set and a "bindingPid" is
                // stored; otherwise the user always lands on MainActivity.
                if (NaNN.isNotNull(class_url) && NaNN.isNotNull(bindingShare.getString("bindingPid", null))) {
                    Intent intent = new Intent();
                    try {
                        // If the name cannot be resolved, the exception is only printed, and this
                        // screen stays open with the statics unchanged.
                        Class<?> forName = Class.forName(class_url);
                        intent.setClass(LoginActivity.this, forName);
                        intent.putExtra("urlAddress", url);
                        startActivity(intent);
                        // Clearing the statics after navigating keeps a later visit to this screen
                        // from returning to the same target.
                        LoginActivity.setClazz(null);
                        LoginActivity.setUrl(null);
                        LoginActivity.this.finish();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }


                } else {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    LoginActivity.setFROM(null);
                    LoginActivity.setClazz(null);
                    LoginActivity.setUrl(null);
                    LoginActivity.this.finish();
                }
            }
        });
        claer_but = (ImageView) findViewById(R.id.claer_but);
        claer_but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the username also empties the password, through the username
                // TextWatcher below.
                username.setText("");
            }
        });
        forgetPassword = (TextView) findViewById(R.id.forgetPassword);
        forgetPassword.setText("找回密码");
        forgetPassword.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, FindPasswordActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        regBut = (TextView) findViewById(R.id.register);
        regBut.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        username = (EditText) findViewById(R.id.username);
        getResources().getDrawable(R.mipmap.login_mobile);
        pwd = (EditText) findViewById(R.id.pwd);
        getResources().getDrawable(R.mipmap.login_password);
        // Any edit to the username clears the password, so a restored password never stays next to
        // a different account name; afterTextChanged hides the clear button when the field is
        // empty.
        username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                pwd.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    claer_but.setVisibility(View.GONE);
                } else {
                    claer_but.setVisibility(View.VISIBLE);
                }
            }
        });
        username.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                claer_but.setVisibility(View.VISIBLE);
            }
        });
        // A "phone" extra takes priority over the saved account; in that case only the username is
        // filled and the password stays empty.
        String phone = getIntent().getStringExtra("phone");
        if (StringUtil.isEmpty(phone)) {
            // The username must be set before the password, because the watcher attached above
            // clears pwd on every username change; swapping these two lines would wipe the
            // restored password. A missing key gives null from getString.
            username.setText(mPreferences != null ? mPreferences.getString("username", null) : "");
            pwd.setText(mPreferences != null ? mPreferences.getString("password", null) : "");
        } else {
            username.setText(phone);
        }
        subBut = (TextView) findViewById(R.id.subBut);
        pwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // loginflag "1" means password login through setMmdl; any other value runs the SMS quick
        // login in setKjdl.
        subBut.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if ("1".equals(loginflag)) {
                    setMmdl();
                } else {
                    setKjdl();
                }
            }
        });

        weixindenglu_img = (ImageView) findViewById(R.id.weixindenglu_img);
        qqdenglu_img = (ImageView) findViewById(R.id.qqdenglu_img);
        weixindenglu_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scope asks WeChat for user info; nothing comes back on this call, and
                // onEventMainThread below is the handler that takes a WxLoginBean and continues
                // the flow.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
        });

        qqdenglu_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scope "all"; results reach a BaseUiListener, here or through onActivityResult,
                // which forwards the SDK's activity result.
                mTencent.login(LoginActivity.this, "all", new BaseUiListener());
            }
        });

        servicexieyi_tv = (TextView) findViewById(R.id.servicexieyi_tv);
        servicexieyi_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, HttpsWebViewActivity.class);
                // The agreement page address is built from Constant.ARE_APP_WEB plus a fixed path
                // and shown in HttpsWebViewActivity.
                intent.putExtra("urlAddress", Constant.ARE_APP_WEB + "/yhdj/managementSide/book/agreement.html");
                startActivity(intent);
            }
        });

        mmdl_titletxt_ll = (LinearLayout) findViewById(R.id.mmdl_titletxt_ll);
        kjdl_titletxt_ll = (LinearLayout) findViewById(R.id.kjdl_titletxt_ll);
        mmdl_pwd_ll = (LinearLayout) findViewById(R.id.mmdl_pwd_ll);
        kjdl_pwd_ll = (LinearLayout) findViewById(R.id.kjdl_pwd_ll);
        mmdl_viewline = findViewById(R.id.mmdl_viewline);
        kjdl_viewline = findViewById(R.id.kjdl_viewline);
        // The two tab headers and the get-code button share one listener, which branches on the
        // view id.
        mmdl_titletxt_ll.setOnClickListener(listener);
        kjdl_titletxt_ll.setOnClickListener(listener);
        getyzm_tv = (TextView) findViewById(R.id.getyzm_tv);
        getyzm_tv.setOnClickListener(listener);
        yzm_edit = (EditText) findViewById(R.id.yzm_edit);


        // Replaces the placeholder handler. It is built on the main thread, so handleMessage runs
        // there, which lets the TimerTask, running on the Timer's own thread, update getyzm_tv
        // safely by sending messages.
        timeHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Post-decrement shows the current value and then lowers it: the first
                        // tick shows "60秒" and leaves 59, and the sixtieth shows "1秒" and leaves
                        // 0, so the next tick sends message 2.
                        getyzm_tv.setText((countdownSeconds--) + "秒");
                        break;
                    case 2:
                        getyzm_tv.setText("获取验证码");
                        getyzm_tv.setClickable(true);
                        // Cancelling stops further ticks and purge drops cancelled tasks; nulling
                        // the field lets the next getCode create a fresh Timer.
                        timer.cancel();
                        timer.purge();
                        timer = null;
                        break;
                }
            }

        };
        kjdl_tv = (TextView) findViewById(R.id.kjdl_tv);
        mmdl_tv = (TextView) findViewById(R.id.mmdl_tv);
        // loginflag 1 密码登录；2 快捷登录

        if (mPreferences.getString("loginflag", null) != null
                && !"".equals(mPreferences.getString("loginflag", null))) {
            // A saved "1" opens the password tab; any other non-empty value, or no saved value,
            // falls through to the quick-login tab, matching the field's default of "2".
            if ("1".equals(mPreferences.getString("loginflag", null))) {
                loginflag = "1";
                mmdl_viewline.setVisibility(View.VISIBLE);
                kjdl_viewline.setVisibility(View.GONE);
                mmdl_pwd_ll.setVisibility(View.VISIBLE);
                kjdl_pwd_ll.setVisibility(View.GONE);
                mmdl_tv.setTextColor(getResources().getColor(
                        R.color.bg_color_00a8ff));
                kjdl_tv.setTextColor(getResources().getColor(
                        R.color.bg_color_333333));
            } else {
                loginflag = "2";
                mmdl_viewline.setVisibility(View.GONE);
                kjdl_viewline.setVisibility(View.VISIBLE);
                mmdl_pwd_ll.setVisibility(View.GONE);
                kjdl_pwd_ll.setVisibility(View.VISIBLE);
                mmdl_tv.setTextColor(getResources().getColor(
                        R.color.bg_color_333333));
                kjdl_tv.setTextColor(getResources().getColor(
                        R.color.bg_color_00a8ff));
            }
        } else {
            loginflag = "2";
            mmdl_viewline.setVisibility(View.GONE);
            kjdl_viewline.setVisibility(View.VISIBLE);
            mmdl_pwd_ll.setVisibility(View.GONE);
            kjdl_pwd_ll.setVisibility(View.VISIBLE);
            mmdl_tv.setTextColor(getResources().getColor(
                    R.color.bg_color_333333));
            kjdl_tv.setTextColor(getResources().getColor(
                    R.color.bg_color_00a8ff));
        }
    }

    // 切换类型状态码：1密码登录；2快捷登录
    private String loginflag = "2";

    // 切换密码登录布局
    private LinearLayout mmdl_titletxt_ll;

    // 切换快捷登录布局
    private LinearLayout kjdl_titletxt_ll;

    // 密码登录内容布局
    private LinearLayout mmdl_pwd_ll;

    // 快捷登录内容布局
    private LinearLayout kjdl_pwd_ll;

    // 密码登录标题下划线
    private View mmdl_viewline;

    // 快捷登录标题下划线
    private View kjdl_viewline;

    // 密码登录选项
    private TextView mmdl_tv;

    // 快捷登录选项
    private TextView kjdl_tv;

    // 切换布局
    private OnClickListener listener = new OnClickListener() {
        // Switching tabs here only changes loginflag, visibility and colours; the choice is saved
        // to preferences only when a login later succeeds.
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.getyzm_tv:
                    // Spaces are removed and the result kept in the phone field, because setKjdl
                    // later requires the number being submitted to equal the one the code was sent
                    // to.
                    phone = username.getText().toString().replaceAll(" ", "");
                    if (phone == null || "".equals(phone)) {
                        startPromptdialog("请输入手机号码");
                        return;
                    }
                    // The format check is delegated to Utils.isMobileNO; a rejected number shows a
                    // message and no request is sent.
                    if (!Utils.isMobileNO(phone)) {
                        Utils.show(getApplicationContext(), "手机号码格式不正确");
                        return;
                    }

                    // getCode reads the phone field just assigned above, so the assignment must
                    // come first.
                    getCode();
                    break;
                case R.id.kjdl_titletxt_ll:
                    loginflag = "2";
                    mmdl_viewline.setVisibility(View.GONE);
                    kjdl_viewline.setVisibility(View.VISIBLE);
                    mmdl_pwd_ll.setVisibility(View.GONE);
                    kjdl_pwd_ll.setVisibility(View.VISIBLE);
                    mmdl_tv.setTextColor(getResources().getColor(
                            R.color.bg_color_333333));
                    kjdl_tv.setTextColor(getResources().getColor(
                            R.color.bg_color_00a8ff));
                    break;
                case R.id.mmdl_titletxt_ll:
                    loginflag = "1";
                    mmdl_viewline.setVisibility(View.VISIBLE);
                    kjdl_viewline.setVisibility(View.GONE);
                    mmdl_pwd_ll.setVisibility(View.VISIBLE);
                    kjdl_pwd_ll.setVisibility(View.GONE);
                    mmdl_tv.setTextColor(getResources().getColor(
                            R.color.bg_color_00a8ff));
                    kjdl_tv.setTextColor(getResources().getColor(
                            R.color.bg_color_333333));
                    break;
            }
        }
    };

    /**
     * Number the last code request was sent for; written only by the get-code click.
     */
    private String phone;

    /**
     * Code returned by the server for the last successful request; stays null until one arrives
     * with data.
     */
    private String code;

    private TimerTask task;

    private Timer timer;

    /**
     * Placeholder only; initView replaces it with the handler that drives the countdown.
     */
    private Handler timeHandler = new Handler();

    private TextView getyzm_tv;

    private EditText yzm_edit;

    /**
     * Validates the number, then requires the typed code to equal this.code and the typed number
     * to equal this.phone before calling loginKjdl.
     */
    private void setKjdl() {
        // Raw text is used here while this.phone had spaces removed, so the two match only when
        // the typed number contains no spaces.
        String phone = username.getText().toString();
        if (NaNN.isNull(phone)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_LONG).show();
        } else if (!Utils.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
        } else {
            String code = yzm_edit.getText().toString();
            if (code == null || "".equals(code)) {
                Utils.show(this, "请输入验证码");
                return;
            }
            // Any of these failing, such as no code requested yet (this.code null) or a number
            // edited after requesting, shows the same wrong-code message.
            if (this.code != null && this.code.equals(code) && phone.equals(this.phone)) {
                loginKjdl(phone);
            } else {
                Utils.show(this, "验证码错误，请重新输入");
            }
        }
    }

    private void getCode() {
        // Requests an SMS code for the phone field. Errors go through HttpResultFunc, the calls
        // run on the schedulers set by TransformUtils, and ProgressSubscriber shows "请稍后！" while
        // the request is pending; flag "1" shows the server's error and flag "0" starts the
        // countdown.
        RetrofitManager.createService(UserApiService.class)
                .getKjdlyzm(phone)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean data) {
                        if (data == null) {
                            Toast.makeText(LoginActivity.this, "获取验证码失败！", Toast.LENGTH_LONG).show();
                        } else if ("1".equals(data.getFlag())) {
                            Utils.show(LoginActivity.this, data.getErr());
                        } else if ("0".equals(data.getFlag())) {
                            // 验证码发送成功后，倒数60秒
                            timer = new Timer();
                            if (task != null) {
                                task.cancel();
                            }
                            // The button stays disabled until message 2 restores it when the
                            // countdown reaches zero.
                            getyzm_tv.setClickable(false);
                            task = new TimerTask() {
                                @Override
                                public void run() {
                                    Message message = new Message();
                                    // Runs on the Timer thread and only reads the counter and
                                    // posts messages; the reset to 60 happens here, before message
                                    // 2, so the next request starts from 60 again.
                                    if (countdownSeconds > 0) {
                                        message.what = 1;
                                        timeHandler.sendMessage(message);
                                    } else {
                                        countdownSeconds = 60;
                                        message.what = 2;
                                        timeHandler.sendMessage(message);
                                    }
                                }
                            };
                            // No initial delay and a 1000 ms period, so the first tick shows "60秒"
                            // at once.
                            timer.schedule(task, 0, 1000);
                            // The code and the success toast depend on data being present; without
                            // it the countdown still runs but this.code keeps its previous value.
                            if (data.getData() != null) {
                                code = data.getData();
                                Utils.show(getApplicationContext(), "获取验证码成功，请注意查收短信！");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(LoginActivity.this, "网络异常");
                    }
                }, this, "请稍后！"));
    }

    /**
     * Shared between the Timer thread, which tests and resets it, and the main-thread handler,
     * which decrements it.
     */
    private int countdownSeconds = 60;

    public boolean isEmail(String strEmail) {
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        return p.matcher(strEmail).matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded to the QQ SDK, and each of the two calls gets its
        // own new BaseUiListener.
        if (resultCode == Activity.RESULT_OK) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
            Tencent.handleResultData(data, new BaseUiListener());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called by EventBus on the main thread because of its name; type "0" marks WeChat, while
     * BaseUiListener passes "1" for QQ.
     */
    public void onEventMainThread(WxLoginBean code) {
        findisBinding(code.getUnionid(), code.getNickname(), "0");
    }


    /**
     * Asks the server whether this third-party id is already bound. Non-empty data is treated as
     * the account name and passed to loginSanfang; empty data opens WeixinAndQQBindingActivity
     * with uuid, nickname and type, and this screen finishes.
     */
    private void findisBinding(final String uuid, final String nickname, final String type) {
        RetrofitManager.createService(UserApiService.class)
                .findIsbinding(uuid,type)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean data) {
                        if (data == null) {
                            Toast.makeText(LoginActivity.this, "请求失败！", Toast.LENGTH_LONG).show();
                        } else if ("1".equals(data.getFlag())) {
                            Utils.show(LoginActivity.this, data.getErr());
                        } else if ("0".equals(data.getFlag())) {
                            if (data.getData() != null && !"".equals(data.getData())) {
                                // The returned string becomes userName in loginSanfang, and on
                                // success it is the value saved under "username".
                                loginSanfang(data.getData());
                            } else {
                                Intent intent = new Intent(LoginActivity.this, WeixinAndQQBindingActivity.class);
                                intent.putExtra("uuid", uuid);
                                intent.putExtra("nickname", nickname);
                                intent.putExtra("type", type);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(LoginActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    /**
     * Third-party login: works out loginIp, then sends the bound account name with deviceId and
     * "android"; on success it saves the same preference keys as the other login paths, with
     * loginflag "2".
     */
    private void loginSanfang(final String userName) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        // With Wi-Fi on, the address comes from WifiInfo through intToIp; otherwise every
        // interface is scanned, and the last non-loopback address found wins, which can be an IPv6
        // address.
        if (wifiManager.isWifiEnabled()) {
            loginIp = intToIp(wifiManager.getConnectionInfo().getIpAddress());
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            loginIp = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                // A SocketException is only logged; loginIp keeps whatever value it had before.
                Log.e("WifiPreferenceIpAddress", ex.toString());
            }
        }

        RetrofitManager.createService(UserApiService.class)
                .sanfangLogin(userName,deviceId,"android")
                .onErrorResumeNext(new HttpResultFunc<LoginBean>())
                .compose(TransformUtils.<LoginBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean data) {
                        if (data == null) {
                            Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_LONG).show();
                        } else if ("1".equals(data.getFlag())) {
                            Utils.show(LoginActivity.this, data.getErr());
                        } else if ("0".equals(data.getFlag())) {
                            UserInfo userinfo = data.getData();
                            MobclickAgentUtils.onLogin(userinfo.getId());
                            // The password keys below take whatever the password field holds now,
                            // which can be empty on this path, since no password was typed for it.
                            SharedPreferences.Editor mEditor = mPreferences.edit();
                            // 绑定本机显示的手机号
                            mEditor.putString("username", userName);
                            // 绑定手势密码
                            mEditor.putString("gesture_password",
                                    pwd.getText().toString().trim());
                            // 用户userId
                            mEditor.putString("userId",
                                    userinfo.getId());
                            // 本机保存密码
                            mEditor.putString("password", pwd
                                    .getText().toString().trim());

                            // Saved as "2" so the next time this screen opens it starts on the
                            // quick-login tab.
                            mEditor.putString("loginflag", "2");
                            mEditor.putString("healthHeight", userinfo.getHealthHeight());
                            mEditor.putString("healthSexCode", userinfo.getHealthSexCode());
                            // commit writes synchronously, so the saved values are in place before
                            // the events below reach their subscribers.
                            mEditor.commit();

                            saveUserInfo(userinfo);
                            ImageUtil.clearImageLoaderCache(getApplicationContext());
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                            // Callers that pass the extra ismain="ismain" get no new MainActivity;
                            // this screen just finishes back to them.
                            if (getIntent().getStringExtra("ismain") == null || !"ismain".equals(getIntent().getStringExtra("ismain"))) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                            // Events go out only after the preferences and user info are saved, so
                            // subscribers read the new login state.
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            EventBus.getDefault().post(new UpdateHeadUrlEvent());
                            LoginActivity.setFROM(null);
                            LoginActivity.setClazz(null);
                            LoginActivity.setUrl(null);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(LoginActivity.this, "网络异常");
                    }
                }, getActivitycontext(), ""));
    }


    /**
     * Password login: the parameter username hides the EditText field of the same name, which is
     * why the field is reached below through LoginActivity.this. The request sends username,
     * password, deviceId and "android".
     */
    private void login(final String username, String password) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            loginIp = intToIp(wifiManager.getConnectionInfo().getIpAddress());
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            loginIp = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                Log.e("WifiPreferenceIpAddress", ex.toString());
            }
        }

        RetrofitManager.createService(UserApiService.class)
                .toLogin(username,password,deviceId,"android")
                .onErrorResumeNext(new HttpResultFunc<LoginBean>())
                .compose(TransformUtils.<LoginBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean data) {
                        if (data == null) {
                            Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_LONG).show();
                        } else if ("1".equals(data.getFlag())) {
                            // An error containing "冻结" is shown as is; any other failure gets a
                            // hint appended that suggests quick login.
                            if (data.getErr().contains("冻结")) {
                                Utils.show(LoginActivity.this, data.getErr());
                            } else {
                                Utils.show(LoginActivity.this, data.getErr() + "请尝试快捷登录");
                            }
                        } else if ("0".equals(data.getFlag())) {
                            // 保存用户信息
                            UserInfo userinfo = data.getData();
                            MobclickAgentUtils.onLogin(userinfo.getId());
                            SharedPreferences.Editor mEditor = mPreferences.edit();
                            // 绑定本机显示的手机号
                            mEditor.putString("username", LoginActivity.this.username.getText().toString().trim());
                            // 绑定手势密码
                            mEditor.putString("gesture_password",
                                    pwd.getText().toString().trim());
                            // 用户userId
                            mEditor.putString("userId",
                                    userinfo.getId());
                            // 本机保存密码
                            mEditor.putString("password", pwd
                                    .getText().toString().trim());

                            // "1" makes the next visit open on the password tab.
                            mEditor.putString("loginflag", "1");
                            mEditor.putString("healthHeight", userinfo.getHealthHeight());
                            mEditor.putString("healthSexCode", userinfo.getHealthSexCode());
                            mEditor.commit();
                            saveUserInfo(userinfo);
                            ImageUtil.clearImageLoaderCache(getApplicationContext());
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                            if (getIntent().getStringExtra("ismain") == null || !"ismain".equals(getIntent().getStringExtra("ismain"))) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            EventBus.getDefault().post(new UpdateHeadUrlEvent());

                            LoginActivity.setFROM(null);
                            LoginActivity.setClazz(null);
                            LoginActivity.setUrl(null);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(LoginActivity.this, "网络异常");
                    }
                }, getActivitycontext(), "加载中"));
    }

    @Override
    public void onBackPressed() {
        // Back does not close this screen; it asks for confirmation, and only the dialog_submit
        // button ends the application, while other ids do nothing here.
        Common_Dialog_Submit dialog_Submit = new Common_Dialog_Submit(this, "确定要退出吗？", new BaseDialogClickListener() {
            @Override
            public void onDialogItemClick(View view, Object obj) {
                switch (view.getId()) {
                    case R.id.dialog_submit:
                        systemApplcation.exit();
                        System.exit(0);
                        systemApplcation = null;
                        break;
                }

            }
        });
        dialog_Submit.show();
    }

    private String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    /**
     * Empty username or password is reported first; after that the name is classified in order as
     * email, then mobile number (Utils.isMobileNO), then ID card (IDCardValidate), and the first
     * match calls login. Anything else shows the wrong-number message.
     */
    private void setMmdl() {
        String strname = username.getText().toString();
        String strpwd = pwd.getText().toString();

        if (NaNN.isNull(strname)) {
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_LONG).show();
        } else if (NaNN.isNull(strpwd)) {
            Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
        } else if (isEmail(strname)) {
            if (NaNN.isNull(strname)) {
                Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_LONG).show();
            } else if (NaNN.isNull(strpwd)) {
                if (isEmail(strname)) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                }
            } else if (!StringUtil.isEmpty(strname) && !StringUtil.isEmpty(strpwd)) {
                if (isEmail(strname)) {
                    login(strname, strpwd);
                } else {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                }
            }
        } else if (Utils.isMobileNO(strname)) {
            if (NaNN.isNull(strname)) {
                Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_LONG).show();
            } else if (NaNN.isNull(strpwd)) {
                if (Utils.isMobileNO(strname)) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                }
            } else if (!StringUtil.isEmpty(strname) && !StringUtil.isEmpty(strpwd)) {
                if (Utils.isMobileNO(strname)) {
                    login(strname, strpwd);
                } else {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                }
            }
        } else if (IDCardValidate.validate_effective(strname)) {
            if (NaNN.isNull(strname)) {
                Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_LONG).show();
            } else if (NaNN.isNull(strpwd)) {
                if (IDCardValidate.validate_effective(strname)) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "请输入正确的用户名！", Toast.LENGTH_LONG).show();
                }
            } else if (!StringUtil.isEmpty(strname) && !StringUtil.isEmpty(strpwd)) {
                if (IDCardValidate.validate_effective(strname)) {
                    login(strname, strpwd);
                } else {
                    Toast.makeText(this, "请输入正确的用户名！", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Quick login once setKjdl has matched the code; note that toLoginkj takes "android" before
     * deviceId, unlike toLogin. On success it saves loginflag "2" along with the usual keys.
     */
    private void loginKjdl(String phone) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            loginIp = intToIp(wifiManager.getConnectionInfo().getIpAddress());
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            loginIp = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {
                Log.e("WifiPreferenceIpAddress", ex.toString());
            }
        }
        // Only the phone number is sent here; the code itself was already checked on the device in
        // setKjdl.
        RetrofitManager.createService(UserApiService.class)
                .toLoginkj(phone,"android",deviceId)
                .onErrorResumeNext(new HttpResultFunc<LoginBean>())
                .compose(TransformUtils.<LoginBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean data) {
                        if (data == null) {
                            Toast.makeText(LoginActivity.this, "登录失败！", Toast.LENGTH_LONG).show();
                        } else if ("1".equals(data.getFlag())) {
                            Utils.show(LoginActivity.this, data.getErr());
                        } else if ("0".equals(data.getFlag())) {
                            UserInfo userinfo = data.getData();
                            MobclickAgentUtils.onLogin(userinfo.getId());
                            SharedPreferences.Editor mEditor = mPreferences.edit();
                            // 绑定本机显示的手机号
                            mEditor.putString("username", username.getText().toString().trim());
                            // 绑定手势密码
                            mEditor.putString("gesture_password",
                                    pwd.getText().toString().trim());
                            // 用户userId
                            mEditor.putString("userId",
                                    userinfo.getId());
                            // 本机保存密码
                            mEditor.putString("password", pwd
                                    .getText().toString().trim());

                            mEditor.putString("loginflag", "2");
                            mEditor.putString("healthHeight", userinfo.getHealthHeight());
                            mEditor.putString("healthSexCode", userinfo.getHealthSexCode());
                            mEditor.commit();

                            saveUserInfo(userinfo);
                            ImageUtil.clearImageLoaderCache(getApplicationContext());
                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                            if (getIntent().getStringExtra("ismain") == null || !"ismain".equals(getIntent().getStringExtra("ismain"))) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                            EventBus.getDefault().post(new LoginSuccessEvent());
                            EventBus.getDefault().post(new UpdateHeadUrlEvent());
                            LoginActivity.setFROM(null);
                            LoginActivity.setClazz(null);
                            LoginActivity.setUrl(null);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(LoginActivity.this, "网络异常");
                    }
                }, getActivitycontext(), "加载中"));
    }

    /**
     * Receives QQ login results. onComplete reads openid, access_token and expires_in from the
     * JSON response, applies them to mTencent, then fetches the QQ profile, and passes the openid
     * and nickname to findisBinding with type "1".
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            String openidString = "";
            // 登录成功的回调
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
            try {
                // 不记录含 access_token 的完整响应
                Log.i("textShow", "-------------");
                // If any of these keys is missing, the JSONException is only printed and
                // openidString keeps its initial value, but the profile request below still runs.
                openidString = ((JSONObject) response).getString("openid");
                Log.e("TAG", "qqopenid===" + openidString);
                mTencent.setOpenId(openidString);
                mTencent.setAccessToken(
                        ((JSONObject) response).getString("access_token"),
                        ((JSONObject) response).getString("expires_in"));
                Log.i("textShow", "-------------" + openidString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 获取qq用户信息
            QQToken mQQToken = mTencent.getQQToken();
            com.tencent.connect.UserInfo mInfo = new com.tencent.connect.UserInfo(LoginActivity.this, mQQToken);
            // A final copy is needed because the anonymous listener below captures it.
            final String finalOpenidString = openidString;
            mInfo.getUserInfo(new IUiListener() {

                @Override
                public void onComplete(Object response) {
                    try {
                        Log.e("textShow", ((JSONObject) response).getString("nickname"));
                        Log.e("textShow", ((JSONObject) response).getString("gender"));
                        Log.e("textShow", response.toString());

                        // Type "1" tells the server this id is a QQ openid; the WeChat path passes
                        // "0".
                        findisBinding(finalOpenidString,
                                ((JSONObject) response).getString("nickname"), "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(UiError arg0) {
                    // A profile error is only logged, so the flow stops with no binding check and
                    // no message to the user.
                    Log.i("textShow", "onError");
                }

                @Override
                public void onCancel() {
                    Log.i("textShow", "onCancel");
                }
            });
        }

        @Override
        public void onError(UiError e) {
            // Shows the literal text "onError"; onCancel below does the same with "onCancel".
            Toast.makeText(getApplicationContext(), "onError", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(getApplicationContext(), "onCancel", Toast.LENGTH_SHORT).show();
        }

    }

}
