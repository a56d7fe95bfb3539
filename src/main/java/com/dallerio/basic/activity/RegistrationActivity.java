/*
 * Registers a user in two server steps. getCode asks for an SMS code for the typed number and
 * keeps the code and the number. register then sends that number and the password, but only once
 * the typed code matches. A Handler on this activity runs a 60-second countdown on the get-code
 * label, and the label's selected state blocks repeat requests while it runs. On success the login
 * screen is opened with the phone number and this screen closes.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.basic.bean.GetRegistrCodeBean;
import com.dallerio.basic.bean.RegisterBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;

/**
 * 注册页面：手机号+短信验证码+密码，注册成功后带手机号回到登录页
 */
public class RegistrationActivity extends ActivitySupport implements View.OnClickListener, Handler.Callback {

    private EditText phone_edit, yzm_edit, pwd_edit;
    private TextView getyzm_tv;
    private Handler handler;
    /**
     * Seconds left in the countdown. It is reset to 60 each time a code is sent and decremented by
     * handleMessage.
     */
    private int backWards = 60;
    /**
     * Code returned by the server for phone. It stays null until a request succeeds, and register
     * is refused while it is null.
     */
    private String verifyCode;
    /**
     * Number the code was sent to. If the user edits the phone field afterwards, register asks for
     * a new code.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_layout);
        handler = new Handler(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("注册");
        backImg = (ImageButton) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        phone_edit = (EditText) findViewById(R.id.phone_edit);
        yzm_edit = (EditText) findViewById(R.id.yzm_edit);
        pwd_edit = (EditText) findViewById(R.id.pwd_edit);
        getyzm_tv = (TextView) findViewById(R.id.getyzm_tv);
        getyzm_tv.setOnClickListener(this);
        Button register_btn = (Button) findViewById(R.id.register_btn);
        register_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Spaces are stripped before validation, so a number typed with spaces is checked without
        // them.
        String mobileTel = phone_edit.getText().toString().replaceAll(" ", "");
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.getyzm_tv:
                // Selected means a countdown is running, so a second request is refused until it
                // ends.
                if (getyzm_tv.isSelected()) {
                    Toast.makeText(this, "验证码已发送，请稍等", Toast.LENGTH_LONG).show();
                } else if (!Utils.isMobileNO(mobileTel)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                } else {
                    getCode(mobileTel);
                }
                break;
            case R.id.register_btn:
                if (!Utils.isMobileNO(mobileTel)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                } else if (verifyCode == null || !mobileTel.equals(phone)) {
                    Toast.makeText(this, "请先获取验证码", Toast.LENGTH_LONG).show();
                } else if (!verifyCode.equals(yzm_edit.getText().toString())) {
                    Toast.makeText(this, "验证码输入错误", Toast.LENGTH_LONG).show();
                } else if (!Utils.isPasword(pwd_edit.getText().toString())) {
                    Toast.makeText(this, "密码格式不正确", Toast.LENGTH_LONG).show();
                } else {
                    register();
                }
                break;
        }
    }

    /**
     * 获取注册验证码
     */
    private void getCode(final String mobileTel) {
        // onNext touches views, so the schedulers from TransformUtils must deliver it on the main
        // thread. HttpResultFunc handles the stream's errors before they reach the subscriber.
        RetrofitManager.createService(UserApiService.class).getRegisterCode("getRegisterCode", mobileTel)
                .onErrorResumeNext(new HttpResultFunc<GetRegistrCodeBean>())
                .compose(TransformUtils.<GetRegistrCodeBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<GetRegistrCodeBean>(new SubscriberOnNextListener<GetRegistrCodeBean>() {
                    @Override
                    public void onNext(GetRegistrCodeBean result) {
                        // Handles a null result, flag "1" with the server's message, and flag "0".
                        // Any other flag shows nothing and stores no code.
                        if (result == null) {
                            Toast.makeText(RegistrationActivity.this, "获取验证码失败！", Toast.LENGTH_LONG).show();
                        } else if ("1".equals(result.getFlag())) {
                            Utils.show(RegistrationActivity.this, result.getErr());
                        } else if ("0".equals(result.getFlag())) {
                            verifyCode = result.getData();
                            phone = mobileTel;
                            // The label is selected and backWards is reset to 60 before the first
                            // message, so every successful request starts a fresh countdown.
                            getyzm_tv.setSelected(true);
                            backWards = 60;
                            handler.sendEmptyMessage(1);
                            Utils.show(RegistrationActivity.this, "验证码已发送，请注意查收短信");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(RegistrationActivity.this, "网络异常");
                    }
                }, this, "加载中，请稍后！"));
    }

    /**
     * 提交注册
     */
    private void register() {
        // Sends the number the code was sent to, not the field's current text. The trailing empty
        // strings fill the remaining parameters of the call.
        RetrofitManager.createService(UserApiService.class)
                .reGister("register", phone, "android", pwd_edit.getText().toString(), "", "", "", "", "", "", "")
                .onErrorResumeNext(new HttpResultFunc<RegisterBean>())
                .compose(TransformUtils.<RegisterBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<RegisterBean>(new SubscriberOnNextListener<RegisterBean>() {
                    @Override
                    public void onNext(RegisterBean result) {
                        if (result == null) {
                            Toast.makeText(RegistrationActivity.this, "注册失败！", Toast.LENGTH_LONG).show();
                        } else if ("1".equals(result.getFlag())) {
                            Utils.show(RegistrationActivity.this, result.getErr());
                        } else if ("0".equals(result.getFlag())) {
                            Utils.show(getApplicationContext(), "注册成功！");
                            Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
                            intent.putExtra("phone", phone);
                            // If a LoginActivity is already on the back stack, the screens above
                            // it are cleared, so the stack does not gain a second login screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(RegistrationActivity.this, "网络异常");
                    }
                }, this, "加载中，请稍后！"));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 倒计时，每秒刷新一次
        if (backWards > 0) {
            // Shows the value, then decrements it. The first message shows "60秒", the last shows
            // "1秒", and one second after that the label resets.
            getyzm_tv.setText(backWards-- + "秒");
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            getyzm_tv.setText("获取验证码");
            getyzm_tv.setSelected(false);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so that handleMessage never runs against a destroyed
        // activity's views.
        handler.removeCallbacksAndMessages(null);
    }
}
