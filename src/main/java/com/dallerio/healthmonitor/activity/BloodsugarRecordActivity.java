/*
 * Shows a user's blood sugar data in two switchable panels. The statistics panel is filled by
 * getSelectdata and drawn as two bar charts through setBarChart and setBarChartData. The records
 * panel is a paged XListView filled by getRecordbytype. Both requests go through RetrofitManager
 * with the same error-resume and scheduler chain, and their callbacks write into shared lists and
 * TextViews. The radio group re-runs the statistics query with a type of "0", "1" or "2". Paging
 * state lives in currentpage and enableLoadMore, which onRefresh, onLoadMore, the error callback
 * and deleteRecord adjust around each reload.
 */
package com.dallerio.healthmonitor.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.healthmonitor.adapter.BloodsugarRecordAdapter;
import com.dallerio.healthmonitor.bean.AllRecordbyTypeBean;
import com.dallerio.healthmonitor.bean.AllRecordbyTypeDataListBean;
import com.dallerio.healthmonitor.bean.SugartoTalByDateBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.MyValueFormatter;
import com.dallerio.util.StringAxisValueFormatter;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Public;
import com.dallerio.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖记录
 */

public class BloodsugarRecordActivity extends ActivitySupport implements XListView.IXListViewListener{
    private RelativeLayout tj_rl, jl_rl;
    private TextView tj_tv, jl_tv;
    private View tj_view, jl_view;
    private BarChart barChart1, barChart2;
    private XListView xlistview;
    private BloodsugarRecordAdapter adapter;
    private View mHeaderView;
    private LinearLayout tjbuju_ll;
    /**
     * xList and yList hold the four labels and values of the first chart, and x2List and y2List
     * hold the two of the averages chart; each pair is cleared and refilled together on every
     * statistics response, so labels and values line up by index.
     */
    private List<String> xList = new ArrayList<>();
    private List<Float> yList = new ArrayList<>();
    private List<String> x2List = new ArrayList<>();
    private List<Float> y2List = new ArrayList<>();
    /**
     * Record rows passed to the adapter and changed in place: cleared on a refresh response,
     * appended to on a load-more response, and followed each time by notifyDataSetChanged.
     */
    private List<AllRecordbyTypeDataListBean> datalist = new ArrayList<>();
    private RadioGroup radiogroup;
    private TextView pjxtz_tv, mnth_tv, clcs_tv, zcl_tv, zcnum_tv, piangaolv_tv, piangaonum_tv,
            piandilv_tv, piandinum_tv;

