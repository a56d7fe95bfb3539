/*
 * Shows the user's weight screen: a latest reading with a low/normal/high label, and a line chart
 * of readings for the period picked on a three-button radio group. getSelectdata fetches the data
 * over Retrofit/RxJava, stores it in the shared bean field and calls showChart, which draws from
 * that field only. When a reply carries no readings, a one-point placeholder with value "-1" is
 * stored instead, so showChart always has at least one entry. A sex/height dialog fills the sex
 * and height fields, which gate and feed the manual-entry and device-measure screens. Views must
 * be looked up in initView before initListener attaches handlers to them.
 */
package com.dallerio.healthmonitor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthmonitor.bean.TodayBean;
import com.dallerio.healthmonitor.bean.TodayDataBean;
import com.dallerio.healthmonitor.bean.TodayDataListBean;
import com.dallerio.healthmonitor.bean.TodayDataListItemBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.util.XAxisValueFormatter;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_selectheight_Public;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 体重
 */

public class WeightActivity extends ActivitySupport {
	private ImageView share_btn;
	private RadioGroup radiogroup;
	private RadioButton left_rb, middle_rb, right_rb;
	private LineChart mLineChart;
	private LinearLayout sgjl_ll;
	private ImageView height_iv;//修改身高
	private LinearLayout sbcl_ll;
	/**
	 * Empty until the dialog's submit sets it to "0" or "1"; while empty, the click handlers fall
	 * back to the profile's health sex code.
	 */
	private String sex = "";
	/**
	 * Height text taken from the dialog's wheel; it is only passed on to the manual-entry screen.
	 */
	private String height = "";
	private TextView flagstr_tv;
	private TextView todaydate_tv;//测量日期
	/**
	 * The first ten characters of this pattern are yyyy-MM-dd, which the placeholder entries cut
	 * out as their create date.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Taken once when the activity is created, so both the date label and placeholder dates use
	 * that moment rather than the time of each refresh.
	 */
	private Date date = new Date(System.currentTimeMillis());
	private TextView value_tv;// 体重值
	private TextView chartwushuju_tv;//图表无数据提示
	/**
	 * Chart source written by every getSelectdata outcome and read by showChart; once a reply or
	 * fallback has set it, it is never null and its list is never empty.
	 */
	private TodayDataBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_layout);
		// initView runs before initListener because the handlers are attached to views that
		// initView looks up.
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen reloads period "0" and resets the radio group to its left
		// button. If another button was checked, checking left_rb also fires the group's change
		// handler, which requests period "0" as well.
		getSelectdata("0");
		left_rb.setChecked(true);
		middle_rb.setChecked(false);
		right_rb.setChecked(false);
	}

	private void initView() {
		// title and backImg are not declared here and are assigned as members inherited from
		// ActivitySupport.
		title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("体重");
		backImg = (ImageButton) findViewById(R.id.backImg);
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		left_rb = (RadioButton) findViewById(R.id.left_rb);
		middle_rb = (RadioButton) findViewById(R.id.middle_rb);
		right_rb = (RadioButton) findViewById(R.id.right_rb);
		mLineChart = (LineChart) findViewById(R.id.mLineChart);
		sgjl_ll = (LinearLayout) findViewById(R.id.sgjl_ll);
		share_btn = (ImageView) findViewById(R.id.share_btn);
		height_iv = (ImageView) findViewById(R.id.height_iv);
		sbcl_ll = (LinearLayout) findViewById(R.id.sbcl_ll);
		todaydate_tv = (TextView) findViewById(R.id.todaydate_tv);
		value_tv = (TextView) findViewById(R.id.value_tv);
		flagstr_tv = (TextView) findViewById(R.id.flagstr_tv);
		// Set once here; data replies do not update this label.
		todaydate_tv.setText(sdf.format(date));//测量日期
		chartwushuju_tv = findViewById(R.id.chartwushuju_tv);
	}

	private void initListener() {
		backImg.setOnClickListener(listener);
		share_btn.setOnClickListener(listener);
		sgjl_ll.setOnClickListener(listener);
		height_iv.setOnClickListener(listener);
		sbcl_ll.setOnClickListener(listener);

		// Maps each radio button to the period code sent to the server: left "0", middle "1",
		// right "2".
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				switch (i) {
					case R.id.left_rb:
						getSelectdata("0");
						break;
					case R.id.middle_rb:
						getSelectdata("1");
						break;
					case R.id.right_rb:
						getSelectdata("2");
						break;
				}
			}
		});
	}

	private void initData() {

	}

	/**
	 * One handler serves both the screen's buttons and, once the dialog is open, its submit and
	 * cancel buttons, which is why dialog ids appear among the cases.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.backImg:
					finish();
					break;
				case R.id.share_btn: // 历史记录
					Intent intent = new Intent(WeightActivity.this, WeightRecordActivity.class);
					startActivity(intent);
					break;
				case R.id.sgjl_ll:   // 录入
					// A sex picked in the dialog during this session takes precedence and is sent
					// with the dialog's height.
					if (sex != "") {
						Intent sgjl_ll_intent = new Intent(WeightActivity.this, WeightentryActivity.class);
						sgjl_ll_intent.putExtra("sex", sex);
						sgjl_ll_intent.putExtra("height", height);
						startActivity(sgjl_ll_intent);
					} else {
						// Otherwise the profile must already hold a sex code; if it is blank, a
						// toast asks the user to set age and height and nothing opens.
						if (StringUtil.isBlank(getUserInfo().getHealthSexCode())) {
							Utils.show(WeightActivity.this, "请选择年龄身高后录入体重信息");
						} else {
							Intent sgjl_ll_intent = new Intent(WeightActivity.this, WeightentryActivity.class);
							sgjl_ll_intent.putExtra("sex", getUserInfo().getHealthSexCode());
							sgjl_ll_intent.putExtra("height", getUserInfo().getHealthHeight());
							startActivity(sgjl_ll_intent);
						}
					}
					break;
				case R.id.sbcl_ll:
					// Same gate as manual entry, but the device screen only receives the "体重"
					// flag, not sex or height.
					if (sex != "") {
						Intent sbcl_ll_intent = new Intent(WeightActivity.this, ToolConnectActivity.class);
						sbcl_ll_intent.putExtra("flag", "体重");
						startActivity(sbcl_ll_intent);
					} else {
						if (StringUtil.isBlank(getUserInfo().getHealthSexCode())) {
							Utils.show(WeightActivity.this, "请选择年龄身高后录入体重信息");
						} else {
							Intent sbcl_ll_intent = new Intent(WeightActivity.this, ToolConnectActivity.class);
							sbcl_ll_intent.putExtra("flag", "体重");
							startActivity(sbcl_ll_intent);
						}
					}
					break;
				case R.id.height_iv:
					//选择年龄身高
					common_dialog_public = new Common_Dialog_selectheight_Public(WeightActivity.this, new BaseDialogClickListener() {
						@Override
						public void onDialogItemClick(View v, Object obj) {
							switch (v.getId()) {
								case R.id.dialog_submit:
									common_dialog_public.dismiss();
									break;
								default:
									break;
							}
						}
					});
					common_dialog_public.show();
					// Called after show(); a View holds a single click listener, so from here on
					// submit and cancel clicks reach the cases below.
					common_dialog_public.dialog_submit.setOnClickListener(listener);
					common_dialog_public.dialog_cancle.setOnClickListener(listener);
					break;
				case R.id.dialog_submit:
					// The wheel item "男" (male) maps to "0"; any other item maps to "1".
					if ("男".equals(common_dialog_public.sex_wheelview.getSeletedItem())) {
						sex = "0";
					} else {
						sex = "1";
					}
					// Saved only in memory, so a new activity instance starts again with empty sex
					// and height.
					height = common_dialog_public.height_wheelview.getSeletedItem();
					common_dialog_public.dismiss();
					break;
				case R.id.dialog_cancle:
					common_dialog_public.dismiss();
					break;
				default:
					break;
			}
		}
	};

	private Common_Dialog_selectheight_Public common_dialog_public;


	/**
	 * 获取数据
	 */
	public void getSelectdata(final String datetype) {
		// Fetches readings for the current user with the fixed second argument "2" and the chosen
		// period. onErrorResumeNext and the default schedulers handle errors and threading, and
		// ProgressSubscriber forwards results to the callbacks below.
		RetrofitManager.createService(UserApiService.class)
				.getTodaydata(getUserInfo().getId(), "2", datetype)
				.onErrorResumeNext(new HttpResultFunc<TodayBean>())
				.compose(TransformUtils.<TodayBean>defaultSchedulers())
				.subscribe(new ProgressSubscriber<TodayBean>(new SubscriberOnNextListener<TodayBean>() {
					@Override
					public void onNext(TodayBean bean) {
						// A null reply leaves bean and the chart as they were.
						if (bean == null) {
							return;
						}
						// Flag "1" marks a failed reply: its error text is shown, the previous
						// data is kept if present (otherwise a placeholder is built), and the
						// chart is redrawn.
						if ("1".equals(bean.getFlag())) {
							Utils.show(WeightActivity.this, bean.getErr());
							if (WeightActivity.this.bean != null && WeightActivity.this.bean.getDataList() != null && WeightActivity.this.bean.getDataList().size() != 0) {
								chartwushuju_tv.setVisibility(View.GONE);
							} else {
								//无数据时用占位数据画图
								WeightActivity.this.bean = new TodayDataBean();
								List<TodayDataListBean> list = new ArrayList<>();
								TodayDataListBean dataListBean = new TodayDataListBean();
								dataListBean.setCreateDate(sdf.format(date).substring(0, 10));
								TodayDataListItemBean itemBean = new TodayDataListItemBean();
								itemBean.setItemValue("-1");
								dataListBean.setHealthLastItem(itemBean);
								list.add(dataListBean);
								WeightActivity.this.bean.setDataList(list);
								chartwushuju_tv.setVisibility(View.GONE);
							}
							showChart();
							return;
						}
						// Only period "0" updates the headline value and label, using the first
						// list element as the latest reading.
						if ("0".equals(datetype)) {
							if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
								TodayDataListItemBean item = bean.getData().getDataList().get(0).getHealthLastItem();
								value_tv.setText(item.getItemValue());
								// Standard flag "-1" gives orange "偏低" (low), "0" green "正常"
								// (normal), and "1" red "偏高" (high). Any other flag leaves the
								// previous text and colour.
								if ("-1".equals(item.getStandardFlag())) {
									flagstr_tv.setText("偏低");
									flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_ff9900));
								} else if ("0".equals(item.getStandardFlag())) {
									flagstr_tv.setText("正常");
									flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_00cc33));
								} else if ("1".equals(item.getStandardFlag())) {
									flagstr_tv.setText("偏高");
									flagstr_tv.setTextColor(getResources().getColor(R.color.red));
								}
							}
						}
						// Replaces the stored data even when the reply's list is empty; the check
						// below then swaps in the placeholder.
						WeightActivity.this.bean = bean.getData();
						if (WeightActivity.this.bean != null && WeightActivity.this.bean.getDataList() != null && WeightActivity.this.bean.getDataList().size() != 0) {
							chartwushuju_tv.setVisibility(View.GONE);
						} else {
							//无数据时用占位数据画图
							WeightActivity.this.bean = new TodayDataBean();
							List<TodayDataListBean> list = new ArrayList<>();
							TodayDataListBean dataListBean = new TodayDataListBean();
							dataListBean.setCreateDate(sdf.format(date).substring(0, 10));
							TodayDataListItemBean itemBean = new TodayDataListItemBean();
							itemBean.setItemValue("-1");
							dataListBean.setHealthLastItem(itemBean);
							list.add(dataListBean);
							WeightActivity.this.bean.setDataList(list);
							chartwushuju_tv.setVisibility(View.GONE);
						}
						showChart();
					}

					@Override
					public void onError(Throwable e) {
						Log.e("TAG", "失败=" + e.getMessage());
						Utils.show(WeightActivity.this, "网络异常");
						if (WeightActivity.this.bean != null && WeightActivity.this.bean.getDataList() != null && WeightActivity.this.bean.getDataList().size() != 0) {
							chartwushuju_tv.setVisibility(View.GONE);
						} else {
							//无数据时用占位数据画图
							WeightActivity.this.bean = new TodayDataBean();
							List<TodayDataListBean> list = new ArrayList<>();
							TodayDataListBean dataListBean = new TodayDataListBean();
							dataListBean.setCreateDate(sdf.format(date).substring(0, 10));
							TodayDataListItemBean itemBean = new TodayDataListItemBean();
							itemBean.setItemValue("-1");
							dataListBean.setHealthLastItem(itemBean);
							list.add(dataListBean);
							WeightActivity.this.bean.setDataList(list);
							chartwushuju_tv.setVisibility(View.GONE);
						}
						showChart();
					}
				}, this, ""));
	}

	/**
	 * Requires bean to be non-null with a non-empty list, which every path in getSelectdata
	 * ensures. Also, each create date must be at least ten characters and each item value must
	 * parse as a float.
	 */
	public void showChart() {
		Log.e("TAG", "集合===" + bean.getDataList().size());
		final String[] mMonths = new String[bean.getDataList().size()];
		for (int i = 0; i < bean.getDataList().size(); i++) {
			// Builds an axis label as month.day without leading zeros. For example, a date ending
			// "-03-07" gives "3.7", and one ending "-11-20" gives "11.20".
			mMonths[i] = ("0".equals(bean.getDataList().get(i).getCreateDate().substring(5, 6)) ? bean.getDataList().get(i).getCreateDate().substring(6, 7) : bean.getDataList().get(i).getCreateDate().substring(5, 7)) +
					"." +
					("0".equals(bean.getDataList().get(i).getCreateDate().substring(8, 9)) ? bean.getDataList().get(i).getCreateDate().substring(9, 10) : bean.getDataList().get(i).getCreateDate().substring(8, 10));
		}
		List<Entry> yVals = new ArrayList<>();
		for (int i = 0; i < bean.getDataList().size(); i++) {
			// x is the list index and y the parsed item value; a non-numeric value throws
			// NumberFormatException and stops the drawing.
			yVals.add(new Entry(i, Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue())));
		}
		//线性图例
		LineDataSet lineDataSet = new LineDataSet(yVals, "");
		//线的色值
		lineDataSet.setColors(new int[]{getResources().getColor(R.color.bg_color_f47920)});
		//设置线的宽度
		lineDataSet.setLineWidth(1F);
		//设置峰值的格式 和单位
		lineDataSet.setValueFormatter(new IValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				return value + "￥";
			}
		});
		//数据的集合
		LineData data = new LineData(lineDataSet);
		//将数据加入chart
		mLineChart.setData(data);
		//设置背景颜色
		mLineChart.setBackgroundColor(Color.WHITE);
		//设置描述
		Description description = new Description();
		description.setText("");
		description.setTextColor(Color.RED);
		mLineChart.setDescription(description);
		//显示无数据字体
		mLineChart.setNoDataText("暂无数据");
		mLineChart.setDrawGridBackground(false);
		//网格颜色
		mLineChart.setGridBackgroundColor(Color.WHITE);
		//是否绘制边框
		mLineChart.setDrawBorders(false);
		//设置边框颜色 宽度
		mLineChart.setBorderColor(Color.GREEN);
		mLineChart.setBorderWidth(2.0f);
		// MPAndroidChart skips drawing value labels once more entries than this are visible.
		mLineChart.setMaxVisibleValueCount(14);
		mLineChart.setTouchEnabled(true);
		//设置拖动
		mLineChart.setDragEnabled(true);
		//设置缩放
		mLineChart.setScaleEnabled(true);
		//设置x轴是否可以缩放
		mLineChart.setScaleXEnabled(true);
		//设置y轴是否可以缩放
		mLineChart.setScaleYEnabled(false);
		//设置双指缩放。如果true则x轴和y轴同时缩放。否则轴独立缩小
		mLineChart.setPinchZoom(true);
		//设置双击缩放
		mLineChart.setDoubleTapToZoomEnabled(true);
		//设置减速度启用
		mLineChart.setDragDecelerationEnabled(true);
		//减速摩擦系数，0为立即停止，1为无穷无尽的滑动
		mLineChart.setDragDecelerationFrictionCoef(0.9f);
		//设置图表手势监听器
		mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
			@Override
			public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

			}

			@Override
			public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

			}

			@Override
			public void onChartLongPressed(MotionEvent me) {

			}

			@Override
			public void onChartDoubleTapped(MotionEvent me) {

			}

			@Override
			public void onChartSingleTapped(MotionEvent me) {

			}

			@Override
			public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

			}

			@Override
			public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

			}

			@Override
			public void onChartTranslate(MotionEvent me, float dX, float dY) {

			}
		});
		//突出显示
		mLineChart.setHighlightPerDragEnabled(true);
		//每一点都可以突出启用
		mLineChart.setHighlightPerTapEnabled(true);
		//突出显示的最大距离
		mLineChart.setMaxHighlightDistance(500f);
		//启用/禁用高亮显示
		lineDataSet.setHighlightEnabled(true);
		//不绘制高亮指示线
		lineDataSet.setDrawHighlightIndicators(false);
		//禁用/启用绘图水平突出显示指标
		lineDataSet.setDrawHorizontalHighlightIndicator(false);
		//禁用/启用绘图垂直高亮显示指示器（在x轴指示）
		lineDataSet.setDrawVerticalHighlightIndicator(false);
		//高亮点点颜色
		lineDataSet.setHighLightColor(Color.BLACK);
		// Placeholder detection looks only at the first entry: a value of "-1" paints every circle
		// white.
		if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue())) {
			lineDataSet.setCircleColor(getResources().getColor(R.color.white));
		} else {
			// One circle colour per entry, by standard flag: orange for low, green for normal, red
			// for high. An unknown or missing flag falls back to green.
			List<Integer> COLORS = new ArrayList<>();
			for (int i = 0; i < bean.getDataList().size(); i++) {
				if ("-1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())) {
					COLORS.add(getResources().getColor(R.color.bg_color_ff9900));
				} else if ("0".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())) {
					COLORS.add(getResources().getColor(R.color.bg_color_00cc33));
				} else if ("1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())) {
					COLORS.add(getResources().getColor(R.color.bg_color_ff0000));
				} else {
					COLORS.add(getResources().getColor(R.color.bg_color_00cc33));
				}
			}
			lineDataSet.setCircleColors(COLORS);
		}
		lineDataSet.setDrawCircleHole(false); //不显示中心点
		lineDataSet.setCircleSize(3);
		// Selects the entry at x = 1 of the chart's only data set.
		mLineChart.highlightValue(1f, 0);
		mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {

			}

			@Override
			public void onNothingSelected() {

			}
		});
		//x轴
		XAxis xAxis = mLineChart.getXAxis();
		//左轴
		YAxis leftYAxis = mLineChart.getAxisLeft();
		//右轴
		YAxis rightYAxis = mLineChart.getAxisRight();
		//设置右侧轴禁用
		rightYAxis.setEnabled(false);
		//设置左侧与右侧偏移
		mLineChart.setExtraRightOffset(30);
		//围绕值的偏移量
		mLineChart.setExtraLeftOffset(5);
		//启用此轴
		xAxis.setEnabled(true);
		//启用坐标轴标签绘制/禁用
		xAxis.setDrawLabels(true);
		//启用或禁用轴线绘图坐标轴
		xAxis.setDrawAxisLine(true);
		//禁用/启用坐标轴的Grid行
		xAxis.setDrawGridLines(false);
		// Largest reading in the list. For readings 60.5, 72 and 68, maxInt becomes 72 and the
		// branch below sets the axis top to 82.
		float maxInt = 0;
		for (int i = 0; i < bean.getDataList().size(); i++) {
			if (i == 0) {
				maxInt = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue());
			} else {
				maxInt = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue()) > maxInt ? Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue()) : maxInt;
			}
		}
		Log.e("TAG", "最大值==" + maxInt);
		if (bean.getDataList() != null && bean.getDataList().size() != 0) {
			// Ten units above the highest reading leave room for value labels over the peak point.
			leftYAxis.setAxisMaximum(maxInt + 10f);
		} else {
			//空数据的时候，设置为0
			leftYAxis.setAxisMaximum(maxInt);
		}
		leftYAxis.setSpaceTop(10f);
		//底部留白
		leftYAxis.setSpaceBottom(10f);
		// The false flag lets the library round label positions instead of forcing exactly 6 y
		// labels or 12 x labels.
		leftYAxis.setLabelCount(6, false);
		xAxis.setLabelCount(12, false);
		//y轴标签绘制在图表外
		leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		//粒度主要是针对于放大到一定比例时轴上值的重复显示
		xAxis.setGranularity(1f);
		// Granularity is set to 1 but disabled on the left axis, so y labels may fall on
		// fractional steps; the x axis keeps whole-index steps.
		leftYAxis.setGranularity(1f);
		leftYAxis.setGranularityEnabled(false);
		//左轴字体颜色
		leftYAxis.setTextColor(getResources().getColor(R.color.bg_color_666666));
		xAxis.setTextColor(getResources().getColor(R.color.bg_color_666666));
		//左轴文字大小
		leftYAxis.setTextSize(10f);
		xAxis.setTextSize(10f);
		//设置文字样式
		leftYAxis.setTypeface(null);
		//设置网格线颜色
		leftYAxis.setGridColor(getResources().getColor(R.color.bg_color_cfd2da));
		//设置网格线宽度
		leftYAxis.setGridLineWidth(1f);
		//设置坐标轴颜色
		leftYAxis.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
		xAxis.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
		leftYAxis.setAxisLineWidth(1f);
		xAxis.setAxisLineWidth(1f);
		//设置虚线
		leftYAxis.enableGridDashedLine(20f, 10f, 1f);
		//设置网格线宽度
		leftYAxis.setGridLineWidth(0.5f);
		leftYAxis.setGridColor(getResources().getColor(R.color.bg_color_e5e5e5));
		//添加限制线(此处可实现预警线)
		LimitLine ll = new LimitLine(6.5f, "上限");
		leftYAxis.addLimitLine(ll);
		leftYAxis.removeLimitLine(ll);
		//限制线不绘制在数据后面
		leftYAxis.setDrawLimitLinesBehindData(false);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		leftYAxis.setDrawZeroLine(false);
		leftYAxis.setZeroLineWidth(10f);//设置0位置线的宽
		leftYAxis.setZeroLineColor(Color.BLUE);  //设置0位置的线的颜色
		// Receives the labels built at the top of this method, one per entry index.
		xAxis.setValueFormatter(new XAxisValueFormatter(mMonths));
		xAxis.setDrawScale(true);
		leftYAxis.setDrawScale(true);
		Legend mLegend = mLineChart.getLegend();
		mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);// 显示的位置
		mLegend.setEnabled(true);
		mLegend.setTextColor(Color.GRAY);
		mLegend.setTextSize(12F);
		mLegend.setTypeface(null);
		mLegend.setWordWrapEnabled(false);
		mLegend.setMaxSizePercent(1f);
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		// With a zero form size and an empty data set label, the legend draws no visible marker or
		// text.
		mLegend.setFormSize(0);
		mLegend.setXEntrySpace(6F);
		mLegend.setYEntrySpace(0);
		mLegend.setFormToTextSpace(5f);
		mLegend.setWordWrapEnabled(true);
		mLegend.resetCustom();
		// This first redraw happens before the value text settings below; the final invalidate at
		// the end applies them.
		mLineChart.invalidate();
		mLineChart.setLogEnabled(false);

		data.setValueTextColor(Color.RED);
		List<Integer> valueColors = new ArrayList<>();
		// One colour in the list applies to all value labels: white for the placeholder, grey for
		// real readings.
		if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue())) {
			valueColors.add(getResources().getColor(R.color.white));
		} else {
			valueColors.add(getResources().getColor(R.color.bg_color_999999));
		}
		data.setValueTextColors(valueColors);
		data.setValueTextSize(8f);
		data.setValueTypeface(null);
		//设置折线上的点显示的格式和单位
		data.setValueFormatter(new IValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				return value + "kg";
			}
		});
		data.setDrawValues(true);
		// With auto-scaling off, the y range stays at the maximum computed above while the user
		// drags or zooms along x.
		mLineChart.setAutoScaleMinMaxEnabled(false);
		mLineChart.setKeepPositionOnRotation(false);
		mLineChart.invalidate();
	}
}
