/*
 * Settings screen that links to the password, about and feedback screens, and shows a banner
 * leading to system settings whenever the device is offline. The password row's label and its
 * target screen depend on whether a user id and a stored password exist.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.NetworkUtils;

public class SettingActivity extends ActivitySupport {
	private ImageView backimg;
	private RelativeLayout xgmm_rl,about_rl,yjfk_rl;
	private TextView mm_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_layout);
		initView();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checked in onResume rather than onCreate so the banner updates after the user comes back
		// from system settings; networkSetting is an inherited field.
		networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
		if (!NetworkUtils.isConnected(this)) {
			networkSetting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});

			networkSetting.setVisibility(View.VISIBLE);
		} else {
			networkSetting.setVisibility(View.GONE);
		}
	}

	private void initView() {
		title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("设置");
		backimg = (ImageView) findViewById(R.id.backImg);
		xgmm_rl = (RelativeLayout) findViewById(R.id.xgmm_rl);
		about_rl = (RelativeLayout) findViewById(R.id.about_rl);
		yjfk_rl = (RelativeLayout) findViewById(R.id.yjfk_rl);
		mm_tv = (TextView) findViewById(R.id.mm_tv);

		// The label reads "userPassword" from the "userInfo" preferences that SetPwdActivity
		// writes; it is set only here during onCreate, so it reflects the value at creation.
		SharedPreferences preferences = getSharedPreferences("userInfo", SettingActivity.MODE_PRIVATE);
		final String password = preferences.getString("userPassword", null);
		if (password == null || "".equals(password)) {
			mm_tv.setText("设置密码");
		} else {
			mm_tv.setText("修改密码");
		}
	}

	private void initListener() {
		backimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		xgmm_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no user id the row goes to login, with no password to SetPwdActivity,
				// otherwise to ChangePwdActivity; this check reads getUserInfo() rather than the
				// preferences used for the label.
				if (TextUtils.isEmpty(getUserInfo().getId())) {
					startActivity(new Intent(SettingActivity.this, LoginActivity.class));
				} else if (getUserInfo().getUserPassword() == null || "".equals(getUserInfo().getUserPassword())){
					startActivity(new Intent(SettingActivity.this, SetPwdActivity.class));
				} else {
					startActivity(new Intent(SettingActivity.this, ChangePwdActivity.class));
				}
				
			}
		});
		about_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this, AboutActivity.class));
			}
		});
		yjfk_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Feedback also requires a signed-in user; without an id the login screen opens
				// instead.
				if (TextUtils.isEmpty(getUserInfo().getId())) {
					startActivity(new Intent(SettingActivity.this, LoginActivity.class));
				} else {
					startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
				}
			}
		});
	}
}
