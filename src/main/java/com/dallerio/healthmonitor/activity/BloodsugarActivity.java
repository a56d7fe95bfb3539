/*
 * Shows the user's blood-sugar readings: the first returned reading with a low, normal or high
 * label and an interpretation text, plus a line chart of readings by date. Each onResume sends two
 * requests through the same service call. getTodaydata fills the summary views, and getSelectdata
 * stores the chart data in the shared bean field and then calls showChart to rebuild the chart
 * from it. When a request fails or returns no rows, getSelectdata substitutes a single placeholder
 * point with value -1, and showChart paints it white. The buttons open the record list, the manual
 * entry screen, or a wheel dialog that picks a measurement period before opening the device
 * connection screen.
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
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_wheelview_Public;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodsugarActivity extends ActivitySupport{
    private LineChart mLineChart;
    private LinearLayout sgjl_ll,sbcl_ll;
    private ImageView share_btn;

    private TextView todaydate_tv,value_tv,flagstr_tv,bloodpressurejiedu_tv,chartwushuju_tv;

    /**
     * Kept as a field so the shared click listener can dismiss it and read its wheel selection; a
     * new dialog is built on each tap of sbcl_ll.
     */
    private Common_Dialog_wheelview_Public common_dialog_public;
    /**
     * The eight measurement periods offered in the dialog wheel, in wheel order; filled once in
     * initData.
     */
    private List<String> sugartime = new ArrayList<>();
    private List<String> tianchonglist = new ArrayList<>();

    /**
     * The placeholder's date is built from this format with substring(0,10), which yields the
     * yyyy-MM-dd part that showChart slices by fixed character positions.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Captured once when the activity object is created, so the header and the placeholder date
     * keep that moment and are not refreshed on resume.
     */
    private Date date = new Date(System.currentTimeMillis());

    /**
     * Chart data shared between getSelectdata, which writes it, and showChart, which reads it. It
     * survives between refreshes, so a failed reload can redraw the previous data instead of the
     * placeholder.
     */
    private TodayDataBean bean ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodsugar_layout);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getTodaydata();
        getSelectdata("1");
    }

    private void initView(){
        title = (TextView)findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("血糖");
        backImg = (ImageButton)findViewById(R.id.backImg);
        mLineChart = (LineChart) findViewById(R.id.mLineChart);

        sgjl_ll = (LinearLayout) findViewById(R.id.sgjl_ll);
        share_btn = (ImageView) findViewById(R.id.share_btn);
        sbcl_ll = (LinearLayout) findViewById(R.id.sbcl_ll);

        bloodpressurejiedu_tv = (TextView) findViewById(R.id.bloodpressurejiedu_tv);

        share_btn.setVisibility(View.VISIBLE);

        todaydate_tv = (TextView) findViewById(R.id.todaydate_tv);
        value_tv = (TextView) findViewById(R.id.value_tv);
        flagstr_tv = (TextView) findViewById(R.id.flagstr_tv);
        chartwushuju_tv = (TextView) findViewById(R.id.chartwushuju_tv);

        // Shows the time captured in the date field, not the time of the latest reading.
        todaydate_tv.setText(sdf.format(date));
    }

    private void initData(){
        sugartime.add("空腹");
        sugartime.add("早餐后");
        sugartime.add("午餐前");
        sugartime.add("午餐后");
        sugartime.add("晚餐前");
        sugartime.add("晚餐后");
        sugartime.add("睡前");
        sugartime.add("凌晨");

        // A list holding one empty string, passed to the dialog as its second list.
        tianchonglist.add("");
    }

    private void initListener(){
        backImg.setOnClickListener(listener);
        share_btn.setOnClickListener(listener);
        sgjl_ll.setOnClickListener(listener);
        sbcl_ll.setOnClickListener(listener);

    }

    /**
     * One listener serves the page buttons and also the dialog's submit and cancel buttons,
     * dispatching on the clicked view's id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                switch(v.getId()){
                    case R.id.backImg:
                        finish();
                        break;
                    case R.id.share_btn://血糖记录
                        Intent bloodsugarrecordintent = new Intent(BloodsugarActivity.this,BloodsugarRecordActivity.class);
                        startActivity(bloodsugarrecordintent);
                        break;
                    case R.id.sgjl_ll://手动录入
                        Intent intent = new Intent(BloodsugarActivity.this,BloodsugarInputActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.sbcl_ll://设备测量
                        // Dismisses the dialog when its submit item is reported through the
                        // dialog's own callback.
                        com.dallerio.view.dialog.BaseDialogClickListener listener = new com.dallerio.view.dialog.BaseDialogClickListener() {
                            @Override
                            public void onDialogItemClick(View view, Object obj) {
                                switch (view.getId()){
                                    case R.id.dialog_submit:
                                        common_dialog_public.dismiss();
                                        break;
                                }
                            }
                        };
                        common_dialog_public = new Common_Dialog_wheelview_Public(BloodsugarActivity.this,listener,sugartime,tianchonglist);
                        common_dialog_public.show();
                        // The dialog's buttons are re-bound after show() to the activity listener,
                        // whose dialog_submit and dialog_cancle cases handle them.
                        common_dialog_public.dialog_submit.setOnClickListener(BloodsugarActivity.this.listener);
                        common_dialog_public.dialog_cancle.setOnClickListener(BloodsugarActivity.this.listener);
                        break;
                    // Reached only from the dialog's submit button. It closes the dialog and opens
                    // the device connection screen with flag "血糖" and the chosen period.
                    case R.id.dialog_submit:
                        common_dialog_public.dismiss();
                        Intent connectintent = new Intent(BloodsugarActivity.this,ToolConnectActivity.class);
                        connectintent.putExtra("flag","血糖");
                        // Passes the period currently selected on the wheel, one of the sugartime
                        // entries.
                        connectintent.putExtra("itemPeriodTime",common_dialog_public.wheelview.getSeletedItem());
                        startActivity(connectintent);
                        break;
                    case R.id.dialog_cancle:
                        common_dialog_public.dismiss();
                        break;
                }
        }
    };


    /**
     * Requests the summary with the user id and the fixed arguments "4" and "0"; results are
     * delivered to the listener below through ProgressSubscriber.
     */
    public void getTodaydata() {
        RetrofitManager.createService(UserApiService.class).getTodaydata(getUserInfo().getId(), "4","0").onErrorResumeNext(new HttpResultFunc<TodayBean>())
                .compose(TransformUtils.<TodayBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<TodayBean>() {
                    @Override
                    public void onNext(TodayBean todayBean) {

                        // A null response leaves the summary views unchanged.
                        if (todayBean == null) {
                            return;
                        }

                        // Flag "1" marks a failed reply: its err text is shown as a toast and the
                        // views keep their previous content.
                        if ("1".equals(todayBean.getFlag())) {
                            Utils.show(BloodsugarActivity.this, todayBean.getErr());
                            return;
                        }
                        // A null data object, a null list or an empty list all fall through
                        // without touching the views.
                        if(todayBean.getData()!=null) {
                            if(todayBean.getData().getDataList()!=null){
                                if(todayBean.getData().getDataList().size()>0){
                                    TodayDataBean todaybloodbean = todayBean.getData();
                                    // Only the first entry of the list is shown.
                                    TodayDataListItemBean listitem = todaybloodbean.getDataList().get(0).getHealthLastItem();
                                    value_tv.setText(listitem.getItemValue());
                                    // Standard flag -1, 0 and 1 map to low, normal and high with
                                    // orange, green and red. Any other value leaves the label's
                                    // previous text and color in place.
                                    if("-1".equals(listitem.getStandardFlag())){
                                        flagstr_tv.setText("偏低");
                                        flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_ff9900));
                                    }else if("0".equals(listitem.getStandardFlag())){
                                        flagstr_tv.setText("正常");
                                        flagstr_tv.setTextColor(getResources().getColor(R.color.bg_color_00cc33));
                                    }else if("1".equals(listitem.getStandardFlag())){
                                        flagstr_tv.setText("偏高");
                                        flagstr_tv.setTextColor(getResources().getColor(R.color.red));
                                    }

                                    bloodpressurejiedu_tv.setText(todayBean.getData().getResultPrompt());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged and toasted; the summary views keep
                        // what they showed before.
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodsugarActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    /**
     * Same service call as getTodaydata, with the caller's value as the third argument. Every
     * outcome except a null response ends in showChart, and each path leaves bean non-null with at
     * least one entry before doing so.
     */
    public void getSelectdata(String pagesize) {
        RetrofitManager.createService(UserApiService.class).getTodaydata(getUserInfo().getId(), "4",pagesize).onErrorResumeNext(new HttpResultFunc<TodayBean>())
                .compose(TransformUtils.<TodayBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<TodayBean>() {
                    @Override
                    public void onNext(TodayBean todayBean) {

                        if (todayBean == null) {
                            return;
                        }

                        if ("1".equals(todayBean.getFlag())) {
                            Utils.show(BloodsugarActivity.this, todayBean.getErr());
                            // On a flagged failure the previous bean is kept if it still has rows,
                            // so the chart redraws the old data. Only when there is nothing to
                            // keep is the placeholder built.
                            if(bean!=null  && bean.getDataList()!=null && bean.getDataList().size()!=0){
                                chartwushuju_tv.setVisibility(View.GONE);
                            }else{//无数据
                                // Placeholder: one entry dated with the yyyy-MM-dd part of the
                                // date field and value "-1", with no standard flag. showChart
                                // recognises "-1" as the first value and paints circles and value
                                // text white.
                                bean = new TodayDataBean();

                                List<TodayDataListBean>  beanList = new ArrayList<>();
                                TodayDataListBean itembean = new TodayDataListBean();
                                itembean.setCreateDate(sdf.format(date).substring(0,10));

                                TodayDataListItemBean itemlistbean = new TodayDataListItemBean();
                                itemlistbean.setItemValue("-1");
                                itembean.setHealthLastItem(itemlistbean);

                                beanList.add(itembean);
                                bean.setDataList(beanList);

                                // The "no data" text view is hidden in both branches; the
                                // placeholder point stands in for an empty chart.
                                chartwushuju_tv.setVisibility(View.GONE);
                            }

                            showChart();
                            return;
                        }
                        // A successful reply replaces bean even when its data is null or empty;
                        // the check below then swaps in the placeholder.
                        bean = todayBean.getData();
                        if(bean!=null  && bean.getDataList()!=null && bean.getDataList().size()!=0){
                            chartwushuju_tv.setVisibility(View.GONE);
                        }else{//无数据
                            bean = new TodayDataBean();

                            List<TodayDataListBean>  beanList = new ArrayList<>();
                            TodayDataListBean itembean = new TodayDataListBean();
                            itembean.setCreateDate(sdf.format(date).substring(0,10));

                            TodayDataListItemBean itemlistbean = new TodayDataListItemBean();
                            itemlistbean.setItemValue("-1");
                            itembean.setHealthLastItem(itemlistbean);

                            beanList.add(itembean);
                            bean.setDataList(beanList);

                            chartwushuju_tv.setVisibility(View.GONE);
                        }

                        showChart();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodsugarActivity.this, "网络异常");

                        // A network failure takes the same path as a flagged reply: keep the
                        // previous rows if there are any, otherwise show the placeholder.
                        if(bean!=null  && bean.getDataList()!=null && bean.getDataList().size()!=0){
                            chartwushuju_tv.setVisibility(View.GONE);
                        }else{//无数据
                            bean = new TodayDataBean();

                            List<TodayDataListBean>  beanList = new ArrayList<>();
                            TodayDataListBean itembean = new TodayDataListBean();
                            itembean.setCreateDate(sdf.format(date).substring(0,10));

                            TodayDataListItemBean itemlistbean = new TodayDataListItemBean();
                            itemlistbean.setItemValue("-1");
                            itembean.setHealthLastItem(itemlistbean);

                            beanList.add(itembean);
                            bean.setDataList(beanList);

                            chartwushuju_tv.setVisibility(View.GONE);
                        }

                        showChart();
                    }
                }, this, ""));
    }

    /**
     * Rebuilds the whole chart from bean. It needs bean non-null with a non-empty list, each entry
     * with a createDate of at least ten characters and an itemValue that Float.parseFloat accepts;
     * otherwise it throws.
     */
    public void showChart(){

            Log.e("TAG","集合==="+bean.getDataList().size());
            // One x-axis label per entry, indexed the same way as the entries below.
            String[]datetime = new String[bean.getDataList().size()];
            for (int i =0;i<bean.getDataList().size();i++){
                // Takes month characters 5–6 and day characters 8–9 of createDate and drops a
                // leading zero from each. For example, month "09" and day "04" give the label
                // "9.4", while "11" and "12" give "11.12".
                datetime[i] = ("0".equals(bean.getDataList().get(i).getCreateDate().substring(5,6))?bean.getDataList().get(i).getCreateDate().substring(6,7):bean.getDataList().get(i).getCreateDate().substring(5,7))+"."+("0".equals(bean.getDataList().get(i).getCreateDate().substring(8,9))?bean.getDataList().get(i).getCreateDate().substring(9,10):bean.getDataList().get(i).getCreateDate().substring(8,10));
            }

            List<Entry> entries = new ArrayList<Entry>();

            for (int i = 0; i < bean.getDataList().size(); i++) {
                // The x value is the list index, not a time, so the x-axis formatter maps each
                // index back to its date label.
                entries.add(new Entry(i, Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue())));
            }
        //线段名称
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColors(new int[]{getResources().getColor(R.color.bg_color_f47920)});
        dataSet.setLineWidth(1f);//线宽
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value+"￥";
            }
        });


        LineData lineData = new LineData(dataSet);

        mLineChart.setData(lineData);
        mLineChart.setBackgroundColor(Color.WHITE);//背景

        //描述
        Description description = new Description();
        description.setText("");
        description.setTextColor(Color.RED);
        mLineChart.setDescription(description);

        mLineChart.setNoDataText("暂无数据");//没有数据时显示的文字
        mLineChart.setDrawGridBackground(false);//不绘制 chart 绘图区后面的背景矩形
        mLineChart.setGridBackgroundColor(Color.WHITE);//网格背景色

        mLineChart.setDrawBorders(false);//禁止绘制图表边框的线
        mLineChart.setBorderColor(Color.GREEN); // 设置 chart 边框线的颜色。
        mLineChart.setBorderWidth(2f); // 设置 chart 边界线的宽度，单位 dp。

        mLineChart.setMaxVisibleValueCount(14);//最大显示14个数据

        mLineChart.setTouchEnabled(true); // 设置是否可以触摸

        mLineChart.setDragEnabled(true);// 是否可以拖拽
        mLineChart.setScaleEnabled(true);// 是否可以缩放

        mLineChart.setScaleXEnabled(true); //设置是否可以缩放X轴
        mLineChart.setScaleYEnabled(false);//设置是否可以缩放Y轴

        mLineChart.setPinchZoom(true);//无论x轴和y轴可以同时缩放。默认是禁止的
        mLineChart.setDoubleTapToZoomEnabled(true);//双击图表时是否缩放
        mLineChart.setDragDecelerationEnabled(true);//是否拖动时有减速

        mLineChart.setDragDecelerationFrictionCoef(0.9f);//减速摩擦系数在[0 ; 1]范围内，如果设置为0，则意味着滚动立即停止。

        mLineChart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2,
                                     float velocityX, float velocityY) {


            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }
        });
        mLineChart.setHighlightPerDragEnabled(true);//能否拖拽高亮线

        mLineChart.setHighlightPerTapEnabled(true);//能否点击高亮线

        mLineChart.setMaxHighlightDistance(500);//设置高亮的敏感度

        dataSet.setHighlightEnabled(true);//设置是否可以点击高亮这个模式

        dataSet.setDrawHighlightIndicators(false);// 此处设置为false，不要那两条高亮线
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawVerticalHighlightIndicator(false);

        dataSet.setHighLightColor(Color.BLACK);
        // A first value of "-1" means the placeholder is showing; its circle is painted white.
        if("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue())){
            dataSet.setCircleColor(getResources().getColor(R.color.white));
        }else {
            List<Integer> circlecolors = new ArrayList<>();
            for (int i = 0; i < bean.getDataList().size(); i++) {
                // Builds one circle color per entry, in the same order as the entries: orange for
                // low, green for normal, red for high. A missing or unrecognised flag is also
                // drawn green.
                if("-1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    circlecolors.add(getResources().getColor(R.color.bg_color_ff9900));
                }else if("0".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    circlecolors.add(getResources().getColor(R.color.bg_color_00cc33));
                }else if("1".equals(bean.getDataList().get(i).getHealthLastItem().getStandardFlag())){
                    circlecolors.add(getResources().getColor(R.color.bg_color_ff0000));
                }else{
                    circlecolors.add(getResources().getColor(R.color.bg_color_00cc33));
                }
            }

            dataSet.setCircleColors(circlecolors);
        }
        dataSet.setDrawCircleHole(false);
        dataSet.setCircleSize(3f);

        // Initially highlights the entry at x = 1, the second point, in data set 0.
        mLineChart.highlightValue(1f, 0);//初始时高亮的位置

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // 获取x轴线  
        XAxis xAxis = mLineChart.getXAxis();
        YAxis yAxis = mLineChart.getAxisLeft();
        YAxis yAxisRight = mLineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        mLineChart.setExtraRightOffset(30f);//设置右侧的偏移量

        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);

        // Scans for the largest reading, starting from the first entry. For readings 5.6, 7.2 and
        // 6.1, max ends at 7.2.
        float max = 0;
        for (int i = 0; i < bean.getDataList().size(); i++) {
            if(i==0){
                max = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue());
            }else {
                if(Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue())>max){
                    max = Float.parseFloat(bean.getDataList().get(i).getHealthLastItem().getItemValue());
                }
            }
        }
        Log.e("TAG","最大值=="+max);

        if(bean.getDataList()==null || bean.getDataList().size()==0){//无数据
            yAxis.setAxisMaximum(max);
        }else {
            // Adds 10 units of headroom above the largest reading: 7.2 gives an axis maximum of
            // 17.2, and the placeholder's -1 gives 9.
            yAxis.setAxisMaximum(max+10f);
        }
        yAxis.setSpaceTop(10f);//设置最高值和最低值的空间
        yAxis.setSpaceBottom(10f);
        yAxis.setLabelCount(6, false);

        xAxis.setLabelCount(12,false);//设置x轴的显示个数

        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//左侧Y轴的数值位置

        // A granularity of 1 keeps x-axis labels on whole indices, so each one lines up with a
        // datetime entry.
        xAxis.setGranularity(1f);
        yAxis.setGranularity(1f);
        yAxis.setGranularityEnabled(false);//相邻两个data之间距离不能小于granularity的值

        yAxis.setTextColor(getResources().getColor(R.color.bg_color_666666));
        xAxis.setTextColor(getResources().getColor(R.color.bg_color_666666));

        yAxis.setTextSize(10f);
        xAxis.setTextSize(10f);
        yAxis.setTypeface(null);
        yAxis.setGridColor(getResources().getColor(R.color.bg_color_cfd2da));//网格线颜色
        yAxis.setGridLineWidth(1f);
        yAxis.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
        xAxis.setAxisLineColor(getResources().getColor(R.color.bg_color_cfd2da));
        yAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineWidth(1f);

        //网格虚线
        yAxis.enableGridDashedLine(20f,10f,1f);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(getResources().getColor(R.color.bg_color_e5e5e5));

        LimitLine ll = new LimitLine(6.5f, "上限"); //上限线
        yAxis.addLimitLine(ll);
        yAxis.removeLimitLine(ll);

        yAxis.setDrawLimitLinesBehindData(false);//false就是数值在上面，true就是数值在下面

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴标签位置

        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);//折线对应左边的Y轴

        yAxis.setDrawZeroLine(false);  //是否绘制0所在的网格线 值等于0的线条（突出零点的线条，画在折线的下面）
        yAxis.setZeroLineWidth(10f);
        yAxis.setZeroLineColor(Color.BLUE);

        // Supplies the labels built at the top of this method, looked up by entry index.
        xAxis.setValueFormatter(new XAxisValueFormatter(datetime));

        xAxis.setDrawScale(true);
        yAxis.setDrawScale(true);

        //图例
        Legend legend = mLineChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);// 设置比例块居中
        legend.setEnabled(true);//是否绘制 Legend 图例
        legend.setTextColor(Color.GRAY);// 设置显示字体的颜色
        legend.setTextSize(12f);// 设置显示的字体大小
        legend.setTypeface(null);//设置字体样式

        legend.setWordWrapEnabled(false);
        legend.setMaxSizePercent(1f);//设置 Legend 图例最大的长度是 chart 的长度乘以maxSizePercent ，有效值范围 0-1 (0%-100%) 之间

        legend.setForm(Legend.LegendForm.CIRCLE); // 设置显示比例块

        legend.setFormSize(0f); // 设置比例块大小
        legend.setXEntrySpace(6f); //设置水平方向 Legend 条目之间的距离，只在水平方向上的模式中生效 (Legend.LegendDirection set to HORIZONTAL)。
        legend.setYEntrySpace(0f);// 设置垂直方向 Legend 条目之间的距离，只在垂直方向上的模式中生效 (Legend.LegendDirection set to VERTICAL)。
        legend.setFormToTextSpace(5f); //设置水平方向 比例块和文字之间的距离（水平方向上的模式才生效）。
        legend.setWordWrapEnabled(true);
        legend.resetCustom();
        mLineChart.invalidate();

         mLineChart.setLogEnabled(false); //输出有关chart和其数据的日志，不输出有关事件（手势）的日志
        // 设置值文本颜色
        lineData.setValueTextColor(Color.RED);//显示数值和百分比值的颜色
        List<Integer> values_list_color = new ArrayList<>();
        // Only one value-text color is supplied, so all point values share it: white over the
        // placeholder so its "-1" is not visible, grey otherwise.
        if("-1".equals(bean.getDataList().get(0).getHealthLastItem().getItemValue())){
            values_list_color.add(getResources().getColor(R.color.white));
        }else {
            values_list_color.add(getResources().getColor(R.color.bg_color_999999));
        }
        lineData.setValueTextColors(values_list_color);//设置图表数据值的颜色

        lineData.setValueTextSize(8f);//所有显示数据值的文本字体大小
        lineData.setValueTypeface(null);
        // Each point's value is drawn with a unit suffix: a reading of 5.6 is labelled
        // "5.6mmol/L".
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value+"mmol/L";
            }
        });
        lineData.setDrawValues(true);//是否显示折线点上方的数值

        // Auto-scaling stays off so the axis maximum computed above (largest reading plus 10) is
        // kept while the chart is dragged or zoomed.
        mLineChart.setAutoScaleMinMaxEnabled(false);//设置为true的话，y轴将根据数据最大值自适应，不能手动设置（即忽略set的最大最小值）
        mLineChart.setKeepPositionOnRotation(false);
    }
}
