/*
 * Shows a user's blood pressure readings as a two-line chart with summary counts, for one of three
 * periods chosen with a radio group. onResume and each radio change send two separate network
 * requests with the same period code "0", "1" or "2". getSelectdata fills the shared bean field
 * and the latest-reading views, then calls showChart. getListbloodrecordbydate only fills the
 * normal count, abnormal count and ratio text views. showChart reads nothing but bean, so bean
 * must hold a non-empty list first, and every path in getSelectdata that reaches showChart makes
 * sure of that.
 */
package com.dallerio.healthmonitor.activity;

import android.annotation.SuppressLint;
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
import android.widget.ScrollView;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthmonitor.bean.BloodpressureRecordbyDateBean;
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
import com.dallerio.view.dialog.Common_Dialog_selectheight_Public;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodpressureActivity extends ActivitySupport {

    private RadioGroup radiogroup;
    private RadioButton left_rb,middle_rb,right_rb;
    private LineChart mLineChart;
    private LinearLayout sgjl_ll,sbcl_ll;
    private ImageView share_btn;
    private TextView zhengchangnum_tv,yichangnum_tv,zcl_tv;
    /**
     * Formats times as year-month-day hour:minute, so the first 10 characters of its output are
     * the yyyy-MM-dd date used when getSelectdata builds a one-entry list.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Captured once when the activity object is constructed and never refreshed, so the header
     * time and the date of the built entry stay at creation time across later onResume calls.
     */
    private Date date = new Date(System.currentTimeMillis());
    private ScrollView scrollview;
    private TextView todaydate_tv;//更新日期时间
    private TextView value_tv;//实时血压值
    private TextView flagstr_tv;//血压水平：偏高 偏低 正常
    private TextView bloodpressurejiedu_tv;//血压记录信息提示 resultPrompt
    private TextView chartwushuju_tv;//无数据
    private Common_Dialog_selectheight_Public common_dialog_public;
    /**
     * Shared chart source: getSelectdata writes it on every response or error, and showChart reads
     * only this field. Each list item needs a createDate of at least 10 characters and an item
     * value of the form "systolic/diastolic".
     */
    private TodayDataBean bean;

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodpressure_layout);
        // Views must be found before initListener attaches listeners to them; onResume runs after
        // onCreate and triggers the first data load.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first period on every return to the screen, so readings saved in the entry
        // screen show up after navigating back.
        getSelectdata("0");
        getListbloodrecordbydate("0");
        // If another period button was checked, this check change also reaches the group listener
        // set in initListener, which sends the same two requests for period "0" again.
        left_rb.setChecked(true);
        middle_rb.setChecked(false);
        right_rb.setChecked(false);
    }

    private void initView() {
        // title and backImg are not declared in this class, so they are fields inherited from
        // ActivitySupport.
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("血压");
        backImg = findViewById(R.id.backImg);
        radiogroup = findViewById(R.id.radiogroup);
        left_rb = findViewById(R.id.left_rb);
        middle_rb = findViewById(R.id.middle_rb);
        right_rb = findViewById(R.id.right_rb);
        mLineChart = findViewById(R.id.mLineChart);
        sgjl_ll = findViewById(R.id.sgjl_ll);
        share_btn = findViewById(R.id.share_btn);
        bloodpressurejiedu_tv = findViewById(R.id.bloodpressurejiedu_tv);
        zhengchangnum_tv = findViewById(R.id.zhengchangnum_tv);
        yichangnum_tv = findViewById(R.id.yichangnum_tv);
        zcl_tv = findViewById(R.id.zcl_tv);
        sbcl_ll = findViewById(R.id.sbcl_ll);
        scrollview = findViewById(R.id.scrollview);
        todaydate_tv = findViewById(R.id.todaydate_tv);
        value_tv = findViewById(R.id.value_tv);
        flagstr_tv = findViewById(R.id.flagstr_tv);
        chartwushuju_tv = findViewById(R.id.chartwushuju_tv);
        // Shows the time captured in the date field, not the time of the latest reading.
        todaydate_tv.setText(sdf.format(date));
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        share_btn.setOnClickListener(listener);
        sgjl_ll.setOnClickListener(listener);
        sbcl_ll.setOnClickListener(listener);
        // Each button maps to one period code, and both requests are sent with that code so the
        // chart and the counts describe the same period.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.left_rb:
                        getSelectdata("0");
                        getListbloodrecordbydate("0");
                        break;
                    case R.id.middle_rb:
                        getSelectdata("1");
                        getListbloodrecordbydate("1");
                        break;
                    case R.id.right_rb:
                        getSelectdata("2");
                        getListbloodrecordbydate("2");
                        break;
                }
            }
        });
    }

    /**
     * Fetches chart data for the given period and always ends by redrawing the chart, unless the
     * response object is null. On a server-reported error or a network failure, the previous bean
     * is kept if it has entries; otherwise a one-entry list is built so showChart still has data
     * to read.
     */
    public void getSelectdata(final String  datetype){
        RetrofitManager.createService(UserApiService.class)
                .getTodaydata(getUserInfo().getId(),"3",datetype)
                .onErrorResumeNext(new HttpResultFunc<TodayBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<TodayBean>() {
                    @Override
                    public void onNext(TodayBean todayBean) {
                        if (todayBean == null) {
                            return;
                        }
                        // A flag of "1" marks a failed request: the server's error text is shown
                        // and nothing from this response is used.
                        if("1".equals(todayBean.getFlag())){
                            Utils.show(BloodpressureActivity.this, todayBean.getErr());
                            if (bean != null && bean.getDataList()!=null && bean.getDataList().size() != 0) {
                                chartwushuju_tv.setVisibility(View.GONE);
                            } else {
                                // Builds a single entry dated today whose value "-1/-1" parses to
                                // -1 for both pressures; showChart then colours its dots and value
                                // text white on the white chart background.
                                bean = new TodayDataBean();
                                List<TodayDataListBean> list = new ArrayList<>();
                                TodayDataListBean todayDataListBean = new TodayDataListBean();
                                todayDataListBean.setCreateDate(sdf.format(date).substring(0, 10));
                                TodayDataListItemBean todayDataListItemBean = new TodayDataListItemBean();
                                todayDataListItemBean.setItemValue("-1/-1");
                                todayDataListBean.setHealthLastItem(todayDataListItemBean);
                                list.add(todayDataListBean);
                                bean.setDataList(list);
                                // Both branches hide the no-data label, because the chart always
                                // receives at least one entry.
                                chartwushuju_tv.setVisibility(View.GONE);
                            }
                            showChart();
                            return;
                        }
                        // Only period "0" updates the latest-value block, using the first list
                        // item's last reading. Other periods leave whatever the last "0" response
                        // set.
                        if ("0".equals(datetype)) {
                            if (todayBean.getData() != null && todayBean.getData().getDataList() != null && todayBean.getData().getDataList().size() > 0){
                                TodayDataListItemBean healthLastItem = todayBean.getData().getDataList().get(0).getHealthLastItem();
                                value_tv.setText(healthLastItem.getItemValue());
                                // Standard flag "-1" shows orange low text, "0" green normal text
                                // and "1" red high text. Any other value leaves the previous text
                                // and colour unchanged.
                                if ("-1".equals(healthLastItem.getStandardFlag())) {
                                    flagstr_tv.setText("偏低");
                                    flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_ff9900));
                                } else if ("0".equals(healthLastItem.getStandardFlag())) {
                                    flagstr_tv.setText("正常");
                                    flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_00cc33));
                                } else if ("1".equals(healthLastItem.getStandardFlag())) {
                                    flagstr_tv.setText("偏高");
                                    flagstr_tv.setTextColor(getResources().getColor(R.color.red));
                                }
                                bloodpressurejiedu_tv.setText(todayBean.getData().getResultPrompt());
                            }
                        }
                        // Replaces bean with this response's data for every period, even when it
                        // is null or empty; the check below then substitutes a one-entry list.
                        bean = todayBean.getData();
                        if (bean != null && bean.getDataList()!=null && bean.getDataList().size() != 0) {
                            chartwushuju_tv.setVisibility(View.GONE);
                        } else {
                            bean = new TodayDataBean();
                            List<TodayDataListBean> list = new ArrayList<>();
                            TodayDataListBean todayDataListBean = new TodayDataListBean();
                            todayDataListBean.setCreateDate(sdf.format(date).substring(0, 10));
                            TodayDataListItemBean todayDataListItemBean = new TodayDataListItemBean();
                            todayDataListItemBean.setItemValue("-1/-1");
                            todayDataListBean.setHealthLastItem(todayDataListItemBean);
                            list.add(todayDataListBean);
                            bean.setDataList(list);
                            chartwushuju_tv.setVisibility(View.GONE);
                        }
                        showChart();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network failures reach this callback, which applies the same fallback as
                        // a server error so the chart is still drawn.
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodpressureActivity.this, "网络异常");
                        if (bean != null && bean.getDataList()!=null && bean.getDataList().size() != 0) {
                            chartwushuju_tv.setVisibility(View.GONE);
                        } else {
                            bean = new TodayDataBean();
                            List<TodayDataListBean> list = new ArrayList<>();
                            TodayDataListBean todayDataListBean = new TodayDataListBean();
                            todayDataListBean.setCreateDate(sdf.format(date).substring(0, 10));
                            TodayDataListItemBean todayDataListItemBean = new TodayDataListItemBean();
                            todayDataListItemBean.setItemValue("-1/-1");
                            todayDataListBean.setHealthLastItem(todayDataListItemBean);
                            list.add(todayDataListBean);
                            bean.setDataList(list);
                            chartwushuju_tv.setVisibility(View.GONE);
                        }
                        showChart();
                    }

                }, this, ""));
    }

    /**
     * Fetches the summary for the same period code and only writes text views. It never touches
     * bean or the chart, so it can finish before or after getSelectdata.
     */
    public void getListbloodrecordbydate(final String  datetype){
        RetrofitManager.createService(UserApiService.class)
                .getListbloodrecordbydate(getUserInfo().getId(),datetype,"1","1")
                .onErrorResumeNext(new HttpResultFunc<BloodpressureRecordbyDateBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BloodpressureRecordbyDateBean>() {
                    @Override
                    public void onNext(BloodpressureRecordbyDateBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // On a server error the counts keep their previous values; only the
                        // message is shown.
                        if("1".equals(bean.getFlag())){
                            Utils.show(BloodpressureActivity.this, bean.getErr());
                            return;
                        }
                        if (bean.getData() != null){
                            // Each field is checked on its own, so a response missing one count
                            // still updates the others.
                            if (bean.getData().getNormalNum() != null){
                                zhengchangnum_tv.setText(bean.getData().getNormalNum());
                            }
                            if (bean.getData().getAbnormalNum() != null){
                                yichangnum_tv.setText(bean.getData().getAbnormalNum());
                            }
                            if (bean.getData().getNormalProbability() != null){
                                zcl_tv.setText(bean.getData().getNormalProbability());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Failure only shows a message; the count views are left as they were.
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodpressureActivity.this, "网络异常");
                    }

                }, this, ""));
    }

    /**
     * Builds the systolic and diastolic line data from bean and configures the chart, axes and
     * legend. It throws if bean is null, if its list is empty, or if an item has a short
     * createDate or a value without "/".
     */
    public void showChart() {
        Log.e("TAG", "集合===" + bean.getDataList().size());
        String[] dates =new String [bean.getDataList().size()];
        for (int i = 0; i < bean.getDataList().size(); i++) {
            // Drops a leading zero from month and day: characters 5-6 "07" and 8-9 "05" become "7"
            // and "5", giving the label "7.5", while "12" and "25" stay whole and give "12.25".
            String month = "0".equals(bean.getDataList().get(i).getCreateDate().substring(5, 6))?bean.getDataList().get(i).getCreateDate().substring(6, 7):bean.getDataList().get(i).getCreateDate().substring(5, 7);
            String day = "0".equals(bean.getDataList().get(i).getCreateDate().substring(8, 9))?bean.getDataList().get(i).getCreateDate().substring(9, 10):bean.getDataList().get(i).getCreateDate().substring(8, 10);
            // The labels are indexed the same way as the entries' x values, which are their list
            // positions.
            dates[i] = month+"."+day;
        }

        List<Entry> SYS = new ArrayList<>(); //收缩压
        for (int i = 0; i < bean.getDataList().size(); i++) {
            // Systolic is the part before "/": "120/80" gives 120. A value with no "/" makes
            // indexOf return -1, and substring(0, -1) throws, as does parseFloat on non-numeric
            // text.
            SYS.add(new Entry(i, Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue().substring(0, bean.getDataList().get(i).getHealthLastItem().getItemValue().indexOf("/")))));
        }

        List<Entry> DIA = new ArrayList<>();//舒张压
        for (int i = 0; i < bean.getDataList().size(); i++) {
            // Diastolic is everything after the first "/": "120/80" gives 80.
            DIA.add(new Entry(i, Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue().substring(bean.getDataList().get(i).getHealthLastItem().getItemValue().indexOf("/")+1, bean.getDataList().get(i).getHealthLastItem().getItemValue().length()))));
        }

        LineDataSet set1 = new LineDataSet(SYS, "");
        LineDataSet set2= new LineDataSet(DIA, "");
        // 收缩压-------------------------------------------------------------------------
        set1.setColors(new int[]{getResources().getColor(R.color.bg_color_23A6DF)});
        set1.setLineWidth(1f); // 线的宽度
        //显示数字
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "￥";
            }
        });
        set1.setHighlightEnabled(true);// 允许突出显示选中
        // Taps still select points, but no crosshair lines are drawn for the selection.
        set1.setDrawHighlightIndicators(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawVerticalHighlightIndicator(false);
        set1.setHighLightColor(Color.BLACK);
        //点的颜色
        if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue().substring(0, bean.getDataList().get(0).getHealthLastItem().getItemValue().indexOf("/")))){
            set1.setCircleColor(getResources().getColor(R.color.white));
        }else {
            // One colour per entry, in list order, from each reading's standard flag: "-1" is
            // orange, "1" is the ff0000 red, and "0" or any other value is green.
            List<Integer> SYS_circleColor = new ArrayList<>(); //收缩压小圆点颜色集合
            for (int i = 0; i < bean.getDataList().size(); i++) {
                if ("-1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    SYS_circleColor.add(getResources().getColor(R.color.bg_color_ff9900));
                }else if ("0".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    SYS_circleColor.add(getResources().getColor(R.color.bg_color_00cc33));
                }else if ("1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    SYS_circleColor.add(getResources().getColor(R.color.bg_color_ff0000));
                }else {
                    SYS_circleColor.add(getResources().getColor(R.color.bg_color_00cc33));
                }
            }
            set1.setCircleColors(SYS_circleColor);
        }
        set1.setDrawCircleHole(false);//空心
        set1.setCircleSize(3f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        //线上数值文字的颜色
        if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue().substring(0, bean.getDataList().get(0).getHealthLastItem().getItemValue().indexOf("/")))){
            set1.setValueTextColor(getResources().getColor(R.color.white));
        }else {
            set1.setValueTextColor(getResources().getColor(R.color.bg_color_999999));
        }
        // 舒张压
        set2.setColors(new int[]{getResources().getColor(R.color.bg_color_fb9f6d)});
        set2.setLineWidth(1f); // 线的宽度
        //显示数字
        set2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "￥";
            }
        });
        set2.setHighlightEnabled(true);// 允许突出显示选中
        set2.setDrawHighlightIndicators(false);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setDrawVerticalHighlightIndicator(false);
        set2.setHighLightColor(Color.BLACK);
        //点的颜色
        if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue().substring(0, bean.getDataList().get(0).getHealthLastItem().getItemValue().indexOf("/")))){
            set2.setCircleColor(getResources().getColor(R.color.white));
        }else {
            List<Integer> DIA_circleColor = new ArrayList<>(); //舒张压小圆点颜色集合
            // The diastolic dots are coloured by the same per-reading standard flag as the
            // systolic dots, so both points of one reading share a colour.
            for (int i = 0; i < bean.getDataList().size(); i++) {
                if ("-1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    DIA_circleColor.add(getResources().getColor(R.color.bg_color_ff9900));
                }else if ("0".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    DIA_circleColor.add(getResources().getColor(R.color.bg_color_00cc33));
                }else if ("1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    DIA_circleColor.add(getResources().getColor(R.color.bg_color_ff0000));
                }else {
                    DIA_circleColor.add(getResources().getColor(R.color.bg_color_00cc33));
                }
            }
            set2.setCircleColors(DIA_circleColor);
        }
        set2.setDrawCircleHole(false);//空心
        set2.setCircleSize(3f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        //线上数值文字的颜色
        if ("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue().substring(0, bean.getDataList().get(0).getHealthLastItem().getItemValue().indexOf("/")))){
            set2.setValueTextColor(getResources().getColor(R.color.white));
        }else {
            set2.setValueTextColor(getResources().getColor(R.color.bg_color_999999));
        }

        //把数据放进去
        List<ILineDataSet> datalist = new ArrayList<>();
        datalist.add(set1);
        datalist.add(set2);
        // The order of the data sets fixes their indices: systolic is 0 and diastolic is 1, which
        // the highlightValue call below relies on.
        LineData mLineData = new LineData(datalist);
        mLineChart.setData(mLineData);

        // 配置图表

        mLineChart.setBackgroundColor(Color.WHITE);
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setDrawGridBackground(false);
        mLineChart.setGridBackgroundColor(Color.WHITE);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderColor(Color.GREEN);
        mLineChart.setBorderWidth(2f);
        // 可见数值超过此数量时不再绘制数值
        mLineChart.setMaxVisibleValueCount(14);

        mLineChart.setTouchEnabled(true); // 可以触摸

        mLineChart.setDragEnabled(true);// 可以拖拽
        mLineChart.setScaleEnabled(true);// 可以缩放

        // 只允许X轴方向缩放
        mLineChart.setScaleXEnabled(true);
        // Zooming is locked to the x axis, so the y range set below stays fixed while the user
        // zooms into dates.
        mLineChart.setScaleYEnabled(false);

        // 如果true，x轴y轴同时缩放
        mLineChart.setPinchZoom(true);

        mLineChart.setDoubleTapToZoomEnabled(true);// 双击屏幕，设置是否进行缩放

        // 设置拖动结束动画之后，启用拖动动画，线条惯性滑动设置
        mLineChart.setDragDecelerationEnabled(true);
        // 设置拖动动画之后，减速的系数
        mLineChart.setDragDecelerationFrictionCoef(0.9f);


        //你可以监听图表手势在图表上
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

        // 设置是否可以通过点击高亮显示数值
        mLineChart.setHighlightPerTapEnabled(true);

        // 设置最大突出距离(dp)，仅在isHighlightPerTapEnabled（）= true
        mLineChart.setMaxHighlightDistance(500f);


        // Preselects x position 1 in data set 0, the systolic line.
        mLineChart.highlightValue(1f, 0);
        //选中数值的监听
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });


        // 设置右边的y轴不可用, 默认true
        mLineChart.getAxisRight().setEnabled(false);
        // Extra right padding leaves room for the value labels of the last point, since the right
        // axis is turned off.
        mLineChart.setExtraRightOffset(35f);
        mLineChart.setExtraLeftOffset(5f);

        XAxis xAxis = mLineChart.getXAxis();
        YAxis axisLeft = mLineChart.getAxisLeft();

        // X轴样式
        xAxis.setEnabled(true);
        //X轴文字
        xAxis.setDrawLabels(true);
        //X轴线
        xAxis.setDrawAxisLine(true);
        // 不绘制X轴网格线
        xAxis.setDrawGridLines(false);

        // The maximum is taken from systolic values only; the first entry sets the starting value
        // and later entries raise it.
        float max = 0;
        for (int i = 0; i < bean.getDataList().size(); i++) {
            if (i == 0){
                max = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue().substring(0, bean.getDataList().get(i).getHealthLastItem().getItemValue().indexOf("/")));
            }else {
                if (Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue().substring(0, bean.getDataList().get(i).getHealthLastItem().getItemValue().indexOf("/"))) > max){
                    max = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue().substring(0, bean.getDataList().get(i).getHealthLastItem().getItemValue().indexOf("/")));
                }
            }
        }
        Log.e("TAG","最大值=="+max);
        if (bean.getDataList() != null && bean.getDataList().size() != 0) {
            // Ten units of headroom above the highest systolic value: readings up to 135 give an
            // axis top of 145. The built "-1" entry gives a top of 9.
            axisLeft.setAxisMaximum(max + 10);// 设置Y轴坐标之间的最大值。这样就不会给最高的数据值绘制到最顶部的边缘。
        }else {
            axisLeft.setAxisMaximum(max);// 设置Y轴坐标之间的最大值。
        }
        // Leaves 10 percent of the axis range empty below the lowest value.
        axisLeft.setSpaceBottom(10f);
        // Asks for about 6 y labels and 12 x labels without forcing exact counts, so the library
        // may round them to readable steps.
        axisLeft.setLabelCount(6, false);
        xAxis.setLabelCount(12,false);
        // y轴标签显示在图表外侧
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // X轴标签之间的最小间隔
        xAxis.setGranularity(1f);
        axisLeft.setGranularity(1f);
        axisLeft.setGranularityEnabled(false);


        axisLeft.setTextColor(getResources().getColor(R.color.bg_color_666666));
        xAxis.setTextColor(getResources().getColor(R.color.bg_color_666666));

        axisLeft.setTextSize(10f);
        xAxis.setTextSize(10f);
        axisLeft.setTypeface(null);

        axisLeft.setGridColor(getResources().getColor(R.color.bg_color_cfd2da));
        axisLeft.setGridLineWidth(1f);
        axisLeft.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
        xAxis.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
        axisLeft.setAxisLineWidth(1f);
        xAxis.setAxisLineWidth(1f);
        // Dashes are 20 long with gaps of 10. The width and colour on the next two lines replace
        // the grid settings a few lines above, so the grid ends up 0.5 wide in the e5e5e5 colour.
        axisLeft.enableGridDashedLine(20, 10, 1);//虚线
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setGridColor(getResources().getColor(R.color.bg_color_e5e5e5));


        // 限制线
        LimitLine ll = new LimitLine(6.5f, "上限");

        axisLeft.addLimitLine(ll);
        axisLeft.removeLimitLine(ll);

        axisLeft.setDrawLimitLinesBehindData(false);

        // 设置x轴显示的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        axisLeft.setDrawZeroLine(false);
        axisLeft.setZeroLineWidth(10f);
        axisLeft.setZeroLineColor(Color.BLUE);
        // The x value of each entry is its list index, so the formatter receives indices into
        // dates, the array built at the top of this method.
        xAxis.setValueFormatter(new XAxisValueFormatter(dates));


        xAxis.setDrawScale(true);
        axisLeft.setDrawScale(true);
        Legend mLegend = mLineChart.getLegend();
        // 图例居中
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setEnabled(true);
        mLegend.setTextColor(Color.GRAY);
        mLegend.setTextSize(12f);
        mLegend.setTypeface(null);
        mLegend.setWordWrapEnabled(false);
        mLegend.setMaxSizePercent(1.f);
        mLegend.setForm(Legend.LegendForm.CIRCLE);// 样式
        mLegend.setFormSize(0f);//图例形状大小
        mLegend.setXEntrySpace(6f);
        mLegend.setYEntrySpace(0f);
        mLegend.setFormToTextSpace(5f);
        mLegend.setWordWrapEnabled(true);
        // Drops any custom legend entries, so the legend is rebuilt from the data sets.
        mLegend.resetCustom();
        // invalidate only schedules a redraw on the UI thread, so the value text size and
        // formatter set below still apply to that drawing pass.
        mLineChart.invalidate();

        mLineChart.setLogEnabled(false);
        mLineData.setValueTextSize(8f);
        mLineData.setValueTypeface(null);
        mLineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "mmHg";
            }
        });
        mLineData.setDrawValues(true);

        // Keeps the y range fixed when scrolling, instead of resizing it to the visible points.
        mLineChart.setAutoScaleMinMaxEnabled(false); //禁用根据可见范围自动缩放Y轴
        mLineChart.setKeepPositionOnRotation(false);


    }
    private void initData() {

    }

    /**
     * One handler for every clickable view, chosen by view id: back closes this screen and the
     * other three open new screens on top of it.
     */
    private View.OnClickListener listener =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.backImg:
                    finish();
                    break;
                case R.id.sgjl_ll:
                    // When the user returns from this screen, onResume reloads the first period,
                    // so a new reading appears in the chart.
                    Intent intent = new Intent(BloodpressureActivity.this,BloodpressureEntryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.share_btn:
                    Intent intent1 = new Intent(BloodpressureActivity.this,BloodpressureRecordActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.sbcl_ll:
                    Intent intent2 = new Intent(BloodpressureActivity.this,ToolConnectActivity.class);
                    // Passes the same text used as this screen's title under the key "flag", so
                    // the connection screen knows which measurement it is for.
                    intent2.putExtra("flag", "血压");
                    startActivity(intent2);
                    break;
            }
        }
    };


}
