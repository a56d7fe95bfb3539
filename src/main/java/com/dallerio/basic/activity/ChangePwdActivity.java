/*
 * Lets the signed-in user change their password: two watchers keep spaces out of the new-password
 * fields, the confirm button validates the input locally, and only then subPwd sends the change to
 * the server. The local check hashes the typed old password and compares it with the hash held in
 * the user info from ActivitySupport, so a wrong old password never reaches the network. On a
 * success flag the saved password in the "account" preferences is blanked and the user is sent to
 * the login screen.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.dallerio.util.EncryptUtils;
import com.dallerio.util.Utils;

public class ChangePwdActivity extends ActivitySupport {
	private EditText oldPassword;
	private EditText newPassword;
	private EditText conferNewPassword;
	private Button btnSure;
	private String userId;
	private TextView close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_changepwd_activity);
		TextView textView = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
		textView.setText("修改密码");
		close = (TextView) findViewById(R.id.function_textview);
		// INVISIBLE keeps the view's layout space but it cannot be tapped, so the listener
		// attached below does not fire while it stays hidden.
		close.setVisibility(View.INVISIBLE);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				systemApplcation.backToMain();
			}
		});
		userId = getUserInfo().getId();
		ImageButton back = (ImageButton) findViewById(R.id.backImg);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		initViews();
		back.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		oldPassword = (EditText) findViewById(R.id.old_password);
		newPassword = (EditText) findViewById(R.id.new_password);
		newPassword.addTextChangedListener(new TextWatcher() {

			// Text and cursor position captured in beforeTextChanged, used to restore the field
			// when a space is rejected.
			String passwd = "";
			int location = 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = s.toString();

				// The check looks at the text from the change position to the end: appending a
				// space to "ab" gives "ab " with start 2, so the tail is " " and the field is
				// reset to "ab" with the cursor at 1, one before the captured position 2. The
				// setText call re-enters this watcher, but the new tail is not a single space, so
				// it stops there.
				int end = str.length();
				str = str.substring(start, end);
				// a single typed space is rejected and the previous text restored
				if (str == null || str.equals(" ")) {
					newPassword.setText(passwd);
					newPassword.setSelection(location < 1 ? 0 : location - 1);
					Toast.makeText(ChangePwdActivity.this, "不能输入空格", 0).show();
					return;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				// When the field is empty only the text is reset; location keeps its earlier
				// value.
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
		conferNewPassword = (EditText) findViewById(R.id.confer_new_password);
		// Same space filter for the confirm field, with its own saved text and cursor.
		conferNewPassword.addTextChangedListener(new TextWatcher() {
			String passwd = "";
			int location = 0;

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = s.toString();

				int end = str.length();
				str = str.substring(start, end);
				if (str == null || str.equals(" ")) {

					conferNewPassword.setText(passwd);
					conferNewPassword
							.setSelection(location < 1 ? 0 : location - 1);
					Toast.makeText(ChangePwdActivity.this, "不能输入空格", 0).show();
					return;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				if (s.length() > 0) {
					passwd = s.toString();
					location = conferNewPassword.getSelectionStart();
				} else {
					passwd = "";
				}
			}

			public void afterTextChanged(Editable s) {
			}
		});
		btnSure = (Button) findViewById(R.id.sure);
		btnSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order and each stops at its first failure: format of the new
				// password, then sameness with the old one after trimming, then the confirm match
				// together with the old-password test.
				if (!Utils.isPasword(newPassword.getText().toString())) {
					Toast.makeText(ChangePwdActivity.this, "密码格式不正确！", 0).show();
					return;
				}
				if (newPassword.getText().toString().trim()
						.equals(oldPassword.getText().toString().trim())) {
					Toast.makeText(ChangePwdActivity.this, "新密码与当前密码相同", 0).show();
					return;
				}
				// the stored password is the upper-case MD5 of the plain text
				if (newPassword.getText().toString().trim()
						.equals(conferNewPassword.getText().toString().trim())&&
						EncryptUtils.EncodingMD5(oldPassword.getText().toString().trim()).toUpperCase().equals(getUserInfo().getUserPassword())) {

					subPwd();

				} else {

					// When both tests fail, the wrong old password is reported rather than the
					// mismatch.
					if(!EncryptUtils.EncodingMD5(oldPassword.getText().toString().trim()).toUpperCase().equals(getUserInfo().getUserPassword())){
						Toast.makeText(ChangePwdActivity.this, "旧密码错误", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(ChangePwdActivity.this, "两次输入密码不相同", 0).show();
					}
				}

			}
		});

	}

	private void subPwd() {

		// The old and new passwords are sent as the plain field text, not hashed, and the user id
		// is read again from the user info.
		String oldPwd = oldPassword.getText().toString();
		String newPwd = newPassword.getText().toString();
		String id = getUserInfo().getId();
		RetrofitManager.createService(UserApiService.class).modifyPwd(id,oldPwd,newPwd)
				.onErrorResumeNext(new HttpResultFunc<PublicBean>())
				.compose(TransformUtils.defaultSchedulers())
				.subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {

					@Override
					public void onNext(PublicBean response) {

						if (response == null){

							Toast.makeText(ChangePwdActivity.this, "修改密码失败！", Toast.LENGTH_LONG) .show();

						}else{
							// Flag "1" shows the server's err text and keeps the screen open; a
							// flag other than "1" or "0" does nothing.
							if("1".equals(response.getFlag())){

								Utils.show(ChangePwdActivity.this, response.getErr());
							}else if("0".equals(response.getFlag())){
								// commit writes the blanked password synchronously, so it is
								// stored before the login screen is started.
								SharedPreferences myAccount = getSharedPreferences("account", 0);
								SharedPreferences.Editor editor = myAccount.edit();
								editor.putString("password","");
								editor.commit();

								Utils.show(ChangePwdActivity.this, "密码修改成功！");
								startActivity(new Intent(ChangePwdActivity.this, LoginActivity.class));
								finish();
							}

						}

					}

					@Override
					public void onError(Throwable e) {
						// Errors that reach onError are logged and shown only as a generic network
						// message.
						Log.e("TAG", "失败="+e.getMessage() );
						Utils.show(ChangePwdActivity.this, "网络异常");

					}
				},getActivitycontext(),""));
	}

}
