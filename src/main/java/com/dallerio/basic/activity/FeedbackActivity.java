/*
 * Collects user feedback: a type chosen from a popup list, plus free text whose
 * remaining-characters counter counts down from 50. Tapping the type field calls showPopupWindow,
 * which fetches the types from baseFunctionAction.do until one fetch succeeds and caches them in
 * list; every later tap builds a fresh popup from that cache. Taps in the popup record selectType,
 * and the confirm button copies that entry into feedBack and the type label. The commit button
 * sends only the user id and the content text through UserApiService.feedBack, finishing on a
 * non-"1" flag. While the popup is shown the activity window is dimmed, and its dismiss listener
 * restores it.
 */
package com.dallerio.basic.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.basic.adapter.FeedBackAdapter;
import com.dallerio.basic.bean.PhoneFeedbackMaster;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.HttpsGetDataTask;
import com.dallerio.util.JsonUtils;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 意见反馈接口
 */
public class FeedbackActivity extends ActivitySupport implements View.OnClickListener {

	/** 反馈选择 */
	private TextView feedbackKind;
	/** 反馈内容 */
	private EditText feedbackContent;
	/** 剩余评价字数 */
	private TextView textNumLeft;
	/** 提交按钮 */
	private Button commit;
	private PopupWindow popupWindow;
	private Button btCacle;
	private Button btComit;
	/** 选中的反馈类型位置，-1表示未选择 */
	private int selectType = -1;
	/**
	 * Cache of feedback types, filled by the first successful fetch; once it is non-empty,
	 * showPopupWindow skips the network. Its indexes are the popup positions stored in selectType.
	 */
	private List<PhoneFeedbackMaster> list = new ArrayList<PhoneFeedbackMaster>();
	/**
	 * Set on confirm to the chosen entry of list.
	 */
	private PhoneFeedbackMaster feedBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_feedback_actvity);
		initViews();
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		((TextView) findViewById(com.baidu.ocr.ui.R.id.title)).setText("意见反馈");

		ImageButton backButton = (ImageButton) findViewById(R.id.backImg);
		backButton.setOnClickListener(this);
		backButton.setVisibility(View.VISIBLE);

		feedbackKind = (TextView) findViewById(R.id.feedback_kinds);
		feedbackKind.setOnClickListener(this);
		
		// 用于帮助加载HTML所包含的图片引用的类   
		Html.ImageGetter imgGetter = new Html.ImageGetter() {   

		    // Treats each img src in the hint HTML as a numeric drawable resource id and bounds
		    // the drawable to a 30x30 box, so it sits inline with the hint text.
		    @Override   
		    public Drawable getDrawable(String source) {   
		    	// source为图片资源id，图片固定显示为30x30
		    	int id = Integer.parseInt(source);
		        Drawable drawable = getResources().getDrawable(id);   
		        drawable.setBounds(0, 0, 30, 30);   
		        return drawable;   
		    }
		};    
		feedbackContent = (EditText) findViewById(R.id.feedbackcontent);
		textNumLeft=(TextView) findViewById(R.id.textNumLeft);
		
		
		// The hint is HTML so that an icon can precede the text; the src value is resolved through
		// imgGetter above.
		feedbackContent.setHint(Html.fromHtml("<img src=\"2131427508\" /> 请在此输入您想对我们说的话", imgGetter, null));     
		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(this);
		feedbackContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Counts down from 50, e.g. 12 characters show "38".
				int textLeft = 50-s.length();
				textNumLeft.setText(textLeft+"");
			}
		});
	}

	/**
	 * 展示popWindow
	 */
	@SuppressWarnings("deprecation")
	private void showPopupWindow(View view) {
		// Reuses the cached types, so the network call repeats only until one fetch has filled the
		// list.
		if(list != null && list.size()>0){
			initPopupWindow(list);
			return;
		}
		String url = Constant.BASE_INTERFACE_ADDRESS+"/baseFunctionAction.do";
		Map<String ,String> params = new HashMap<String,String>();
		params.put("verbId", "queryFeedBack");
		params.put("deviceType", "android");
		// The progress dialog is started before the background request and stopped first thing in
		// the result handler, before any early return.
		HttpsGetDataTask task = new HttpsGetDataTask(url,params,this){
			@Override
			protected void onPreExecute() {
				startProgressDialog();
			}
			@Override
			protected void onPostExecute(String result) {
				stopProgressDialog();
				if(StringUtil.isEmpty(result)){
					Toast.makeText(FeedbackActivity.this, "获取反馈类形失败" , Toast.LENGTH_SHORT).show();
					return;
				}
				Log.e("result", result);
				try {
					JSONObject jobj = new JSONObject(result);
					// Only flag "0" with a non-empty data array counts as success; every other
					// path, including a parse exception, shows the same load-failure toast and
					// opens no popup.
					if("0".equals(jobj.getString("flag"))){
						JSONArray jarray = jobj.getJSONArray("data");
						if(jarray != null && jarray.length() > 0 ){
							// Clearing before refilling keeps a single copy of each type if this
							// handler runs again.
							list.clear();
							for(int i=0;i<jarray.length();i++){
								String json = jarray.getString(i);
								// Each array element is read back as a JSON string and mapped to a
								// PhoneFeedbackMaster.
								PhoneFeedbackMaster master = JsonUtils.fromJson(json, PhoneFeedbackMaster.class);
								list.add(master);
							}
						}else{
							Toast.makeText(FeedbackActivity.this, "获取反馈类形失败" , Toast.LENGTH_SHORT).show();
							return;
						}
					}else{
						Toast.makeText(FeedbackActivity.this, "获取反馈类形失败" , Toast.LENGTH_SHORT).show();
						return;
					}
					initPopupWindow(list);
				} catch (Exception e) {
					Toast.makeText(FeedbackActivity.this, "获取反馈类形失败" , Toast.LENGTH_SHORT).show();
					Log.e("获取反馈类形失败", e.getMessage());
					e.printStackTrace();
				}
			};
		};
		task.execute();
		
	}



	private void initPopupWindow(List<PhoneFeedbackMaster> list) {
		// A new PopupWindow is built on every call, so its adapter and listeners always reflect
		// the current list.
		popupWindow = new PopupWindow();
		View contentView = LayoutInflater.from(this).inflate(R.layout.basic_push_down_popup_layout, null);
		btCacle = (Button) contentView.findViewById(R.id.btCacleType);
		btComit = (Button) contentView.findViewById(R.id.btComitType);
		btCacle.setOnClickListener(this);
		btComit.setOnClickListener(this);
		
		ListView popup_listview = (ListView) contentView.findViewById(R.id.popup_listview);
		final FeedBackAdapter adapter = new FeedBackAdapter(list,this);
		popup_listview.setAdapter(adapter);
		popup_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter's map links list positions to their arrow ImageViews; only rows
				// present in that map are repainted, with the tapped one shown as selected.
				Map<Integer, ImageView> map = adapter.getMap();
				adapter.setSelect(position);
				// Recorded at once, before confirm; cancelling later does not reset it.
				selectType = position;
				for(Map.Entry<Integer, ImageView> entry:map.entrySet()){
					if(position == entry.getKey()){
						entry.getValue().setImageResource(R.mipmap.arrow_select);
					}else{
						entry.getValue().setImageResource(R.mipmap.arrow_normal);
					}
				}
			}
		});
		popupWindow.setContentView(contentView);
		// Sizes the popup from the heartTitle view's current width, e.g. a width of 1080 px gives
		// a height of (int)(1080*0.944) = 1019 px.
		int width = findViewById(R.id.heartTitle).getWidth();
		popupWindow.setWidth(width);
		popupWindow.setHeight((int)(width*0.944));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimBottom1);
		
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// Semi-transparent black backdrop behind the list.
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setTouchable(true);
		
		//设置popupwindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
		popupWindow.showAtLocation((View) findViewById(R.id.heartTitle), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		//获得window窗口的属性
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
		//设置背景颜色变暗
		lp.alpha = 0.7f;
		//设置窗口属性
		getWindow().setAttributes(lp);
		
		//设置popupwindow关闭监听，当popupwindow关闭，背景恢复1f
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			// Every dismissal, whether by cancel, confirm or otherwise, undoes the 0.7 dimming
			// applied when the popup was shown.
			@Override
			public void onDismiss() {
				closeWindow();
			}
		});
		
	}

	/**
	 * 重新设置window恢复背景
	 */
	private void closeWindow() {
		// Restores full opacity to the activity window.
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
		//背景恢复
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		
	}
	
	/**
	 * A null reply does nothing, flag "1" shows the server's err message, and any other flag
	 * toasts success and finishes the activity.
	 */
	private void doCommitFeedBack() {
		RetrofitManager.createService(UserApiService.class)
				.feedBack(getUserInfo().getId(),feedbackContent.getText().toString())
				.onErrorResumeNext(new HttpResultFunc<>())
				.compose(TransformUtils.<PublicBean>defaultSchedulers())
				.subscribe(new ProgressSubscriberdialogtwo<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
					@Override
					public void onNext(PublicBean o) {
						if(o == null){
							return;
						}
						if("1".equals(o.getFlag())){
							Utils.show(FeedbackActivity.this,o.getErr());
						}else{
							Toast.makeText(FeedbackActivity.this, "反馈意见提交成功", Toast.LENGTH_SHORT).show();
							finish();
						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e("TAG","失败="+e.getMessage());
						Utils.show(FeedbackActivity.this,"网络异常");
					}
				}, this,""));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.backImg:
				finish();
			break;
			case R.id.feedback_kinds:
				showPopupWindow(v);
			break;
			case R.id.commit:
				doCommitFeedBack();
			break;
			case R.id.btCacleType:
				// Cancel only dismisses; the dismiss listener then restores the dimmed window.
				popupWindow.dismiss();
			break;
			case R.id.btComitType:
				// -1 means no row was tapped, so confirm just closes the popup; otherwise the
				// tapped type fills the label and feedBack.
				if(selectType >= 0){
					feedBack = list.get(selectType);
					feedbackKind.setText(list.get(selectType).getPhoneFeedbackType());
				}
				popupWindow.dismiss();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
