/*
 * Fragment that shows the signed-in user's photo and name and routes each entry tap to a screen.
 * The user record comes from the inherited getUserInfo() and is re-read in onResume and whenever
 * the fragment is shown again, so changes made on other screens appear on return. Taps go through
 * one switch; entries needing an account pass through startLoggedIn, which sends a signed-out user
 * to login and closes the host. Logout hands the record to the host activity, which must be a
 * FragmentActivitySupport.
 */
package com.dallerio.basic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.activity.BianminServiceActivity;
import com.dallerio.basic.activity.FragmentActivitySupport;
import com.dallerio.basic.activity.HomeIconServiceActivity;
import com.dallerio.basic.activity.HomeThreemodleNodataActivit;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.MyCollectionActivity;
import com.dallerio.basic.activity.MyEvaluateListActivity;
import com.dallerio.basic.activity.MyFamilyActivity;
import com.dallerio.basic.activity.PersonalInformationActivity;
import com.dallerio.basic.activity.ServiceAddressActivity;
import com.dallerio.basic.activity.SettingActivity;
import com.dallerio.basic.bean.UserInfo;
import com.dallerio.common.Constant;
import com.dallerio.facecheck.activity.FaceCheckInput;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.StringUtil;

/**
 * 个人中心（"我的"标签）：个人信息、家人、服务地址、各项服务入口、人证核验、设置、退出登录
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Views filled by showUser; they are only valid after onActivityCreated has found them.
	 */
	private ImageView head_img;
	private TextView name_tv;
	private TextView logout_tv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.myfragment_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here, after onCreateView has inflated the layout, so getView() is
		// not null at this point.
		View view = getView();
		title = (TextView) view.findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("我的");
		backImg = (ImageButton) view.findViewById(R.id.back);
		backImg.setVisibility(View.GONE);
		head_img = (ImageView) view.findViewById(R.id.my_head_img);
		name_tv = (TextView) view.findViewById(R.id.my_name_tv);
		logout_tv = (TextView) view.findViewById(R.id.my_logout_tv);
		// Every id here must exist in myfragment_layout, or findViewById returns null and
		// setOnClickListener throws; a new entry needs both an id here and a case in onClick.
		int[] entries = {R.id.my_info_ll, R.id.my_family_tv, R.id.my_address_tv, R.id.my_dzjkk_tv, R.id.my_wdjy_tv,
				R.id.my_jkda_tv, R.id.my_bmfw_tv, R.id.my_report_tv, R.id.my_service_tv, R.id.my_evaluate_tv, R.id.my_facecheck_tv,
				R.id.my_setting_tv, R.id.my_logout_tv, R.id.my_collection_tv};
		for (int id : entries) {
			view.findViewById(id).setOnClickListener(this);
		}
	}

	/**
	 * Covers returning from any started activity, for example after editing the profile.
	 */
	@Override
	public void onResume() {
		super.onResume();
		showUser();
	}

	/**
	 * Show and hide between tabs does not call onResume, so the user is refreshed here when the
	 * fragment becomes visible again.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			showUser();
		}
	}

	/**
	 * 头像、姓名（没有时显示手机号）；未登录时显示"登录/注册"，不显示退出登录
	 */
	private void showUser() {
		// getUserInfo() must not return null, since its id is read at once; a blank id is what
		// marks the user as signed out.
		UserInfo user = getUserInfo();
		boolean loggedIn = !StringUtil.isBlank(user.getId());
		// Signed out shows the login prompt; signed in with a blank user name falls back to the
		// mobile number, otherwise the user name is shown.
		name_tv.setText(!loggedIn ? "登录/注册" : StringUtil.isBlank(user.getUserName()) ? user.getMobileTel() : user.getUserName());
		logout_tv.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		// The stored photo path is appended to Constant.ARE_APP_FILE, cropped to a circle, with
		// the default image shown while loading and on load failure.
		if (loggedIn && !StringUtil.isBlank(user.getPhotoUrl())) {
			Glide.with(this).load(Constant.ARE_APP_FILE + user.getPhotoUrl())
					.apply(new RequestOptions().bitmapTransform(new CircleCrop())
							.placeholder(R.mipmap.personal_head_img).error(R.mipmap.personal_head_img))
					.into(head_img);
		} else {
			// Resetting the image here matters after logout, or the last user's photo would stay
			// on screen.
			head_img.setImageResource(R.mipmap.personal_head_img);
		}
	}

	@Override
	public void onClick(View v) {
		// Entries sent through startLoggedIn need an account; the report, service and setting
		// entries open directly for any user.
		switch (v.getId()) {
			case R.id.my_info_ll:
				startLoggedIn(PersonalInformationActivity.class);
				break;
			case R.id.my_family_tv:
				startLoggedIn(MyFamilyActivity.class);
				break;
			case R.id.my_address_tv:
				startLoggedIn(ServiceAddressActivity.class);
				break;
			case R.id.my_collection_tv:
				startLoggedIn(MyCollectionActivity.class);
				break;
			case R.id.my_dzjkk_tv:
				comingSoon("dzjkk");
				break;
			case R.id.my_wdjy_tv:
				comingSoon("wdjy");
				break;
			case R.id.my_jkda_tv:
				comingSoon("jkda");
				break;
			case R.id.my_bmfw_tv:
				comingSoon("bmfw");
				break;
			case R.id.my_report_tv:
				// These two open without a login check.
				startActivity(new Intent(mActivity, BianminServiceActivity.class));
				break;
			case R.id.my_service_tv:
				startActivity(new Intent(mActivity, HomeIconServiceActivity.class));
				break;
			case R.id.my_evaluate_tv:
				startLoggedIn(MyEvaluateListActivity.class);
				break;
			case R.id.my_facecheck_tv:
				startLoggedIn(FaceCheckInput.class);
				break;
			case R.id.my_setting_tv:
				startActivity(new Intent(mActivity, SettingActivity.class));
				break;
			// Logout needs the host to be a FragmentActivitySupport, otherwise the cast throws
			// ClassCastException, and then finishes the host activity.
			case R.id.my_logout_tv:
				((FragmentActivitySupport) mActivity).logoutUserInfo(getUserInfo(), true);
				mActivity.finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 需要登录的入口：未登录时去登录（登录后回到首页）
	 */
	private void startLoggedIn(Class<?> cls) {
		// Same blank-id test as showUser, so the check and the display agree on who counts as
		// signed in.
		if (StringUtil.isBlank(getUserInfo().getId())) {
			mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
			// The host is finished along with opening login, so this fragment is not left behind
			// on the back stack.
			mActivity.finish();
		} else {
			startActivity(new Intent(mActivity, cls));
		}
	}

	/**
	 * Opens the placeholder screen with the given key under the extra named intentflag, for
	 * example "dzjkk" for the dzjkk entry.
	 */
	private void comingSoon(String intentflag) {
		Intent intent = new Intent(mActivity, HomeThreemodleNodataActivit.class);
		intent.putExtra("intentflag", intentflag);
		startActivity(intent);
	}
}
