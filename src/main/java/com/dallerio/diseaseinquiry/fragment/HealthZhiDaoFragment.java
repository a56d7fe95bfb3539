/*
 * Shows two advice texts, read from getDiseaseYi and getDiseaseJi, for the disease named by the
 * host activity's "diseaseName" extra, plus a button that opens EpidemicHspListActivity for the
 * same disease. Views are inflated in onCreateView, bound in onActivityCreated and filled by a
 * request made in onResume, so the data arrives only after the views exist and is fetched again on
 * every resume. The flag selects the outcome: "1" shows the error text, "0" fills the views, and
 * other values change nothing.
 */
package com.dallerio.diseaseinquiry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dallerio.basic.fragment.BaseFragment;
import com.dallerio.diseaseinquiry.activity.EpidemicHspListActivity;
import com.dallerio.healthmonitor.bean.YishiJinshiBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;

public class HealthZhiDaoFragment extends BaseFragment {
	
	private TextView yishi_txt,jishi_txt;
	private Button gohsp_btn;
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binding must happen first, because initSetlistener uses gohsp_btn and the response
		// handler writes to both text views.
		initView(getView());
		initSetlistener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on each resume, which replaces both texts with the newest response.
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the container's layout params are not applied to the inflated root.
		View view = inflater.inflate(R.layout.healthzhidao_fragmentlayout, null);
		return view;
	}

	private void initView(View view) {
		yishi_txt = (TextView) view.findViewById(R.id.yishi_txt);
		jishi_txt = (TextView) view.findViewById(R.id.jishi_txt);
		gohsp_btn = (Button) view.findViewById(R.id.gohsp_btn);
	}

	private void initSetlistener() {
		gohsp_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(getActivity(), EpidemicHspListActivity.class);
				// The extra passes through unchanged, and is null if the host intent lacks it.
				mIntent.putExtra("diseaseName",getActivity().getIntent().getStringExtra("diseaseName"));
				startActivity(mIntent);
			}
			
		});
	}
	
	public void initDatas() {
		// Same request pattern as the disease-info screen, but it calls getYsjinshi and parses a
		// YishiJinshiBean; the disease name is re-read from the activity intent on every call.
		RetrofitManager.createService(UserApiService.class).getYsjinshi(getActivity().getIntent().getStringExtra("diseaseName"))
				.onErrorResumeNext(new HttpResultFunc<>())
				.compose(TransformUtils.<YishiJinshiBean>defaultSchedulers())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<YishiJinshiBean>() {
					@Override
					public void onNext(YishiJinshiBean homeinfoBeanResponseData) {
						/*******************
						 * 判断flag 0:成功无返回失败内容，1:成功有返回失败内容
						 ******************/
						if ("1".equals(homeinfoBeanResponseData.getFlag())) { // 有失败消息
							Utils.show(getActivity(), homeinfoBeanResponseData.getErr());
						}else if ("0".equals(homeinfoBeanResponseData.getFlag())) {
							// Each view is checked on its own: a null data object or a null field
							// sets empty text instead of keeping older text.
							if (homeinfoBeanResponseData.getData()!=null&&homeinfoBeanResponseData.getData().getDiseaseYi()!= null) {
								yishi_txt.setText(homeinfoBeanResponseData.getData().getDiseaseYi());
							}else {
								yishi_txt.setText("");
							}
							if (homeinfoBeanResponseData.getData()!=null&&homeinfoBeanResponseData.getData().getDiseaseJi()!= null) {
								jishi_txt.setText(homeinfoBeanResponseData.getData().getDiseaseJi());
							}else {
								jishi_txt.setText("");
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						// Network or parse failures only log and toast; the views keep their
						// previous content.
						Log.e("TAG", "失败="+e.getMessage());		
						Utils.show(getActivity(), "网络异常");
					}
				}, getActivity(), ""));
	}
}
