/*
 * Lets a user reset a forgotten password in two server requests: one asks for a code for the typed
 * phone number, and the other sets the new password for the number that code was sent to. When the
 * code request succeeds, the returned code is kept in verifyCode and the number in phone, and the
 * code button is marked selected. A background thread then counts backWards down once per second
 * and posts messages to handler, so handleMessage updates the button text on the main thread. The
 * confirm button re-checks the phone, compares the typed code with verifyCode locally and checks
 * the password format before it sends the second request, and success closes the screen.
 */
package com.dallerio.basic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.basic.bean.PublicBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;

/**
 * 忘记密码页面
 */
public class FindPasswordActivity extends ActivitySupport implements
        View.OnClickListener, Handler.Callback {
    private EditText cellNumber;// 手机号
    private TextView btn_getIdentifyCode;// 验证码
    private Button btn_sure;
    private EditText identify_code, newpwd_edit;// 验证码，新密码
    private ImageButton backImageBt;// 返回
    private Handler handler;
    private ImageView claer_but;// 清空按钮
    /**
     * Seconds left before another code can be requested. startBackwards resets it to 60 and only
     * the countdown thread decrements it, so the first tick shows "59秒".
     */
    private int backWards = 60;
    /**
     * Code returned by the server. It stays empty until a code request succeeds, and the confirm
     * button refuses to go on while it is empty.
     */
    private String verifyCode = "";
    /**
     * Number the code was sent to, stored as typed. initData sends this value, not the current
     * field text, so editing the field after a code request does not change the account being
     * reset. initData only runs once verifyCode is non-empty, and both values are set in the same
     * step, so phone is non-null there.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpassword_layout);
        // The Handler is created on the main thread with this activity as its Callback, so
        // messages sent from the countdown thread reach handleMessage on the UI thread.
        handler = new Handler(this);
        initCellPhone();
    }


    /**
     * 初始化界面
     */
    private void initCellPhone() {
        title = (TextView) this.findViewById(R.id.title);
        title.setText("找回密码");
        cellNumber = (EditText) this.findViewById(R.id.cell_number);
        btn_getIdentifyCode = (TextView) this
                .findViewById(R.id.get_identifying_code);
        btn_getIdentifyCode.setOnClickListener(this);
        btn_sure = (Button) this.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        identify_code = (EditText) this.findViewById(R.id.identify_code);
        newpwd_edit = (EditText) this.findViewById(R.id.newpwd_edit);
        backImageBt = (ImageButton) this.findViewById(R.id.backImg);
        backImageBt.setOnClickListener(this);
        claer_but = (ImageView) this.findViewById(R.id.claer_but);
        // The clear icon only empties the phone field and leaves the stored code and the countdown
        // untouched.
        claer_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cellNumber.setText("");
            }
        });

    }

    /**
     * Resets the countdown before the request goes out; the count only starts ticking once the
     * server answers with flag "0".
     */
    private void startBackwards() {
        backWards = 60;
        getBackwards(cellNumber.getText().toString());

    }

    /**
     * 获取验证码
     */
    private void getBackwards(final String mobileTel) {
        // Spaces are stripped from the number before it is sent, so "1 2 3" goes out as "123".
        RetrofitManager.createService(UserApiService.class).getFindpwdCode(mobileTel.replaceAll(" ", ""))
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean result) {
                        // A null result counts as failure. Flag "1" shows the server's error text,
                        // flag "0" means the code was sent, and any other flag does nothing.
                        if (result == null) {
                            Toast.makeText(FindPasswordActivity.this, "获取验证码失败！", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            if ("1".equals(result.getFlag())) {
                                Utils.show(FindPasswordActivity.this,
                                        result.getErr());
                            } else if ("0".equals(result.getFlag())) {
                                // While the button is selected, onClick rejects further code
                                // requests; handleMessage clears the selection when the countdown
                                // ends.
                                btn_getIdentifyCode.setSelected(true);
                                // 开启倒计时
                                new Thread() {
                                    boolean flag = true;

                                    @Override
                                    public void run() {
                                        while (flag) {
                                            try {
                                                Thread.sleep(1000);
                                                backWards--;
                                                Message message = handler
                                                        .obtainMessage();
                                                if (backWards > 0) {
                                                    message.what = 1;
                                                    message.obj = backWards;
                                                    handler.sendMessage(message);
                                                } else {
                                                    flag = false;
                                                    handler.sendEmptyMessage(2);
                                                }

                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }.start();
                                // The code is kept for the local comparison in onClick, and the
                                // number is kept as typed, spaces included, for initData.
                                verifyCode = result.getData();
                                phone = mobileTel;
                                Utils.show(FindPasswordActivity.this,
                                        "验证码已发送，请注意查收短信");

                            }
                        }
                    }

                    // Stream or network errors only log and show a toast. The button stays
                    // unselected, so the user can request a code again.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(FindPasswordActivity.this, "网络异常");
                    }
                }, this, "加载中，请稍后！"));
    }

    /**
     * 发送请求
     */
    private void initData() {
        // Sends the stored phone and the new password, with spaces removed from both.
        RetrofitManager.createService(UserApiService.class).setPwd(phone.replaceAll(" ", ""), newpwd_edit.getText().toString().replaceAll(" ", ""))
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean result) {
                        if (result == null) {
                            Toast.makeText(FindPasswordActivity.this, "修改密码失败！", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            if ("1".equals(result.getFlag())) {
                                Utils.show(FindPasswordActivity.this, result.getErr());
                            } else if ("0".equals(result.getFlag())) {
                                // The application context is used for the toast because the
                                // activity finishes on the next line.
                                Utils.show(getApplicationContext(), "重置密码成功！");
                                FindPasswordActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(FindPasswordActivity.this, "网络异常");
                    }
                }, this, "加载中，请稍后！"));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                // Back leads to LoginActivity and finishes this screen, whatever lies below it in
                // the stack.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.get_identifying_code:
                // 点击获取验证码

                if (!btn_getIdentifyCode.isSelected()) {
                    if (cellNumber.getText().toString() == null
                            || cellNumber.getText().toString().trim()
                            .equalsIgnoreCase("")) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
                    } else {
                        // Only the trimmed length is checked here, so any 11-character input
                        // starts the request.
                        if (cellNumber.getText().toString().trim().length() == 11) {
                            // 符合条件
                            startBackwards();
                        } else {
                            Toast.makeText(this, "请输入正确的手机号",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // While the countdown runs the button stays selected, so a tap only shows this
                    // notice.
                    Toast.makeText(this, "验证码已发送，请稍等", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case R.id.btn_sure:
                // 是否为空，且11位
                if (cellNumber.getText().toString() == null
                        || cellNumber.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                if (cellNumber.getText().toString().trim().length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                // An empty verifyCode means no code request has succeeded yet in this activity
                // instance.
                if (verifyCode == null || verifyCode.equals("")) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                    return;
                }
                // The comparison is exact, so a typed code with extra spaces or a different case
                // fails.
                if (!verifyCode.equals(identify_code.getText().toString())) {
                    Toast.makeText(this, "验证码输入错误", Toast.LENGTH_LONG).show();
                    return;
                }
                // The request is sent only when Utils.isPasword accepts the new password.
                if (Utils.isPasword(newpwd_edit.getText().toString())) {
                    initData();
                } else {
                    Utils.show(this, "密码格式不正确");
                }
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public boolean handleMessage(Message msg) {
        // what=1 carries the remaining seconds as an Integer in obj. what=2 restores the label and
        // clears the selection, which allows code requests again.
        if (msg.what == 1) {
            int number = (Integer) msg.obj;
            btn_getIdentifyCode.setText(number + "秒");
            btn_getIdentifyCode.invalidate();
        } else if (msg.what == 2) {
            btn_getIdentifyCode.setText("获取验证码");
            btn_getIdentifyCode.setSelected(false);
        }
        // Returning false lets the Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back image: it opens LoginActivity and finishes this screen before the
        // default back handling runs.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        FindPasswordActivity.this.finish();
        super.onBackPressed();
    }


}
