/*
 * Shows the signed-in user's temperature readings as a line chart, with the latest reading and its
 * status in a header, and links to related screens. onCreate binds the views and click handlers,
 * and onResume requests the first range. The radio group's listener requests the other ranges.
 * Each response, error or empty result leaves a non-empty list in the shared bean field, and
 * showChart then rebuilds the chart from it. An empty or failed load is drawn as a single
 * placeholder point whose value is "-1", coloured white so it blends into the white chart
 * background.
 */
package com.dallerio.healthmonitor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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

public class TemperatureActivity extends ActivitySupport {
    private ImageView share_btn;
    private LineChart mLineChart;

    private RadioGroup radiogroup;

    private RadioButton left_rb;

    private RadioButton middle_rb;

    private RadioButton right_rb;
    private LinearLayout sgjl_ll;

    private LinearLayout sbcl_ll;

    private TextView todaydate_tv;

    private TextView temperature_tv;

    private TextView flagstr_tv;

    private TextView chartwushuju_tv;

    /**
     * Formats as "yyyy-MM-dd HH:mm", a 16-character string. Its first 10 characters are the date
     * part, which the placeholder entries use as createDate and which showChart slices by fixed
     * positions.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Captured once when the activity is created, so the header time and the placeholder dates
     * keep that moment even when onResume reloads later.
     */
    private Date date = new Date(System.currentTimeMillis());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temperature_layout);
        initView();
        initData();
        initListener();
    }

    /**
     * Each time the screen returns to the foreground it reloads range "0" and resets the selector
     * to the first button, so the checked button matches what is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSelectdata("0");
        left_rb.setChecked(true);
        middle_rb.setChecked(false);
        right_rb.setChecked(false);
    }

    private void initView() {
        // title and backImg are not declared here; they come from ActivitySupport. The title id is
        // taken from another library's R class.
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("体温");
        backImg = findViewById(R.id.backImg);
        radiogroup = findViewById(R.id.radiogroup);
        left_rb = findViewById(R.id.left_rb);
        middle_rb = findViewById(R.id.middle_rb);
        right_rb = findViewById(R.id.right_rb);
        mLineChart = findViewById(R.id.mLineChart);
        sgjl_ll = findViewById(R.id.sgjl_ll);
        share_btn = findViewById(R.id.share_btn);
        // The share button is visible on this screen; its click opens the record screen, not a
        // share action.
        share_btn.setVisibility(View.VISIBLE);
        sbcl_ll = findViewById(R.id.sbcl_ll);

        todaydate_tv = findViewById(R.id.todaydate_tv);
        temperature_tv = findViewById(R.id.temperature_tv);
        flagstr_tv = findViewById(R.id.flagstr_tv);
        chartwushuju_tv = findViewById(R.id.chartwushuju_tv);
        // Shows the creation-time timestamp in yyyy-MM-dd HH:mm form.
        todaydate_tv.setText(sdf.format(date));
    }

    /**
     * Holds the data set most recently drawn and is shared by the request callbacks and showChart.
     * When a request fails or returns flag "1", it is kept as long as it still has entries, so the
     * previous chart stays.
     */
    private TodayDataBean bean;

    private void initData() {
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        share_btn.setOnClickListener(listener);
        sgjl_ll.setOnClickListener(listener);
        sbcl_ll.setOnClickListener(listener);
        // Maps the three radio buttons to range codes "0", "1" and "2" for getSelectdata. Only
        // range "0" also refreshes the header reading.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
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

    /**
     * Requests readings for the current user and the given range code and handles the result on
     * the schedulers from TransformUtils. onErrorResumeNext routes failures through HttpResultFunc
     * before the subscriber sees them. Every path except a null result ends by making sure bean
     * has at least one entry and then calling showChart.
     */
    public void getSelectdata(final String datetype) {
        RetrofitManager.createService(UserApiService.class).getTodaydata(getUserInfo().getId(), "1", datetype)
                .onErrorResumeNext(new HttpResultFunc<TodayBean>())
                .compose(TransformUtils.<TodayBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<TodayBean>() {

                    @Override
                    public void onNext(TodayBean result) {
                        // A null result changes nothing: bean, the header and the chart all stay
                        // as they were.
                        if (result == null) {
                            return;
                        }
                        // Flag "1" is handled as a failed query: the server's err text is shown as
                        // a message, and the branch returns before bean is overwritten.
                        if ("1".equals(result.getFlag())) {
                            Utils.show(TemperatureActivity.this, result.getErr());
                            // Keeps the previous data if it has entries. Otherwise it builds a
                            // one-entry placeholder: today's date and item value "-1", which
                            // showChart draws in white.
                            if (bean != null && bean.getDataList() != null && bean.getDataList().size() != 0) {
                                chartwushuju_tv.setVisibility(View.GONE);
                            } else {
                                bean = new TodayDataBean();
                                List<TodayDataListBean> list = new ArrayList<>();
                                TodayDataListBean bean1 = new TodayDataListBean();
                                bean1.setCreateDate(sdf.format(date).substring(0, 10));
                                TodayDataListItemBean todayDataListItemBean = new TodayDataListItemBean();
                                todayDataListItemBean.setItemValue("-1");
                                bean1.setHealthLastItem(todayDataListItemBean);
                                list.add(bean1);
                                bean.setDataList(list);
                                chartwushuju_tv.setVisibility(View.GONE);
                            }
                            showChart();

                            return;
                        } else {
                            // The header value and status label are updated only for range "0",
                            // using the first list entry's healthLastItem. That item must be
                            // non-null.
                            if ("0".equals(datetype)) {
                                if (result.getData() != null) {
                                    if (result.getData().getDataList() != null && result.getData().getDataList().size() > 0) {
                                        TodayDataListBean listBean = result.getData().getDataList().get(0);
                                        TodayDataListItemBean todayDataListItemBean = listBean.getHealthLastItem();
                                        temperature_tv.setText(todayDataListItemBean.getItemValue());
                                        // standardFlag "-1", "0" and "1" select the low, normal
                                        // and high label and colour. Any other flag leaves the
                                        // previous label and colour unchanged.
                                        if ("-1".equals(todayDataListItemBean.getStandardFlag())) {//偏低
                                            flagstr_tv.setText("偏低");
                                            flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_ff9900));
                                        } else if ("0".equals(todayDataListItemBean.getStandardFlag())) {//正常
                                            flagstr_tv.setText("正常");
                                            flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_00cc33));
                                        } else if ("1".equals(todayDataListItemBean.getStandardFlag())) {//偏高
                                            flagstr_tv.setText("偏高");
                                            flagstr_tv.setTextColor(getResources().getColor(R.color.red));
                                        }
                                    }
                                }
                            }
                        }

                        // Replaces bean with the new data even when it is null or empty. The check
                        // below then swaps in the placeholder, so showChart never receives an
                        // empty list from here.
                        bean = result.getData();
                        if (bean != null && bean.getDataList() != null && bean.getDataList().size() != 0) {
                            chartwushuju_tv.setVisibility(View.GONE);
                        } else {
                            bean = new TodayDataBean();
                            List<TodayDataListBean> list = new ArrayList<>();
                            TodayDataListBean bean1 = new TodayDataListBean();
                            bean1.setCreateDate(sdf.format(date).substring(0, 10));
                            TodayDataListItemBean todayDataListItemBean = new TodayDataListItemBean();
                            todayDataListItemBean.setItemValue("-1");
                            bean1.setHealthLastItem(todayDataListItemBean);
                            list.add(bean1);
                            bean.setDataList(list);
                            chartwushuju_tv.setVisibility(View.GONE);
                        }
                        showChart();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(TemperatureActivity.this, "网络异常");
                        if (bean != null && bean.getDataList() != null && bean.getDataList().size() != 0) {
                            chartwushuju_tv.setVisibility(View.GONE);
                        } else {
                            bean = new TodayDataBean();
                            List<TodayDataListBean> list = new ArrayList<>();
                            TodayDataListBean bean1 = new TodayDataListBean();
                            bean1.setCreateDate(sdf.format(date).substring(0, 10));
                            TodayDataListItemBean todayDataListItemBean = new TodayDataListItemBean();
                            todayDataListItemBean.setItemValue("-1");
                            bean1.setHealthLastItem(todayDataListItemBean);
                            list.add(bean1);
                            bean.setDataList(list);
                            chartwushuju_tv.setVisibility(View.GONE);
                        }
                        showChart();
                    }
                }, TemperatureActivity.this, ""));
    }

    /**
     * Rebuilds the whole chart from bean, which must hold at least one entry. Each entry's
     * createDate must be at least 10 characters in yyyy-MM-dd layout. Each item value must parse
     * as a float, or Float.parseFloat throws.
     */
    public void showChart() {
        Log.e("TAG", "集合===" + bean.getDataList().size());
        // One x-axis label per entry, in list order, so label i matches the point at x = i.
        String[] values = new String[bean.getDataList().size()];
        for (int i = 0; i < bean.getDataList().size(); i++) {
            // Characters 5–6 are the month and 8–9 the day; a leading zero is dropped from each.
            // For example, month "09" and day "05" give the label "9.5", and month "11" and day
            // "23" give "11.23".
            String month = bean.getDataList().get(i).getCreateDate().substring(5, 6);
            String realmonth = "";
            if ("0".equals(month)) {
                realmonth = bean.getDataList().get(i).getCreateDate().substring(6, 7);
            } else {
                realmonth = bean.getDataList().get(i).getCreateDate().substring(5, 7);
            }
            String day = bean.getDataList().get(i).getCreateDate().substring(8, 9);
            String realday = "";
            if ("0".equals(day)) {
                realday = bean.getDataList().get(i).getCreateDate().substring(9, 10);
            } else {
                realday = bean.getDataList().get(i).getCreateDate().substring(8, 10);
            }
            String value = realmonth + "." + realday;
            values[i] = value;
        }

        // create a dataset and give it a type (这个点即第几个数据)
        List<Entry> lineEntrys = new ArrayList<>();
        for (int i = 0; i < bean.getDataList().size(); i++) {
            // The x value is the list index, not a time value, so points are evenly spaced
            // whatever their dates.
            lineEntrys.add(new Entry(i, Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue())));
        }
        LineDataSet set1 = new LineDataSet(lineEntrys, "");
        set1.setColors(new int[]{getResources().getColor(R.color.bg_color_f47920)});
        set1.setLineWidth(1f);

        // This per-set formatter is replaced when data.setValueFormatter at the end of the method
        // sets the "℃" formatter on every data set.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "￥";
            }
        });
        // create a data object with the data sets
        LineData data = new LineData(set1);
        // set data
        mLineChart.setData(data);

        mLineChart.setBackgroundColor(Color.WHITE);

        // no description text
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");

        // enable / disable grid background
        mLineChart.setDrawGridBackground(false);
        mLineChart.setGridBackgroundColor(Color.WHITE);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(Color.GREEN);
        mLineChart.setBorderWidth(2f);


        // 设置最多显示数值的点数
        mLineChart.setMaxVisibleValueCount(14);


        mLineChart.setTouchEnabled(true);
        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setScaleXEnabled(true);
        // Zooming works only horizontally, so the y range set below stays fixed while the user
        // pinches.
        mLineChart.setScaleYEnabled(false);
        mLineChart.setPinchZoom(true);

        mLineChart.setDoubleTapToZoomEnabled(true);


        mLineChart.setDragDecelerationEnabled(true);
        // drag decelerate factor
        mLineChart.setDragDecelerationFrictionCoef(0.9f);


        // Every gesture callback is empty; the chart's own drag and zoom handling does all the
        // work.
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

        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setHighlightPerTapEnabled(true);
        mLineChart.setMaxHighlightDistance(500);
        set1.setHighlightEnabled(true);
        set1.setDrawHighlightIndicators(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);
        set1.setHighLightColor(Color.BLACK);
        // If the first entry has value "-1", the placeholder case, every circle is white and
        // disappears against the white background. Otherwise each circle takes the colour of its
        // standardFlag.
        if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue())) {
            set1.setCircleColor(getResources().getColor(R.color.white));
        } else {
            List<Integer> circleColors = new ArrayList<>();
            for (int i = 0; i < bean.getDataList().size(); i++) {
                if ("-1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())) {//偏低
                    circleColors.add(getResources().getColor(R.color.bg_color_ff9900));
                } else if ("0".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())) {//正常
                    circleColors.add(getResources().getColor(R.color.bg_color_00cc33));
                } else if ("1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())) {//偏高
                    circleColors.add(getResources().getColor(R.color.bg_color_ff0000));
                } else {
                    // An unknown or missing standardFlag is drawn in the same green as "normal",
                    // so the colour list keeps one colour per entry.
                    circleColors.add(getResources().getColor(R.color.bg_color_00cc33));
                }
            }
            set1.setCircleColors(circleColors);
        }

        set1.setDrawCircleHole(false);
        set1.setCircleSize(3f);

        // Highlights x = 1 in data set 0. The highlight indicator lines are turned off above, so
        // this draws no cross-hair.
        mLineChart.highlightValue(1, 0);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {
            }
        });

        //获取X轴对象
        XAxis xAxis = mLineChart.getXAxis();
        //获取左侧坐标轴对象
        YAxis axisLeft = mLineChart.getAxisLeft();
        //获取右侧坐标轴对象
        YAxis axisRight = mLineChart.getAxisRight();
        axisRight.setEnabled(false);
        // With the right axis hidden, 30 units of extra right padding are added to the chart area.
        mLineChart.setExtraRightOffset(30);

        //设置X轴启用
        xAxis.setEnabled(true);
        //设置是否画X轴上的标签
        xAxis.setDrawLabels(true);
        //设置是否画X轴对应的线
        xAxis.setDrawAxisLine(true);
        //设置是否画X轴上的每个点对应的线
        xAxis.setDrawGridLines(false);

        // Finds the largest item value. For example, readings 36.5, 37.2 and 36.8 give maxnum
        // 37.2.
        float maxnum = 0;
        for (int i = 0; i < bean.getDataList().size(); i++) {
            if (i == 0) {
                maxnum = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue());
            } else {
                if (Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue()) > maxnum) {
                    maxnum = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue());
                }
            }
        }
        Log.e("TAG", "最大值==" + maxnum);

        // Because the list is never empty here, the axis maximum is maxnum + 10, so 37.2 gives
        // 47.2. setSpaceTop and setSpaceBottom then add a percentage margin to the range.
        if (bean.getDataList() != null && bean.getDataList().size() != 0) {
            //设置Y轴上的最大值
            axisLeft.setAxisMaximum(maxnum + 10);
        } else {
            axisLeft.setAxisMaximum(maxnum);
        }
        //设置Y轴上下留白
        axisLeft.setSpaceTop(10);

        axisLeft.setSpaceBottom(10);
        //设置Y轴坐标上的点数
        axisLeft.setLabelCount(6, false);
        // Asks for about 6 y labels and up to 12 x labels; with false, the counts are not forced
        // exactly. An x granularity of 1 keeps x labels on whole indices, so each label lines up
        // with one entry.
        xAxis.setLabelCount(12, false);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        xAxis.setGranularity(1f);
        axisLeft.setGranularity(1f);
        axisLeft.setGranularityEnabled(false);
        axisLeft.setTextColor(getResources().getColor(R.color.bg_color_666666));
        xAxis.setTextColor(getResources().getColor(R.color.bg_color_666666));
        axisLeft.setTextSize(10);
        xAxis.setTextSize(10);
        axisLeft.setTypeface(null);
        axisLeft.setGridColor(getResources().getColor(R.color.bg_color_cfd2da));
        axisLeft.setGridLineWidth(1f);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
        xAxis.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
        axisLeft.setAxisLineWidth(1f);
        xAxis.setAxisLineWidth(1f);

        // Draws the y grid as 20-long dashes with 10-long gaps. The two lines after it replace the
        // grid width and colour set a few lines above.
        axisLeft.enableGridDashedLine(20f, 10f, 1f);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setGridColor(getResources().getColor(R.color.bg_color_e5e5e5));

        // The limit line at 6.5 is added and then at once removed, so no limit line is drawn.
        LimitLine ll = new LimitLine(6.5f, "上限");

        axisLeft.addLimitLine(ll);
        axisLeft.removeLimitLine(ll);
        axisLeft.setDrawLimitLinesBehindData(false);

        //设置X轴的刻度位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setZeroLineWidth(10);
        axisLeft.setZeroLineColor(Color.BLUE);

        // Uses the month.day labels built at the top of the method, one per entry index.
        xAxis.setValueFormatter(new XAxisValueFormatter(values));
        xAxis.setDrawScale(true);
        axisLeft.setDrawScale(true);

        // The data set label is "" and the legend form size is 0, so the legend draws no visible
        // symbol or text.
        Legend l = mLineChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setEnabled(true);
        l.setTextColor(Color.GRAY);
        l.setTextSize(12f);
        l.setTypeface(null);
        l.setWordWrapEnabled(false);
        l.setMaxSizePercent(1f);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(0f);
        l.setXEntrySpace(6f);
        l.setYEntrySpace(0f);
        l.setFormToTextSpace(5f);
        l.setWordWrapEnabled(true);
        l.resetCustom();

        mLineChart.invalidate();

        mLineChart.setLogEnabled(false);

        data.setValueTextColor(Color.RED);
        List<Integer> colors2 = new ArrayList<>();
        // A single value-text colour for all points follows the same placeholder test as the
        // circles: white hides the "-1" label, and grey is used for real readings.
        if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue())) {
            colors2.add(getResources().getColor(R.color.white));
        } else {
            colors2.add(getResources().getColor(R.color.bg_color_999999));
        }
        data.setValueTextColors(colors2);
        data.setValueTextSize(8f);
        data.setValueTypeface(null);
        // Applies to every data set in data and replaces the formatter set on set1, so labels read
        // like "36.5℃".
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "℃";
            }
        });
        data.setDrawValues(true);

        mLineChart.setAutoScaleMinMaxEnabled(false);
        mLineChart.setKeepPositionOnRotation(false);

    }

    /**
     * Shared click handler for the four clickable views, chosen by view id. The back image closes
     * this screen and the other three open related activities. The device-connection screen
     * receives a "flag" extra set to "体温".
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.share_btn:
                    Intent intent = new Intent(TemperatureActivity.this, TemperatureRecordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.sgjl_ll:
                    Intent intent1 = new Intent(TemperatureActivity.this, ThermographyActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.sbcl_ll:
                    Intent intent2 = new Intent(TemperatureActivity.this, ToolConnectActivity.class);
                    intent2.putExtra("flag", "体温");
                    startActivity(intent2);
                    break;
            }
        }
    };
}
