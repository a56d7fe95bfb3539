/*
 * Shows detail for one disease: the title comes from the diseaseName intent extra, and a radio
 * group swaps the content frame between EpidemicNewsFragment and HealthZhiDaoFragment. Every
 * switch goes through showFragment, which replaces the frame's fragment and records the change on
 * the back stack. The back arrow, the close text and the system back key all end the activity.
 */
package com.dallerio.diseaseinquiry.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallerio.diseaseinquiry.fragment.EpidemicNewsFragment;
import com.dallerio.diseaseinquiry.fragment.HealthZhiDaoFragment;
import com.dallerio.healthsanshi.R;

public class EpidemicDetaileFrameActivity extends FragmentActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	private ImageView appoint_search_goback;
	public TextView title;
	private RadioGroup radioGroup;
	private FragmentManager fragmentManager;
	private TextView close;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.epidemicdetaile_frameactivity);
		initView();
		setListener();


	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		// If the caller omits the extra, getStringExtra yields null and the title shows empty.
		title.setText(getIntent().getStringExtra("diseaseName"));
		close = (TextView) findViewById(R.id.function_textview);
		appoint_search_goback = (ImageView) findViewById(R.id.backImg);
		radioGroup = (RadioGroup) findViewById(R.id.myreservation_radioGroup);
		// The news fragment is loaded before the listener exists, so the first screen does not
		// depend on the check call below firing.
		showFragment(new EpidemicNewsFragment());
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.epidemicnews_radio:
						showFragment(new EpidemicNewsFragment());
						break;
					case R.id.healthzhidao_radio:
						showFragment(new HealthZhiDaoFragment());
						break;
				}
			}
		});
		// RadioGroup.check notifies the listener only when the checked id changes, so whether this
		// adds a second news fragment depends on the layout's initial checked state.
		radioGroup.check(R.id.epidemicnews_radio);
	}

	@Override
	public void onBackPressed() {
		// super pops one back-stack entry if any exists, but finish() then closes the activity
		// anyway, so recorded fragment switches are never stepped back through.
		super.onBackPressed();
		finish();
	}

	public void showFragment(Fragment fragment) {
		// The manager is fetched on first use and cached for later switches.
		if (fragmentManager == null) {
			fragmentManager = getSupportFragmentManager();
		}
		FragmentTransaction fragmentTransaction = fragmentManager .beginTransaction();
		fragmentTransaction.replace(R.id.epidemicdetaile_frame, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}
	
	private void setListener() {
		appoint_search_goback.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImg:
				finish();
				break;
			case R.id.function_textview:
				finish();
				break;
		}
	}
	
	/** 列表项 点击 事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		
	}
}