    /**
     * 1-based page number sent with each record request; onRefresh and deleteRecord reset it to 1,
     * and onLoadMore increments it before requesting.
     */
    private int currentpage = 1;
    private boolean enableLoadMore=true;//是否可以加载更多标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodsugarrecord_layout);
        // initView must run first because the following init methods use the views it looks up.
        initView();
        initHeaderview();
        initAdapter();
        initListener();
        // Initial load: statistics with type "0", the same value the left radio button sends, and
        // the first page of records through the refresh path, which clears datalist first.
        getSelectdata("0");
        getRecordbytype("flag");
    }

    private void initView() {
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("血糖记录");
        backImg = findViewById(R.id.backImg);
        tj_rl = findViewById(R.id.tj_rl);
        tj_tv = findViewById(R.id.tj_tv);
        tj_view = findViewById(R.id.tj_view);
        jl_rl = findViewById(R.id.jl_rl);
        jl_tv = findViewById(R.id.jl_tv);
        jl_view = findViewById(R.id.jl_view);
        barChart1 = findViewById(R.id.barChart1);
        barChart2 = findViewById(R.id.barChart2);
        xlistview = findViewById(R.id.xlistview);
        tjbuju_ll = findViewById(R.id.tjbuju_ll);
        radiogroup = findViewById(R.id.radiogroup);
        pjxtz_tv = findViewById(R.id.pjxtz_tv);
        mnth_tv = findViewById(R.id.mnth_tv);
        clcs_tv = findViewById(R.id.clcs_tv);
        zcl_tv = findViewById(R.id.zcl_tv);
        zcnum_tv = findViewById(R.id.zcnum_tv);
        piangaolv_tv = findViewById(R.id.piangaolv_tv);
        piangaonum_tv = findViewById(R.id.piangaonum_tv);
        piandilv_tv = findViewById(R.id.piandilv_tv);
        piandinum_tv = findViewById(R.id.piandinum_tv);
    }

    //添加listview头部
    private void initHeaderview() {
        mHeaderView= LayoutInflater.from(this).inflate(R.layout.temperaturerecord_header_layout,null);
        // onCreate calls this before initAdapter, so the header is in place before the adapter is
        // set.
        xlistview.addHeaderView(mHeaderView);
    }

    private  void initAdapter(){
        // The adapter receives this activity's click listener, whose R.id.delete case reads the
        // row position from the clicked view's tag.
        adapter=new BloodsugarRecordAdapter(this,datalist,listener);
        xlistview.setAdapter(adapter);
        xlistview.setCanRefreshing(true);
        xlistview.setCanLoading(true);
        xlistview.setXListViewListener(this);
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        tj_rl.setOnClickListener(listener);
        jl_rl.setOnClickListener(listener);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to a fixed selecttype string; any other checkedId leaves
                // the charts and figures unchanged.
                switch (checkedId){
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
     * 条件查询血糖统计
     * @param selecttype 查询类型
     */
    public void getSelectdata(String selecttype){
            // A null bean or null data object leaves the previous figures and charts on screen,
            // and flag "1" shows the server's error text instead of updating anything.
            RetrofitManager.createService(UserApiService.class).getSugartotalbydate(getUserInfo().getId(),selecttype)
                .onErrorResumeNext(new HttpResultFunc<SugartoTalByDateBean>())
                .compose(TransformUtils.<SugartoTalByDateBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<SugartoTalByDateBean>(new SubscriberOnNextListener<SugartoTalByDateBean>() {
                    @Override
                    public void onNext(SugartoTalByDateBean bean) {
                        if (bean==null){
                            return;
                        }
                        if ("1".equals(bean.getFlag())) {
                            Utils.show(BloodsugarRecordActivity.this, bean.getErr());
                            return;
                        }
                        if (bean.getData()!=null){
                            pjxtz_tv.setText(StringUtil.strisNull(bean.getData().getAverageBlood()));
                            // Rates get "%" appended and counts get "次"; StringUtil.strisNull
                            // supplies the displayed text for each field that may be null.
                            mnth_tv.setText(StringUtil.strisNull(bean.getData().getHbAlc())+"%");
                            clcs_tv.setText(StringUtil.strisNull(bean.getData().getTotalNum()));
                            zcl_tv.setText(StringUtil.strisNull(bean.getData().getNormalRate())+"%");
                            zcnum_tv.setText(StringUtil.strisNull(bean.getData().getNormalNum())+"次");
                            piangaolv_tv.setText(StringUtil.strisNull(bean.getData().getHighRate())+"%");
                            piangaonum_tv.setText(StringUtil.strisNull(bean.getData().getHighNum())+"次");
                            piandilv_tv.setText(StringUtil.strisNull(bean.getData().getLowRate())+"%");
                            piandinum_tv.setText(StringUtil.strisNull(bean.getData().getLowNum())+"次");
                            xList.clear();
                            yList.clear();
                            xList.add("空腹最高");
                            xList.add("空腹最低");
                            xList.add("餐后最高");
                            xList.add("餐后最低");
                            // Each value passes through StringUtil.strNullisnumber before
                            // Float.parseFloat, which throws NumberFormatException if the text is
                            // not a number. The add order (fasting max, fasting min, after-meal
                            // max, after-meal min) must match xList indices 0 to 3.
                            yList.add(Float.parseFloat(StringUtil.strNullisnumber(bean.getData().getEmptyMax())));
                            yList.add(Float.parseFloat(StringUtil.strNullisnumber(bean.getData().getEmptymin())));
                            yList.add(Float.parseFloat(StringUtil.strNullisnumber(bean.getData().getDinnerMax())));
                            yList.add(Float.parseFloat(StringUtil.strNullisnumber(bean.getData().getDinnerMin())));
                            //平均值图
                            x2List.clear();
                            y2List.clear();
                            x2List.add("空腹");
                            x2List.add("餐后");
                            y2List.add(Float.parseFloat(StringUtil.strNullisnumber(bean.getData().getEmtryAverage())));
                            y2List.add(Float.parseFloat(StringUtil.strNullisnumber(bean.getData().getDinnerAverage())));
                            // 7f is the x-axis label text size; both charts use the same green as
                            // the selected tab text.
                            setBarChart(barChart1, xList, yList  ,"血糖值mmol/L" , 7f , BloodsugarRecordActivity.this.getResources().getColor(R.color.bg_color_00cc66));
                            setBarChart(barChart2, x2List, y2List  ,"平均值mmol/L" , 7f , BloodsugarRecordActivity.this.getResources().getColor(R.color.bg_color_00cc66));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodsugarRecordActivity.this,"网络异常");
                    }
                }, this, ""));
    }


    /**
     * Bar i is placed at x = i and labelled xData.get(i), so xData and yData must have equal
     * length; for example, index 2 of the first chart reads "餐后最高". Each call also replays the 1.5
     * second x animation.
     */
    public static void setBarChart(BarChart barChart, List<String> xData, List<Float> yData, String name, float xAxisTextSize, Integer colors) {
        //描述
        Description description = barChart.getDescription();
        description.setEnabled(false);

        // 是否开启缩放
        barChart.setPinchZoom(true);
        //x轴可以缩放
        barChart.setScaleXEnabled(true);
        //y轴不能缩放
        barChart.setScaleYEnabled(false);

        //设置自定义x轴值
        StringAxisValueFormatter formatter = new StringAxisValueFormatter(xData);

        //X轴样式
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole x values, matching the integer x of each
        // BarEntry, and the label count asks for one label per category.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(xAxisTextSize);
        xAxis.setLabelCount(xData.size());

        //左Y轴样式
        YAxis left = barChart.getAxisLeft();
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Bars start from zero; the left labels and axis line are hidden, and values are printed
        // on the bars through MyValueFormatter instead.
        left.setAxisMinimum(0f);
        left.setDrawGridLines(false);
        left.setDrawLabels(false);
        left.setDrawAxisLine(false);

        //右Y轴样式
        YAxis right = barChart.getAxisRight();
        right.setEnabled(false);

        //图例显示样式
        Legend legend = barChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.SQUARE);
        // A form size of 0 hides the legend's colour square, so only the name text shows above the
        // chart.
        legend.setFormSize(0);
        legend.setTextSize(16f);

        //设置图表数据
        setBarChartData(barChart , yData , name , colors);

        // The extra offsets leave room for the top legend and the bottom labels.
        barChart.setExtraBottomOffset(10f);
        barChart.setExtraTopOffset(30f);
        barChart.setFitBars(true);
        barChart.animateX(1500);
    }

    /**
     * Builds one BarEntry per value with x equal to its list index. On a chart that already holds
     * a data set, only the entries of data set 0 are replaced and the chart is notified. The name
     * and colors arguments take effect only on the first call for a chart, when a new BarDataSet
     * is created.
     */
    private static void setBarChartData(BarChart barChart, List<Float> data, String name, Integer colors) {

        List<BarEntry> entries = new ArrayList<>();
        int count = data.size() ;
        for(int i = 0 ; i < count ; i++){
            entries.add(new BarEntry(i,data.get(i)));
        }

        if(barChart.getData() != null && barChart.getData().getDataSetCount() > 0){
            //设置数据
            BarDataSet dataSet = (BarDataSet) ((BarData)barChart.getData()).getDataSetByIndex(0);
            dataSet.setValues(entries);
            ((BarData)barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        }else{
            //设置数据
            BarDataSet dataSet = new BarDataSet(entries , name);
            // A null colors value falls back to R.color.bar; the callers in this class always pass
            // a colour.
            if(colors == null){
                //如果没有指定颜色，则赋予默认值
                dataSet.setColor(ContextCompat.getColor(barChart.getContext(), R.color.bar));
            }else{
                dataSet.setColor(colors);
            }
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            //创建数据
            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            // A width of 0.9 of the unit x spacing leaves a 0.1 gap between neighbouring bars.
            barData.setBarWidth(0.9f);
            barData.setValueFormatter(new MyValueFormatter());
            barChart.setData(barData);
        }
    }

    /**
     * 血糖记录
     * @param via  flag:刷新,其他为加载
     */
    public void getRecordbytype(String via){
        // Requests page currentpage with the fixed arguments "4" and "10"; a via of "flag" marks a
        // refresh whose response replaces datalist, and any other value appends to it.
        RetrofitManager.createService(UserApiService.class).getRecordbytype(getUserInfo().getId(),"4","10",currentpage +"")
                .onErrorResumeNext(new HttpResultFunc<AllRecordbyTypeBean>())
                .compose(TransformUtils.<AllRecordbyTypeBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<AllRecordbyTypeBean>(new SubscriberOnNextListener<AllRecordbyTypeBean>() {
                    @Override
                    public void onNext(AllRecordbyTypeBean bean) {
                        if (bean == null) {
                            return;
                        }
                        if ("flag".equals(via)){
                            datalist.clear();//刷新需要先清空原来数据
                        }
                        // Loading stays enabled when the flag is not "0", the data is null, or the
                        // page holds at least 10 rows (the same count sent as the third request
                        // argument); a flag "0" page of 7 rows switches loading off, treating it
                        // as the last page.
                        enableLoadMore=bean==null||!"0".equals(bean.getFlag())||bean.getData()==null||bean.getData().getDataList().size()>=10;
                        xlistview.setCanLoading(enableLoadMore);
                        // The refresh and load indicators stop before the early return below, so
                        // they also stop on the error-flag path.
                        xlistview.stopRefreshAndLoading();
                        if ("1".equals(bean.getFlag())) {
                            Utils.show(BloodsugarRecordActivity.this, bean.getErr());
                            enableLoadMore = false;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (bean.getData() != null && !ListUtils.isEmpty(bean.getData().getDataList())){
                            datalist.addAll(bean.getData().getDataList());
                        }
                        // Notifies even when nothing was added, so a refresh that cleared datalist
                        // shows an empty list.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On a network error the last known enableLoadMore is kept. A failed
                        // load-more steps currentpage back so the same page is asked for again.
                        if (!"flag".equals(via)) {
                            currentpage--;
                        }
                        // Reapplies the last load-more flag and ends the indicators, so the list
                        // can be pulled again after a failure.
                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodsugarRecordActivity.this,"网络异常");
                    }
                }, this, ""));
    }

    /**
     * 删除记录
     */
    public void deleteRecord(String tablrid){
        // On success, resets to page 1 and reloads through the refresh path, so datalist matches
        // the server after the deletion; flag "1" is only logged, and the list stays as it is.
        RetrofitManager.createService(UserApiService.class).deleteRecord(tablrid)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean bean) {
                        if (bean==null){
                            return;
                        }
                        if ("1".equals(bean.getFlag())){
                            Log.e("TAG" , "造作失败");
                            return;
                        }
                        currentpage = 1;
                        getRecordbytype("flag");
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodsugarRecordActivity.this,"网络异常");
                    }
                }, this, ""));
    }

    /**
     * 按钮监听事件
     */
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The two tab cases swap the highlight colour, the underline visibility and which of
            // tjbuju_ll and xlistview is shown; GONE also removes the hidden panel from layout.
            switch (view.getId()){
                case R.id.backImg:
                    finish();
                    break;
                case R.id.tj_rl:
                    tj_tv.setTextColor(BloodsugarRecordActivity.this.getResources().getColor(R.color.bg_color_00cc66));
                    jl_tv.setTextColor(BloodsugarRecordActivity.this.getResources().getColor(R.color.bg_color_333333));
                    tj_view.setVisibility(View.VISIBLE);
                    jl_view.setVisibility(View.INVISIBLE);
                    tjbuju_ll.setVisibility(View.VISIBLE);
                    xlistview.setVisibility(View.GONE);
                    break;
                case R.id.jl_rl:
                    tj_tv.setTextColor(BloodsugarRecordActivity.this.getResources().getColor(R.color.bg_color_333333));
                    jl_tv.setTextColor(BloodsugarRecordActivity.this.getResources().getColor(R.color.bg_color_00cc66));
                    tj_view.setVisibility(View.INVISIBLE);
                    jl_view.setVisibility(View.VISIBLE);
                    tjbuju_ll.setVisibility(View.GONE);
                    xlistview.setVisibility(View.VISIBLE);
                    break;
                case R.id.delete:
                    // The tag must hold an Integer row index into datalist; the record id is read
                    // at that index only when the dialog's submit button is pressed.
                    final int position= (int) view.getTag();
                    new Common_Dialog_Public(BloodsugarRecordActivity.this,"删除血糖记录", new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object obj) {
                            if (v.getId()==R.id.dialog_submit) {
                                deleteRecord(datalist.get(position).getId());
                            }else if (v.getId() == R.id.dialog_cancle){

                            }
                        }
                    }).show();
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, and datalist is cleared when the response arrives.
        currentpage=1;
        getRecordbytype("flag");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the error callback steps it back if the
        // request fails.
        currentpage++;
        getRecordbytype("");
    }
}
