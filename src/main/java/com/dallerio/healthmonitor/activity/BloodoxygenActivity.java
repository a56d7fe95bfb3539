/*
 * Shows a blood-oxygen screen with three parts: a line chart of readings fetched from the server
 * for a chosen range, the latest same-day reading with a low/normal/high label, and links to the
 * device-measurement, manual-entry and history screens. onResume and the radio group both call
 * getSelectdata with a range code. Its callbacks store the response data in the shared bean field,
 * or a one-point placeholder when there is nothing to plot, and then call showChart, which
 * rebuilds the whole chart from bean. The click listener only opens other activities or closes
 * this one.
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
import com.dallerio.util.Utils;
import com.dallerio.util.XAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses the title and backImg fields and getUserInfo inherited from ActivitySupport, so those must
 * be available before initView and getSelectdata run.
 */
public class BloodoxygenActivity extends ActivitySupport {
    private RadioGroup radiogroup;
    private RadioButton left_rb;// 当日
    private RadioButton middle_rb;// 7日
    private RadioButton right_rb;// 30日
    private LineChart mLineChart;
    private LinearLayout sgjl_ll;// 手工记录
    private LinearLayout sbcl_ll;// 设备测量
    private ImageView share_btn;// 记录入口图标
    private TextView todaydate_tv;// 日期

