/*
 * Disease lookup screen: on start it fetches a list of common diseases and lays each out as a
 * colored tag in a flow layout, and the search button fetches matches for the typed name into
 * searchlist, shown in an overlay ListView. Tapping a tag or a result row opens
 * EpidemicDetaileFrameActivity with the disease name. The ListView's visibility is shared state:
 * search results show it, while typing, result taps and taps on the surrounding panels hide it.
 * The colors list must be filled before initAddadapter reads it by tag index.
 */
package com.dallerio.diseaseinquiry.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.diseaseinquiry.adapter.EpidemicTxtAdapter;
import com.dallerio.diseaseinquiry.bean.CommonDiseaseFindBean;
import com.dallerio.diseaseinquiry.bean.CommonDiseaseFindDataListBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;
import com.dallerio.view.XCFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EpidemicDiseaseActivity extends ActivitySupport implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	private TextView title, close;
	private ImageView backImg;
	private ListView listview;
	/**
	 * Last text seen by the watcher; it is public and static, so it outlives this instance, and it
	 * is reset to empty when a result row is chosen.
	 */
	public static String Inputtxt;
	private EditText edittext;
	private XCFlowLayout xcflowlayout;
	private View thisview;
	/**
	 * datas backs the tags; searchlist is the adapter's own backing list, so it is changed in
	 * place and followed by notifyDataSetChanged.
	 */
	private List<CommonDiseaseFindDataListBean> datas = new ArrayList<CommonDiseaseFindDataListBean>(),searchlist=new ArrayList<>();
	/**
	 * Screen width in pixels, read once in onCreate and used to size each tag.
	 */
	private int width =0;
	private LinearLayout ztbg_ll;
	private TextView search_txt;
	private RelativeLayout search_rl;
	/**
	 * Background drawable ids, one per tag index, built in initData before any tag is added.
	 */
	private List<Integer> colors = new ArrayList<Integer>();
	private EpidemicTxtAdapter adapter;
	private String year;
	private RelativeLayout cjjb_rl;

	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			Inputtxt = String.valueOf(s);
			// The list reappears only when the box is cleared and earlier results remain; any
			// non-empty text hides it until the next search.
			if (Inputtxt.equals("") && searchlist.size()!=0){
				listview.setVisibility(View.VISIBLE);
			}else {
				listview.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int before,
									  int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Shared by the panels around the list and also handed to the adapter; every handled id only
	 * hides the result list, and other ids are ignored.
	 */
	private View.OnClickListener listener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.xcflowlayout:
					listview.setVisibility(View.GONE);
					break;
				case R.id.ztbg_ll:
					listview.setVisibility(View.GONE);
					break;
				case R.id.search_rl:
					listview.setVisibility(View.GONE);
					break;
				case R.id.cjjb_rl:
					listview.setVisibility(View.GONE);
					break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.epidemicdiseaseactivity);
		thisview = LayoutInflater.from(this).inflate( R.layout.epidemicdiseaseactivity, null);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Read before initData so initAddadapter can derive tag widths from it.
		width = wm.getDefaultDisplay().getWidth();
		initView();
		initListener();
		initAdapter();
		initData();
	}

	public void initView() {
		listview= (ListView)findViewById(R.id.listview);
		title = (TextView) findViewById(R.id.title);
		close = (TextView) findViewById(R.id.function_textview);
		title.setText("疾病查询");
		backImg = (ImageView) findViewById(R.id.backImg);
		xcflowlayout = (XCFlowLayout) findViewById(R.id.xcflowlayout);
		edittext = (EditText) findViewById(R.id.edittext);
		search_txt = (TextView) findViewById(R.id.search_txt);
		ztbg_ll = (LinearLayout) findViewById(R.id.ztbg_ll);
		search_rl = (RelativeLayout) findViewById(R.id.search_rl);
		cjjb_rl = (RelativeLayout) findViewById(R.id.cjjb_rl);
		setDrawable();
	}

	private void setDrawable() {
		Drawable drawable = getResources().getDrawable( R.mipmap.diary_fangdajing);
		// setCompoundDrawables draws within bounds already set on the drawable, so this 29-pixel
		// square fixes the icon size.
		drawable.setBounds(0, 0, 29, 29);
		edittext.setCompoundDrawables(drawable, null, null, null);
	}

	public void initListener() {
		edittext.addTextChangedListener(watcher);
		listview.setOnItemClickListener(this);
		backImg.setOnClickListener(this);
		close.setOnClickListener(this);
		search_txt.setOnClickListener(this);
		xcflowlayout.setOnClickListener(listener);
		ztbg_ll.setOnClickListener(listener);
		search_rl.setOnClickListener(listener);
		cjjb_rl.setOnClickListener(listener);
	}

	private void initAdapter() {
		// The adapter keeps a reference to searchlist itself, which is why results are cleared and
		// refilled rather than the list replaced.
		adapter = new EpidemicTxtAdapter(this, searchlist, listener);
		listview.setAdapter(adapter);
	}

	public void initData() {
		RetrofitManager.createService(UserApiService.class).findCommondisease("","")
				.onErrorResumeNext(new HttpResultFunc<CommonDiseaseFindBean>())
				.compose(TransformUtils.<CommonDiseaseFindBean>defaultSchedulers())
				.subscribe(new ProgressSubscriber<CommonDiseaseFindBean>(new SubscriberOnNextListener<CommonDiseaseFindBean>() {
					@Override
					public void onNext(CommonDiseaseFindBean result) {
						// Flag "1" shows the server's error text, flag "0" builds the tags, and
						// any other flag is ignored.
						if ("1".equals(result.getFlag())) {
							Utils.show(EpidemicDiseaseActivity.this, result.getErr());
						}else if ("0".equals(result.getFlag())){
							colors.clear();
							datas.addAll(result.getData().getDataList());
							if(datas.size()!=0) {
								// Adds one block of eight drawables for every multiple of 7 up to
								// the item count, and the loop below adds one more, giving
								// 8*(n/7+1) entries, always at least n. Example: 15 items give
								// blocks at 7 and 14 plus the final one, 24 entries.
								for (int i =1;i<datas.size()+1;i++){
									if(i%7==0){
										for(int j=0;j<8;j++){
											switch (j){
												case 0:
													colors.add(R.drawable.epidemicdisease_xcone_bg);
													break;
												case 1:
													colors.add(R.drawable.epidemicdisease_xctwo_bg);
													break;
												case 2:
													colors.add(R.drawable.epidemicdisease_xcthree_bg);
													break;
												case 3:
													colors.add(R.drawable.epidemicdisease_xcfour_bg);
													break;
												case 4:
													colors.add(R.drawable.epidemicdisease_xcfive_bg);
													break;
												case 5:
													colors.add(R.drawable.epidemicdisease_xcsix_bg);
													break;
												case 6:
													colors.add(R.drawable.epidemicdisease_xcseven_bg);
													break;
												case 7:
													colors.add(R.drawable.epidemicdisease_xceight_bg);
													break;
											}
										}
									}
								}
								// Every block lists the same eight drawables in the same order, so
								// colors.get(i) is the (i mod 8)th drawable and tag colors cycle
								// every eight tags.
								for(int j=0;j<8;j++){
									switch (j){
										case 0:
											colors.add(R.drawable.epidemicdisease_xcone_bg);
											break;
										case 1:
											colors.add(R.drawable.epidemicdisease_xctwo_bg);
											break;
										case 2:
											colors.add(R.drawable.epidemicdisease_xcthree_bg);
											break;
										case 3:
											colors.add(R.drawable.epidemicdisease_xcfour_bg);
											break;
										case 4:
											colors.add(R.drawable.epidemicdisease_xcfive_bg);
											break;
										case 5:
											colors.add(R.drawable.epidemicdisease_xcsix_bg);
											break;
										case 6:
											colors.add(R.drawable.epidemicdisease_xcseven_bg);
											break;
										case 7:
											colors.add(R.drawable.epidemicdisease_xceight_bg);
											break;
									}
								}
								// Tags are added in list order, so index i matches both datas and
								// colors.
								for (int i = 0; i < datas.size(); i++) {
									initAddadapter(datas.get(i).getItemName(), i);
								}
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						// On failure nothing is added, so the flow layout stays empty and only the
						// network message appears.
						Log.e("TAG", "失败=" + e.getMessage());
						Utils.show(EpidemicDiseaseActivity.this, "网络异常");
					}
				}, this, ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			finish();
			break;
		case R.id.search_txt:
			// Empty text gets a toast prompt instead of a request; whitespace-only text is still
			// sent.
			if(edittext.getText().toString().equals("")){
				Toast.makeText(EpidemicDiseaseActivity.this, "请输入搜索内容！",Toast.LENGTH_LONG).show();
			}else {
				initsearchDatas(edittext.getText().toString());
			}
			break;
		case R.id.function_textview:
			// Delegates to the inherited systemApplcation rather than just finishing this
			// activity.
			systemApplcation.backToMain();
			break;
		default:
			break;
		}
	}

	public void initsearchDatas(String itemName) {
		RetrofitManager.createService(UserApiService.class).searchDisease(itemName,"","")
				.onErrorResumeNext(new HttpResultFunc<CommonDiseaseFindBean>())
				.compose(TransformUtils.<CommonDiseaseFindBean>defaultSchedulers())
				.subscribe(new ProgressSubscriber<CommonDiseaseFindBean>(new SubscriberOnNextListener<CommonDiseaseFindBean>() {
					@Override
					public void onNext(CommonDiseaseFindBean result) {
						// On flag "1" the previous results stay in place; otherwise they are
						// cleared and the adapter notified at once, so an empty or non-"0" reply
						// leaves no old rows showing.
						if ("1".equals(result.getFlag())) {
							Utils.show(EpidemicDiseaseActivity.this, result.getErr());
						}else{
							searchlist.clear();
							adapter.notifyDataSetChanged();
							if ("0".equals(result.getFlag())){
								// Null data, a null list and an empty list are all treated as no
								// match and produce a message instead of opening the list.
								if(result.getData()==null||result.getData().getDataList()==null||result.getData().getDataList().size()==0){
									Utils.show(EpidemicDiseaseActivity.this, "查无此病");
								}else {
									searchlist.addAll(result.getData().getDataList());
									adapter.notifyDataSetChanged();
									// Visibility is forced on here even though the watcher hides
									// the list whenever the box holds text.
									listview.setVisibility(View.VISIBLE);
								}
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						Log.e("TAG", "失败=" + e.getMessage());
						Utils.show(EpidemicDiseaseActivity.this, "网络异常");
					}
				}, this, ""));
	}
	
	
	/**
	 * The time parameter receives the disease name. Precondition: colors must already hold an
	 * entry at index i.
	 */
	public void initAddadapter(String time, int i) {
		Log.e("TAG", "width==" + width);
		// Splits the width less 80 pixels into thirds: a width of 1080 gives (1080-80)/3 = 333,
		// and the text is set 10 narrower at 323 pixels.
		int widths = (width - 80) / 3;
		Log.e("TAG", "个体widths==" + widths);
		// Spacing is reapplied on every call with the same values.
		xcflowlayout.setHorizontalSpacing(18.0f);
		xcflowlayout.setVerticalSpacing(24.0f);
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams( ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 5;
		layoutParams.rightMargin = 5;
		layoutParams.topMargin = 5;
		layoutParams.bottomMargin = 5;
		// The fixed 70-pixel height overrides the WRAP_CONTENT height passed to the constructor.
		layoutParams.height = 70;
		final TextView view = new TextView(this);
		view.setText(time);
		view.setTextSize(12);
		view.setWidth(widths - 10);
		view.setSingleLine(true);
		// Long names stay on one line and end in an ellipsis, so every tag keeps the same width
		// and height.
		view.setEllipsize(TextUtils.TruncateAt.END);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(getResources().getColor(R.color.white));
		view.setBackgroundResource(colors.get(i));
		view.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				listview.setVisibility(View.GONE);
				Intent intent = new Intent(EpidemicDiseaseActivity.this, EpidemicDetaileFrameActivity.class);
				// Reads the name back from the tag's own text, which is why view is final.
				intent.putExtra("diseaseName", view.getText().toString());
				intent.putExtra("yeatDate", "");
				startActivity(intent);
			}
		});
		xcflowlayout.addView(view, layoutParams);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, EpidemicDetaileFrameActivity.class);
		// position indexes searchlist directly, since it is the adapter's backing list.
		intent.putExtra("diseaseName", searchlist.get(position).getItemName());
		intent.putExtra("yeatDate", "");
		// Only the static field is reset; the edit box keeps its text.
		Inputtxt="";
		listview.setVisibility(View.GONE);
		startActivity(intent);
	}
}
