/*
 * Shows the password-reset screen for the phone number passed in the "phone" extra and submits the
 * new password to the server. Both password fields reject a space typed at the end of their text
 * by putting back the text they held before the edit. On confirm, the new password must pass the
 * format check and match the confirmation (after trimming) before subPwd sends it. A reply with
 * flag "0" opens the login screen with the same phone and closes this one; any other reply shows a
 * failure toast.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.HttpsGetDataTask;
import com.dallerio.util.JsonUtils;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends ActivitySupport {
    private EditText newPassword, conferNewPassword;
    private Button btnSure;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.basic_resetpassword_activity);
        TextView mTextView = findViewById(R.id.title);
        mTextView.setText("重置密码");
        // Null if the caller gave no "phone" extra; subPwd sends whatever is stored here as
        // mobileTel.
        phone = getIntent().getStringExtra("phone");
        ImageButton imgbtn = (ImageButton) findViewById(R.id.backImg);
        imgbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgbtn.setVisibility(View.VISIBLE);
        initViews();
    }
    private String phone;

    private void initViews(){
        newPassword = (EditText)findViewById(R.id.new_password);
        // beforeTextChanged saves the text and cursor position, and onTextChanged uses them to
        // undo an edit. An edit is undone only when everything from the edit start to the end of
        // the text is exactly " ". Example: "abc" with the cursor at 3, then a space is typed:
        // start=3, the suffix is " ", so "abc" is restored and the cursor moves to 2. A space
        // typed mid-text leaves a longer suffix such as " c", so it is kept.
        newPassword.addTextChangedListener(new TextWatcher() {
            String passwd = "";
            int location = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String input = s.toString();
                String temp = input.substring(start, input.length());
                if (temp != null) {
                    if (temp.equals(" ")) {
                        // setText fires this watcher again, but the restored text does not end in
                        // the rejected space, so the check stops there.
                        newPassword.setText(passwd);
                        newPassword
                                .setSelection(location < 1 ? 0 : location - 1);
                        Toast.makeText(ResetPasswordActivity.this, "不能输入空格", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (s.length() > 0) {
                    passwd = s.toString();
                    location = newPassword.getSelectionStart();
                } else {
                    passwd = "";
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        conferNewPassword = (EditText)findViewById(R.id.confer_new_password);
        // Same space-rejecting watcher as on newPassword, with its own saved text and cursor,
        // applied to the confirmation field.
        conferNewPassword.addTextChangedListener(new TextWatcher() {
            String passwd = "";
            int location = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String input = s.toString();
                String temp = input.substring(start, input.length());
                if (temp != null) {
                    if (temp.equals(" ")) {
                        conferNewPassword.setText(passwd);
                        conferNewPassword
                                .setSelection(location < 1 ? 0 : location - 1);
                        Toast.makeText(ResetPasswordActivity.this, "不能输入空格", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (s.length() > 0) {
                    passwd = s.toString();
                    location = conferNewPassword.getSelectionStart();
                } else {
                    passwd = "";
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnSure = (Button)findViewById(R.id.sure);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format check runs before the match check, so a badly formed password is
                // reported even when the two fields differ.
                if (!Utils.isPasword(newPassword.getText().toString())) {
                    Toast.makeText(ResetPasswordActivity.this, "密码格式不正确！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Trimmed match, so "abc123" and "abc123 " pass; what gets sent
                // is the new-password field as typed.
                if (newPassword.getText().toString().trim()
                        .equals(conferNewPassword.getText().toString().trim())) {
                    subPwd();
                } else {
                    Toast.makeText(ResetPasswordActivity.this, "两次输入密码不相同", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends a form with verbId "resetPW", the phone, the untrimmed new password and the device
     * type to the changePWAction.do endpoint.
     */
    private void subPwd() {
        String url = Constant.AREA_API_INTERFACE_ADDRESS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "resetPW");
        params.put("mobileTel", phone);
        params.put("passwd", newPassword.getText().toString());
        params.put("deviceType", "android");
        new HttpsGetDataTask(url + "/changePWAction.do", params, ResetPasswordActivity.this) {

            @Override
            protected void onPostExecute(String result) {
                // An empty response, JSON that cannot be read as a map, and any flag other than
                // "0" all show the same failure message.
                if (StringUtil.isEmpty(result)) {
                    Utils.show(getApplicationContext(), "修改密码失败！");
                    return;
                }
                Map<?, ?> map = (Map<?, ?>) JsonUtils.fromJson(result, Map.class);
                if(map==null) {
                    Utils.show(getApplicationContext(), "修改密码失败！");
                }else {
                    // The flag is turned into a string before the compare, so a missing flag
                    // becomes "null" and counts as failure.
                    if ("0".equals("" + map.get("flag"))) {
                        Utils.show(getApplicationContext(), "重置密码成功！");
                        Intent mIntent = new Intent();
                        mIntent.setClass(ResetPasswordActivity.this, LoginActivity.class);
                        mIntent.putExtra("phone", phone);
                        startActivity(mIntent);
                        // finish() removes this screen from the back stack, so Back from the login
                        // screen does not return here.
                        finish();
                    } else {
                        Utils.show(getApplicationContext(), "修改密码失败！");
                    }
                }
            }

            @Override
            protected void onPreExecute() {
            }
        }.execute();
    }
}
