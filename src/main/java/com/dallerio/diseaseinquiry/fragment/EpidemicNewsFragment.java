/*
 * Shows the disease description and clinical-presentation text for the disease named by the host
 * activity's "diseaseName" intent extra, and offers a button that opens EpidemicHspListActivity
 * for that same disease. onCreateView inflates the layout, onActivityCreated binds the views and
 * the click listener, and onResume requests the data, so the fetch always runs after the views
 * exist. The response flag decides the outcome: "1" shows its error text, "0" fills both text
 * views, and any other value leaves them unchanged.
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
import com.dallerio.diseaseinquiry.bean.DiseaseInfoBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;

public class EpidemicNewsFragment extends BaseFragment {
	
	private TextView jibingmiaoshu_txt,zhengzhuang_txt;
	private Button gohsp_btn;
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the view inflated in onCreateView, and binding must come before
		// initSetlistener, which dereferences gohsp_btn.
		initView(getView());
		initSetlistener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so each return to the fragment sends a new request and
		// rewrites both texts.
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so layout params from the container are not
		// applied to its root.
		View view = inflater.inflate(R.layout.epidemicnews_fragmentlayout, null);
		return view;
	}

	private void initView(View view) {
		jibingmiaoshu_txt = (TextView) view.findViewById(R.id.jibingmiaoshu_txt);
		zhengzhuang_txt = (TextView) view.findViewById(R.id.zhengzhuang_txt);
		gohsp_btn = (Button) view.findViewById(R.id.gohsp_btn);
	}

	private void initSetlistener() {
		gohsp_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(getActivity(), EpidemicHspListActivity.class);
				// Forwards the same extra the data request uses, so the opened screen gets the
				// same disease name; if the extra is absent, null is forwarded.
				mIntent.putExtra("diseaseName",getActivity().getIntent().getStringExtra("diseaseName"));
				startActivity(mIntent);
			}
			
		});
	}
	
	public void initDatas() {
		// The disease name is read from the host activity's intent on each call; results reach the
		// listener below through a ProgressSubscriber built with the activity and an empty string.
		RetrofitManager.createService(UserApiService.class).getDiseaseinfo(getActivity().getIntent().getStringExtra("diseaseName"))
				.onErrorResumeNext(new HttpResultFunc<>())
				.compose(TransformUtils.<DiseaseInfoBean>defaultSchedulers())
				.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<DiseaseInfoBean>() {
					@Override
					public void onNext(DiseaseInfoBean homeinfoBeanResponseData) {
						/*******************
						 * 判断flag 0:成功无返回失败内容，1:成功有返回失败内容
						 ******************/
						if ("1".equals(homeinfoBeanResponseData.getFlag())) { // 有失败消息
							Utils.show(getActivity(), homeinfoBeanResponseData.getErr());
						}else if ("0".equals(homeinfoBeanResponseData.getFlag())) {
							// A null data object and a null field both clear the view, so text
							// from an earlier response is never left showing.
							if (homeinfoBeanResponseData.getData()!=null&&homeinfoBeanResponseData.getData().getDiseasedesc()!= null) {
								jibingmiaoshu_txt.setText(homeinfoBeanResponseData.getData().getDiseasedesc());
							}else {
								jibingmiaoshu_txt.setText("");
							}
							//临床表现
							if (homeinfoBeanResponseData.getData()!=null&&homeinfoBeanResponseData.getData().getClinicalrepresent()!= null) {
								zhengzhuang_txt.setText(homeinfoBeanResponseData.getData().getClinicalrepresent());
							}else {
								zhengzhuang_txt.setText("");
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						// Failures are logged and a generic network-error toast is shown; the
						// texts keep whatever they held before.
						Log.e("TAG", "失败="+e.getMessage());		
						Utils.show(getActivity(), "网络异常");
					}
				}, getActivity(), ""));
	}
}
