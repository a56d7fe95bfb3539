/*
 * Lets a signed-in user set a login password and sends it to the server. Two text watchers undo a
 * space typed into either password field. The confirm button checks the format with
 * Utils.isPasword, requires both fields to match after trimming, then calls subPwd. When the
 * server returns flag "0", the plain password is saved in the "account" preferences and its
 * upper-cased MD5 under "userPassword" in "userInfo", which SettingActivity reads to label its
 * password row; then the screen closes.
 */
package com.dallerio.basic.activity;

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

/**
 * 
* @Package: com.dallerio.basic.activity
* @ClassName:SetPwdActivity 
* @Description: 设置密码
 */
public class SetPwdActivity  extends ActivitySupport {
	private Button btnSure;
	private EditText newPassword,conferNewPassword;
	private String userId;
	private TextView close;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_setpwd_activity);
		TextView title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("设置登录密码");
		// The function text view is made invisible, so its back-to-main listener fires only if
		// other code shows it again.
		close = (TextView) findViewById(R.id.function_textview);
		close.setVisibility(View.INVISIBLE);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				systemApplcation.backToMain();
			}
		});
		userId =  getUserInfo().getId();
		ImageButton backImg = (ImageButton) findViewById(R.id.backImg);
		backImg.setVisibility(View.VISIBLE);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		backImg.setVisibility(View.VISIBLE);
		initViews();
	}

	private void initViews() {
		newPassword = (EditText) findViewById(R.id.new_password);
		newPassword.addTextChangedListener(new TextWatcher() {
			// Text and cursor position captured in beforeTextChanged, used to restore the field
			// when a space is typed.
			String passwd = "";
			int location = 0;
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Takes the text from the change start to the end, which equals a single space
				// only when a space is added at the end. Example: "ab" with cursor 2, typing a
				// space gives "ab " with start 2 and tail " ", so the field is reset to "ab" and
				// the cursor to location - 1 = 1. A space typed before other characters leaves a
				// longer tail and is kept.
				String str=arg0.toString();
				str = str.substring(arg1, str.length());
				if (str==null){
				}else {
					if (str.equals(" ")){
						// setText calls this watcher again; in that nested call the change starts
						// at 0 and the tail is the whole restored text, so it is not treated as a
						// space again.
						newPassword.setText(passwd);
						newPassword.setSelection(location<1 ? 0 : location - 1 );
						Toast.makeText(SetPwdActivity.this, "不能输入空格", Toast.LENGTH_SHORT).show();
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// On an empty field the cursor is not recorded, so location keeps its last value;
				// the ternary at the restore keeps setSelection from getting -1.
				if (s.length()>0){
					passwd=s.toString();
					location = newPassword.getSelectionStart();
				}else {
					passwd="";
				}
			}
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		conferNewPassword = (EditText) findViewById(R.id.confer_new_password);
		// Same space-undoing watcher, with its own snapshot, applied to the confirmation field.
		conferNewPassword.addTextChangedListener(new TextWatcher() {

			String passwd = "";
			int location = 0;

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {
				String str = arg0.toString();
				str = str.substring(arg1, str.length());
				if (str==null){
				}else {
					if (str.equals(" ")) {
						conferNewPassword.setText(passwd);
						int cursorr = location < 1 ? 0 : location - 1;
						conferNewPassword.setSelection(cursorr);
						Toast.makeText(SetPwdActivity.this, "不能输入空格", Toast.LENGTH_SHORT).show();
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
										  int arg3) {
				if (s.length() > 0) {
					passwd = s.toString();
					location = conferNewPassword.getSelectionStart();
				} else {
					passwd = "";
				}
			}
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
		btnSure = (Button) findViewById(R.id.sure);
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The format check runs on the untrimmed new password, while the match below
				// compares trimmed values.
				if (!Utils.isPasword(newPassword.getText().toString())) {
					Toast.makeText(SetPwdActivity.this, "密码格式不正确！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (newPassword.getText().toString().trim().equals(conferNewPassword.getText().toString().trim())) {
					subPwd();
				}else {
					Toast.makeText(SetPwdActivity.this, "两次输入密码不相同", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	private void subPwd(){
		UserApiService userService = RetrofitManager.createService(UserApiService.class);
		// Sends the account's mobile number with the untrimmed new password. HttpResultFunc turns
		// stream errors into a result, defaultSchedulers sets the threads, and ProgressSubscriber
		// wraps the listener with the activity context.
		userService.setPwd(getUserInfo().getMobileTel(), newPassword.getText().toString())
				.onErrorResumeNext(new HttpResultFunc())
				.compose(TransformUtils.defaultSchedulers())
				.subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PublicBean>() {
									@Override
									public void onNext(PublicBean pb) {
										if (pb == null) {
											Toast.makeText(SetPwdActivity.this, "设置密码失败！", Toast.LENGTH_LONG).show();
											return;
										}
										// Flag "1" shows the server's err text; any flag other
										// than "0" or "1" leaves the screen open with no message.
										if ("1".equals(pb.getFlag())){
											Utils.show(SetPwdActivity.this, pb.getErr());
										}
										if ("0".equals(pb.getFlag())) {
											Toast.makeText(SetPwdActivity.this, "设置密码成功！", Toast.LENGTH_LONG).show();
											// Both stores are written with commit, which writes at
											// once, before finish closes the screen.
											SharedPreferences sharedPreferences = getSharedPreferences("account", SetPwdActivity.MODE_PRIVATE);// 保存账号密码
											SharedPreferences.Editor editor = sharedPreferences.edit();
											editor.putString("password", newPassword.getText().toString());
											editor.commit();
											SharedPreferences.Editor  mEditor= getSharedPreferences("userInfo", MODE_PRIVATE).edit();//保存用户信息
											// The stored value is the upper-cased result of
											// EncryptUtils.EncodingMD5, not the plain password.
											mEditor.putString("userPassword",EncryptUtils.EncodingMD5(newPassword.getText().toString()).toUpperCase());
											mEditor.commit();
											Utils.show(SetPwdActivity.this,"密码设置成功！");
											finish();

										}
									}

									@Override
									public void onError(Throwable e) {
										// Network and stream failures end here: the message is
										// logged, a generic network notice is shown, and the
										// screen stays open.
										Log.e("TAG", "失败=" + e.getMessage());
										Utils.show(SetPwdActivity.this, "网络异常");
									}
								}
								, getActivitycontext(), "")
				);
	}
	
}
