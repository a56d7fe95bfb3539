/*
 * Lets the user rate a doctor's service and submit a written review. onCreate binds the views,
 * wires the listeners, then fills the doctor card from Intent extras (docname, idNo, zhicheng,
 * keshi, hsp, docurl), in that order because setData writes to views that initView looks up. The
 * star bar updates the shared source score and the status label, and the anonymity toggle flips
 * isniming. The submit button turns isniming into the type code, then subEvaluate posts docid,
 * user id, score, text and type, and closes the screen when the reply's flag is not "1".
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.NetworkUtils;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;
import com.dallerio.view.RatingBar;

/**
 * 医生服务评价
 */
public class DocEvaluateActivity extends ActivitySupport implements RatingBar.OnRatingChangeListener {
	private TextView next_tv;//提交
	private RatingBar ratingbar;//星星
	private EditText describe_et;//评价内容
	private TextView text_number_tv;//已输入字数
	private TextView is_look_tv;//是否可以匿名查看
	private TextView statusname_tv;//评价状态名称
	private ImageView dochead_img;
	private TextView docname_tv,zhichengkeshi_tv,hspname_tv,docsex_tv;
	/**
	 * Starts true, so a fresh screen is anonymous; initView mirrors it into is_look_tv's selected
	 * state.
	 */
	private boolean isniming = true;//是否匿名
	/**
	 * Holds the last rating passed to onRatingChange; 5 matches the initial setStar(5) and the
	 * "非常满意" label, so submitting without touching the stars sends "5".
	 */
	private int source = 5;//评分星级，默认是最大值
	/**
	 * Sent as-is to subDocevaluate; it is rewritten from isniming only in the submit click
	 * handler, right before subEvaluate.
	 */
	private String type = "0";//是否匿名，1：不匿名；0：匿名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluateservice_layout);
		initView();
		initListener();
		setData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Looked up again on every resume, so the banner reflects connectivity each time the
		// screen returns to the foreground; when offline, tapping it opens the system Settings
		// screen.
		networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
		if(!NetworkUtils.isConnected(this)){
			networkSetting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});
			networkSetting.setVisibility(View.VISIBLE);
		}else{
			networkSetting.setVisibility(View.GONE);
		}
	}
	private void initView(){
		title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("医生评价");
		backImg = (ImageButton) findViewById(R.id.backImg);
		ratingbar = (RatingBar) findViewById(R.id.ratingbar);
		ratingbar.setClickable(true);
		// The initial star count and the status label set below must agree with the default source
		// of 5.
		ratingbar.setStar(5);
		statusname_tv = (TextView) findViewById(R.id.statusname_tv);
		zhichengkeshi_tv = (TextView) findViewById(R.id.zhichengkeshi_tv);
		docsex_tv = (TextView) findViewById(R.id.docsex_tv);
		statusname_tv.setText("非常满意");
		dochead_img = (ImageView) findViewById(R.id.dochead_img);
		docname_tv = (TextView) findViewById(R.id.docname_tv);
		hspname_tv = (TextView) findViewById(R.id.hspname_tv);
		next_tv = (TextView) findViewById(R.id.next_tv);
		describe_et = (EditText) findViewById(R.id.describe_et);//评价的内容
		text_number_tv = (TextView) findViewById(R.id.text_number_tv);//已输入字数
		is_look_tv = (TextView) findViewById(R.id.is_look_tv);//是否可以匿名查看
		is_look_tv.setSelected(isniming);
	}
	
	private void initListener(){
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ratingbar.setOnRatingChangeListener(this);
		next_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // An empty review blocks submission with a prompt; whitespace-only text passes
                // this check.
                if("".equals(describe_et.getText().toString())){
                    Utils.show(DocEvaluateActivity.this,"请您输入对医生的客观评价");
                }else{
                    // Maps the toggle to the server code: selected (true) sends "0", cleared sends
                    // "1".
                    if(isniming){//匿名
                        type = "0";//匿名
                    }else{//不匿名
                        type = "1";
                    }
                    subEvaluate();
                }
            }
        });
		//评价内容显示已输入字数
		describe_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Displays the current length followed by a slash, e.g. 12 characters show "12/"
				// and empty text shows "0/".
				if(s.length() == 0){
					text_number_tv.setText("0/");
				}else{
					text_number_tv.setText(s.length()+"/");
				}
			}
		});
		//是否可以匿名
		is_look_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap inverts the flag and the view's selected state together, so the two
				// stay in step.
				isniming = !isniming;
				is_look_tv.setSelected(isniming);
			}
		});
	}

	//星星选择监听
	@Override
	public void onRatingChange(float RatingCount) {
		// Matches the rating through its float-to-string form, e.g. 3f becomes "3.0"; a fractional
		// value such as 2.5 matches no branch, leaves the label unchanged, and is truncated to 2
		// in source.
		Log.e("TAG","星星个数="+RatingCount);
		if("1.0".equals(""+RatingCount)){//1分
			statusname_tv.setText("恶劣");
		}else if("2.0".equals(""+RatingCount)){//2分
			statusname_tv.setText("差评");
		}else if("3.0".equals(""+RatingCount)){//3分
			statusname_tv.setText("一般");
		}else if("4.0".equals(""+RatingCount)){//4分
			statusname_tv.setText("满意");
		}else if("5.0".equals(""+RatingCount)){//5分
			statusname_tv.setText("非常满意");
		}
		//评分
		source = (int) RatingCount;
	}
	
	//赋值
	private void setData() {
		docname_tv.setText(getIntent().getStringExtra("docname"));
		docsex_tv.setText(Utils.getSexFromIdNo(getIntent().getStringExtra("idNo")));//性别
		zhichengkeshi_tv.setText(getIntent().getStringExtra("zhicheng")+"   "+getIntent().getStringExtra("keshi"));
		hspname_tv.setText(getIntent().getStringExtra("hsp"));
		String docUrl = Constant.ARE_APP_FILE+getIntent().getStringExtra("docurl");
		// Picks the placeholder and error avatar by sex: a missing or empty idNo, or one the
		// helper reads as "男", gets the male image, and any other idNo gets the female one. Every
		// branch crops the photo to a circle and bypasses the memory cache.
		if(getIntent().getStringExtra("idNo") == null || "".equals(getIntent().getStringExtra("idNo"))){
			Glide
				.with(this)
				.load(docUrl)
				.apply(RequestOptions
						.bitmapTransform(new CircleCrop())
						.error(R.mipmap.mandochead)
						.placeholder(R.mipmap.mandochead)
						.skipMemoryCache(true))
				.into(dochead_img);
		}else if("男".equals(Utils.getSexFromIdNo(getIntent().getStringExtra("idNo")))){
			Glide
				.with(this)
				.load(docUrl)
				.apply(RequestOptions
						.bitmapTransform(new CircleCrop())
						.error(R.mipmap.mandochead)
						.placeholder(R.mipmap.mandochead)
						.skipMemoryCache(true))
				.into(dochead_img);
		}else{
			Glide
				.with(this)
				.load(docUrl)
				.apply(RequestOptions
						.bitmapTransform(new CircleCrop())
						.error(R.mipmap.womandochead)
						.placeholder(R.mipmap.womandochead)
						.skipMemoryCache(true))
				.into(dochead_img);
		}
	}
	//提交评价
	private void subEvaluate(){
		// Passes the score as a string, e.g. 4 becomes "4", along with the raw review text and the
		// type code.
		RetrofitManager.createService(UserApiService.class)
						.subDocevaluate(getIntent().getStringExtra("docid"),getUserInfo().getId(),source+"",describe_et.getText().toString(),type)
                        .onErrorResumeNext(new HttpResultFunc<>())
						.compose(TransformUtils.<PublicBean>defaultSchedulers())
						.subscribe(new ProgressSubscriberdialogtwo<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
							@Override
							public void onNext(PublicBean o) {
								// A null reply is ignored, leaving the screen open with no
								// message.
								if(o == null){
									return;
								}
								// Flag "1" means the server rejected the review and its err text
								// is shown; any other flag counts as success and closes the
								// screen.
								if("1".equals(o.getFlag())){
									Utils.show(DocEvaluateActivity.this,o.getErr());
								}else{
									Utils.show(DocEvaluateActivity.this,"评价成功");
									finish();
								}
							}

							// Errors reaching this callback show a generic network-error toast and
							// keep the screen open, so the user can submit again.
							@Override
							public void onError(Throwable e) {
								Log.e("TAG","失败="+e.getMessage());
								Utils.show(DocEvaluateActivity.this,"网络异常");
							}
						}, this,""));
	}


	
}