    /**
     * The pattern puts the date in the first ten characters, so substring(0, 10) yields the
     * "yyyy-MM-dd" part used for placeholder entries.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Captured once when the activity is created, so the header text and every placeholder date
     * use this instant, not the time of a later refresh.
     */
    private Date date = new Date(System.currentTimeMillis());
    private TextView value_tv;// 最新血氧值
    private TextView flagstr_tv;// 偏低/正常/偏高
    private TextView chartwushuju_tv;// 无数据
    /**
     * Chart source shared by the request callbacks and showChart. Once a request finishes it is
     * never null, and its list holds at least one entry, either real data or the "-1" placeholder.
     */
    private TodayDataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because the listeners are attached to the views
        // that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodoxygen_layout);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, for example after the manual-entry
        // or device screens close. The chart therefore reloads with the same-day range, and the
        // first button is checked to match.
        getSelectdata("0");
        left_rb.setChecked(true);
        middle_rb.setChecked(false);
        right_rb.setChecked(false);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("血氧");
        backImg = (ImageButton) findViewById(R.id.backImg);
        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        left_rb = (RadioButton) findViewById(R.id.left_rb);
        middle_rb = (RadioButton) findViewById(R.id.middle_rb);
        right_rb = (RadioButton) findViewById(R.id.right_rb);
        mLineChart = (LineChart) findViewById(R.id.mLineChart);
        sgjl_ll = (LinearLayout) findViewById(R.id.sgjl_ll);
        sbcl_ll = (LinearLayout) findViewById(R.id.sbcl_ll);
        share_btn = (ImageView) findViewById(R.id.share_btn);
        share_btn.setVisibility(View.VISIBLE);
        todaydate_tv = (TextView) findViewById(R.id.todaydate_tv);
        value_tv = (TextView) findViewById(R.id.value_tv);
        flagstr_tv = (TextView) findViewById(R.id.flagstr_tv);
        chartwushuju_tv = (TextView) findViewById(R.id.chartwushuju_tv);
        // Header shows the activity's creation time in the sdf pattern.
        todaydate_tv.setText(sdf.format(date));
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        share_btn.setOnClickListener(listener);
        sgjl_ll.setOnClickListener(listener);
        sbcl_ll.setOnClickListener(listener);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps each button to the range code sent to the server: "0" for the same day, "1"
                // for 7 days and "2" for 30 days.
                switch (i){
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

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            // Routes clicks from the four views registered in initListener. Any other id falls
            // through with no action.
            switch (view.getId()) {
                // 返回按钮
                case R.id.backImg:
                    finish();
                    break;
                // 设备测量
                case R.id.sbcl_ll:
                    intent = new Intent(BloodoxygenActivity.this, ToolConnectActivity.class);
                    // Passes this screen's label under the key "flag" so the measurement screen
                    // receives which reading was chosen.
                    intent.putExtra("flag","血氧");
                    startActivity(intent);
                    break;
                // 手工记录
                case R.id.sgjl_ll:
                    intent = new Intent(BloodoxygenActivity.this, BloodoxygenInputActivity.class);
                    startActivity(intent);
                    break;
                // 历史记录
                case R.id.share_btn:
                    intent = new Intent(BloodoxygenActivity.this, BloodoxygenRecordActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    // 获取数据
    public void getSelectdata(final String datetype) {
        final UserApiService taskService = RetrofitManager.createService(UserApiService.class);
        // Requests data for the logged-in user, with the fixed second argument "5" and the chosen
        // range code. Errors go through HttpResultFunc, and the result is delivered on the
        // schedulers from TransformUtils.defaultSchedulers. Every path that reaches a callback
        // below ends in showChart, except a null response, which changes nothing.
        taskService.getTodaydata(getUserInfo().getId(), "5", datetype)
                .onErrorResumeNext(new HttpResultFunc<TodayBean>()).compose(TransformUtils.<TodayBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<TodayBean>(new SubscriberOnNextListener<TodayBean>() {
                    @Override
                    public void onNext(TodayBean o) {
                        if (o == null) {
                            return;
                        }
                        // A flag of "1" marks a failed request. Its error text is shown and the
                        // chart is redrawn from whatever bean already holds, and the new
                        // response's data is never used.
                        if ("1".equals(o.getFlag())) {
                            Utils.show(BloodoxygenActivity.this, o.getErr());
                            // Keeps the previous chart data if it has any entries. Otherwise it
                            // builds the same single placeholder as the success path, so showChart
                            // always has an entry at index 0.
                            if (bean != null && bean.getDataList() != null && bean.getDataList().size() != 0) {
                                chartwushuju_tv.setVisibility(View.GONE);
                            } else {
                                bean = new TodayDataBean();
                                List<TodayDataListBean> list = new ArrayList<TodayDataListBean>();
                                TodayDataListBean b1 = new TodayDataListBean();
                                b1.setCreateDate(sdf.format(date).substring(0, 10));
                                TodayDataListItemBean c1 = new TodayDataListItemBean();
                                // A value of "-1" marks the placeholder. showChart checks for it
                                // and paints the point and its label white, so an empty chart
                                // shows one invisible point dated today.
                                c1.setItemValue("-1");
                                b1.setHealthLastItem(c1);
                                list.add(b1);
                                bean.setDataList(list);
                                chartwushuju_tv.setVisibility(View.GONE);
                            }
                            showChart();
                            return;
                        }
                        // 当日数据时显示最新一条的数值和状态
                        if ("0".equals(datetype)) {
                            // Only the same-day range updates the big number and status. For the 7
                            // and 30 day ranges, value_tv and flagstr_tv keep what they last
                            // showed.
                            if (o.getData() != null && o.getData().getDataList() != null && o.getData().getDataList().size() > 0) {
                                // Takes the first list entry as the newest reading. This relies on
                                // the server ordering the list with the latest first.
                                TodayDataListItemBean tem = o.getData().getDataList().get(0).getHealthLastItem();
                                value_tv.setText(tem.getItemValue());
                                // The standard flag maps "-1" to low, "0" to normal and "1" to
                                // high, each with its own colour. Any other value leaves the
                                // previous label and colour in place.
                                if ("-1".equals(tem.getStandardFlag())) {
                                    flagstr_tv.setText("偏低");
                                    flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_ff9900));
                                } else if ("0".equals(tem.getStandardFlag())) {
                                    flagstr_tv.setText("正常");
                                    flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_00cc33));
                                } else if ("1".equals(tem.getStandardFlag())) {
                                    flagstr_tv.setText("偏高");
                                    flagstr_tv.setTextColor(getResources().getColor(R.color.red));
                                }
                            }
                        }
                        // Replaces bean outright on success, so an empty or missing result drops
                        // the previous range's data and falls back to the placeholder below.
                        bean = o.getData();
                        if (bean != null && bean.getDataList() != null && bean.getDataList().size() != 0) {
                            chartwushuju_tv.setVisibility(View.GONE);
                        } else {
                            bean = new TodayDataBean();
                            List<TodayDataListBean> list = new ArrayList<TodayDataListBean>();
                            TodayDataListBean b1 = new TodayDataListBean();
                            b1.setCreateDate(sdf.format(date).substring(0, 10));
                            TodayDataListItemBean c1 = new TodayDataListItemBean();
                            c1.setItemValue("-1");
                            b1.setHealthLastItem(c1);
                            list.add(b1);
                            bean.setDataList(list);
                            chartwushuju_tv.setVisibility(View.GONE);
                        }
                        showChart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodoxygenActivity.this, "网络异常");
                        // On a network failure the last chart data is kept, or the placeholder is
                        // built if there was none, so the chart never reads a null bean.
                        if (bean != null && bean.getDataList() != null && bean.getDataList().size() != 0) {
                            chartwushuju_tv.setVisibility(View.GONE);
                        } else {
                            bean = new TodayDataBean();
                            List<TodayDataListBean> list = new ArrayList<TodayDataListBean>();
                            TodayDataListBean b1 = new TodayDataListBean();
                            b1.setCreateDate(sdf.format(date).substring(0, 10));
                            TodayDataListItemBean c1 = new TodayDataListItemBean();
                            c1.setItemValue("-1");
                            b1.setHealthLastItem(c1);
                            list.add(b1);
                            bean.setDataList(list);
                            chartwushuju_tv.setVisibility(View.GONE);
                        }
                        showChart();
                    }
                }, BloodoxygenActivity.this, ""));
    }


    public void showChart() {
        // Requires bean to have at least one entry. Each createDate must be at least 10 characters
        // in "yyyy-MM-dd" form, and each itemValue must parse as a float, or the substring and
        // parseFloat calls throw.
        Log.e("TAG", "集合===" + bean.getDataList().size());
        // 控制x轴显示
        String[] days = new String[bean.getDataList().size()];
        for (int i = 0; i < bean.getDataList().size(); i++) {
            days[i] = ("0".equals(bean.getDataList().get(i).getCreateDate().substring(5, 6)) ? bean.getDataList().get(i)
                    .getCreateDate().substring(6, 7) : bean.getDataList().get(i).getCreateDate().substring(5, 7))
                    + "."
                    + ("0".equals(bean.getDataList().get(i).getCreateDate().substring(8, 9)) ? bean.getDataList().get(i)
                    .getCreateDate().substring(9, 10) : bean.getDataList().get(i).getCreateDate().substring(8, 10));
        }
        List<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < bean.getDataList().size(); i++) {
            // Entries use the list index as x, so label i in days lines up with point i through
            // the XAxisValueFormatter set below.
            values.add(new Entry((float) i, Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue())));// x轴坐标，y轴坐标
        }
        // Y轴的数据集合
        LineDataSet lineDataSet = new LineDataSet(values, "");
        // 用y轴的集合来设置参数
        lineDataSet.setColors(new int[]{getResources().getColor(R.color.bg_color_f47920)});
        lineDataSet.setLineWidth(1.0f);// 线宽
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                            ViewPortHandler viewPortHandler) {
                return value + "￥";
            }
        });
        // 数据
        final LineData data = new LineData(lineDataSet);
        mLineChart.setData(data);
        // 背景
        mLineChart.setBackgroundColor(Color.WHITE);
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        mLineChart.setDescription(description);// 设置描述
        mLineChart.setNoDataText("暂无数据");// 没数据的时候显示字符
        // 是否在折线图上添加边框
        mLineChart.setDrawGridBackground(false);
        mLineChart.setGridBackgroundColor(Color.WHITE);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(Color.GREEN);
        mLineChart.setBorderWidth(2);
        mLineChart.setMaxVisibleValueCount(14);// 最多绘制14个数值标签
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setPinchZoom(true);
        // 设置是否支持双击按钮放大
        mLineChart.setDoubleTapToZoomEnabled(true);
        // 设置是否启用惯性拖动(快速拖动时，操作结束后会有一个逐渐减速的移动过程)
        mLineChart.setDragDecelerationEnabled(true);
        // 设置拖动阻尼系数
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        // 监听点击事件
        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent motionEvent) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent motionEvent) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent motionEvent) {
            }

            @Override
            public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            }

            @Override
            public void onChartScale(MotionEvent motionEvent, float v, float v1) {
            }

            @Override
            public void onChartTranslate(MotionEvent motionEvent, float v, float v1) {
            }
        });
        // 拖动和点击时高亮数据点
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setHighlightPerTapEnabled(true);
        mLineChart.setMaxHighlightDistance(500);
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setDrawVerticalHighlightIndicator(false);
        lineDataSet.setHighLightColor(Color.BLACK);
        // The placeholder check looks only at the first entry, which is enough because the
        // placeholder list always holds exactly one item.
        if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue())) {
            // 无数据时点的颜色与背景相同
            lineDataSet.setCircleColor(getResources().getColor(R.color.white));
        } else {
            // Point colours follow the standard flag per entry: "-1" uses bg_color_ff9900, while
            // "0" and every other value use bg_color_00cc33. The list order matches the entry
            // order.
            List<Integer> colors = new ArrayList<Integer>();
            for (int i = 0; i < bean.getDataList().size(); i++) {
                if ("-1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())) {
                    colors.add(Integer.valueOf(getResources().getColor(R.color.bg_color_ff9900)));
                } else if ("0".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())) {
                    colors.add(Integer.valueOf(getResources().getColor(R.color.bg_color_00cc33)));
                } else {
                    colors.add(Integer.valueOf(getResources().getColor(R.color.bg_color_00cc33)));
                }
            }
            lineDataSet.setCircleColors(colors);
        }
        lineDataSet.setDrawCircleHole(false);// 不显示中心部分
        lineDataSet.setCircleSize(3);
        mLineChart.highlightValue(1f, 0);// 第一个数字是x的数值，第二个数字表示要将哪个DataSet高亮显示，也就是第几条线
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // x坐标轴设置
        XAxis xAxis = mLineChart.getXAxis();
        // 获取左边坐标轴
        YAxis leftYAxis = mLineChart.getAxisLeft();
        // 获取右边坐标轴
        YAxis rightYAxis = mLineChart.getAxisRight();
        // 隐藏掉Y轴右侧的原始刻度线
        rightYAxis.setEnabled(false);
        mLineChart.setExtraRightOffset(30f);
        // 设置轴是否可用(linechart 默认两个坐标轴都可见)
        xAxis.setEnabled(true);
        // 绘制x轴标签
        xAxis.setDrawLabels(true);
        // 绘制x轴轴线
        xAxis.setDrawAxisLine(true);
        // 设置是否绘制竖线(即data节点位置对应的竖线)
        xAxis.setDrawGridLines(false);
        // 求数据最大值
        float max = 0;
        // Finds the largest reading by parsing each value. Starting from the first entry means a
        // list of all negative values still gives a correct maximum.
        for (int i = 0; i < bean.getDataList().size(); i++) {
            if (i == 0) {
                max = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue());
            } else if (Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue()) > max) {
                max = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue());
            }
        }
        Log.e("TAG", "最大值==" + max);
        if (bean.getDataList() != null && bean.getDataList().size() != 0) {
            // Adds 10 above the highest reading. For example, readings of 95 and 98 set the top at
            // 108, and the "-1" placeholder sets it at 9.
            leftYAxis.setAxisMaximum(max + 10);
        } else {
            leftYAxis.setAxisMaximum(max);
        }
        leftYAxis.setSpaceTop(10f);
        leftYAxis.setSpaceBottom(10f);
        leftYAxis.setLabelCount(6, false);
        xAxis.setLabelCount(12, false);
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        xAxis.setGranularity(1f);
        leftYAxis.setGranularity(1f);
        leftYAxis.setGranularityEnabled(false);
        // 设置轴标签的颜色
        leftYAxis.setTextColor(getResources().getColor(R.color.bg_color_666666));
        xAxis.setTextColor(getResources().getColor(R.color.bg_color_666666));
        // 设置轴标签的大小
        leftYAxis.setTextSize(10f);
        xAxis.setTextSize(10f);
        // 设置轴标签的字体样式
        leftYAxis.setTypeface(null);
        // 设置轴网格的颜色
        leftYAxis.setGridColor(getResources().getColor(R.color.bg_color_cfd2da));
        // 设置轴网格线的宽度
        leftYAxis.setGridLineWidth(1f);
        // 设置轴线的颜色
        leftYAxis.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
        xAxis.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
        // 设置轴线的宽度
        leftYAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineWidth(1f);
        // The dash pattern draws 20 px of line, then 10 px of gap, starting 1 px into the pattern.
        // The next calls override the earlier grid width and colour with 0.5 and bg_color_e5e5e5.
        float lineLength = 20f;// 虚线中的每个实线长度为px
        float spaceLength = 10f;// 虚线中的每个空白长度为px
        float phaseX = 1f;
        // 虚线效果
        leftYAxis.enableGridDashedLine(lineLength, spaceLength, phaseX);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setGridColor(getResources().getColor(R.color.bg_color_e5e5e5));
        // 限制线
        LimitLine limitLine = new LimitLine(6.5f, "上限");
        leftYAxis.addLimitLine(limitLine);
        leftYAxis.removeLimitLine(limitLine);
        // 设置数据限制线绘制在折线图之上
        leftYAxis.setDrawLimitLinesBehindData(false);
        // 设置x轴标签的位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 设置是否绘制0所在的轴线
        leftYAxis.setDrawZeroLine(false);
        leftYAxis.setZeroLineWidth(10f);
        leftYAxis.setZeroLineColor(Color.BLUE);

        // Turns each x index into its entry in days, so it must be built from the same list as the
        // entries.
        XAxisValueFormatter formatter = new XAxisValueFormatter(days);
        xAxis.setValueFormatter(formatter);
        xAxis.setDrawScale(true);
        leftYAxis.setDrawScale(true);
        // get the legend (only possible after setting data)
        Legend l = mLineChart.getLegend();

        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setEnabled(true);
        l.setTextColor(Color.GRAY);
        l.setTextSize(12f);
        l.setTypeface(null);
        l.setWordWrapEnabled(false);
        l.setMaxSizePercent(1f);
        l.setForm(Legend.LegendForm.CIRCLE);
        // A form size of 0 hides the legend symbol, and the data set label is empty, so the legend
        // shows nothing visible.
        l.setFormSize(0f);
        l.setXEntrySpace(6f);
        l.setYEntrySpace(0f);
        l.setFormToTextSpace(5f);
        l.setWordWrapEnabled(true);
        l.resetCustom();
        // Requests a redraw before the value text settings below are applied. Those settings take
        // effect on the chart's next draw.
        mLineChart.invalidate();
        mLineChart.setLogEnabled(false);
        data.setValueTextColor(Color.RED);
        List<Integer> textcolors = new ArrayList<Integer>();
        // A single colour applies to every value label: white for the placeholder so its "-1"
        // stays hidden, and bg_color_999999 for real data.
        if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue())) {
            textcolors.add(Integer.valueOf(getResources().getColor(R.color.white)));
        } else {
            textcolors.add(Integer.valueOf(getResources().getColor(R.color.bg_color_999999)));
        }
        data.setValueTextColors(textcolors);
        data.setValueTextSize(8f);
        data.setValueTypeface(null);
        // Set on the LineData, so it applies to every data set in it and labels each point's value
        // with a "%" suffix. For example, 98.0 is shown as "98.0%".
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "%";
            }
        });
        data.setDrawValues(true);
        // With auto-scaling off, the y range stays at the fixed maximum set above while the chart
        // is panned or zoomed.
        mLineChart.setAutoScaleMinMaxEnabled(false);// 自动缩放内部min-max值的变化。仅对linechart有效
        mLineChart.setKeepPositionOnRotation(false);// 旋转屏幕时是否保持缩放级别
    }
}
