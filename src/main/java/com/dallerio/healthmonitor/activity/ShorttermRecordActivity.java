/*
 * Shows the user's recent health measurement records as a paged list, optionally filtered by start
 * and end dates chosen from date pickers. Picked dates come back through the Handler as Messages
 * whose what is STARTTIME or ENDTIME and whose obj is a "yyyy-MM-dd" string; handleMessage checks
 * them and writes them to the two text views. The query button copies those texts into startdate
 * and enddate, resets to page 1 and calls getListallrecordbydate, which pull-to-refresh and
 * load-more also drive. Each response is flattened from day groups into datalist for the adapter,
 * and the share button toggles a filter panel that any scroll or row tap hides again.
 */
package com.dallerio.healthmonitor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthmonitor.adapter.ShorttermRecordAdapter;
import com.dallerio.healthmonitor.bean.AllRecordlistBydateBean;
import com.dallerio.healthmonitor.bean.AllRecordlistBydateDatadatalistRecordlistBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.Utils;
import com.dallerio.view.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 近期测量记录
 */

public class ShorttermRecordActivity extends ActivitySupport implements Handler.Callback, XListView.IXListViewListener {

    /**
     * Built over datalist together with the shared click listener, so adapter notifications redraw
     * whatever datalist holds.
     */
    private ShorttermRecordAdapter shorttermrecordadapter;
    private LinearLayout starttime_ll, endtime_ll, select_ll;
    private TextView starttime_tv, endtime_tv,find_tv;
    /**
     * Tracks whether select_ll is shown; every place that changes that panel's visibility also
     * sets this flag.
     */
    private boolean headerflag = false;
    private XListView xlistview;
    /**
     * Flat list of single records taken out of the response's day groups, each stamped with its
     * group's createDate.
     */
    private List<AllRecordlistBydateDatadatalistRecordlistBean> datalist = new ArrayList<>();
    private ImageView share_btn;
    private Handler handler;
    /**
     * Request codes handed to Utils.getDatePicker and read back as msg.what in handleMessage to
     * tell the two pickers apart.
     */
    private static final int STARTTIME = 0;
    private static final int ENDTIME = 1;
    /**
     * 1-based page number, sent as a string together with a page size of "10".
     */
    private int currentpage = 1;
    /**
     * Both are null for the first request from onCreate and are only set when the query button
     * passes its checks.
     */
    private String startdate,enddate;
    private boolean enableLoadMore = true;
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    private Date curDate =  new Date(System.currentTimeMillis());
    /**
     * Today's date, captured once when the activity is created. Because the format is fixed-width,
     * zero-padded and year-first, String.compareTo on these strings orders them the same way as
     * the dates.
     */
    private String currentdate=sdf.format(curDate);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shorttermrecord_layout);
        handler = new Handler(this);
        initView();
        initAdapter();
        initListener();

        // "flag" tells the request to replace the list rather than append to it.
        getListallrecordbydate("flag");
    }

    private void initView(){

        title= (TextView) findViewById(R.id.title);
        title.setText("近期记录");

        backImg= (ImageButton) findViewById(R.id.backImg);
        xlistview = (XListView) findViewById(R.id.xlistview);

        share_btn = (ImageView) findViewById(R.id.share_btn);

        select_ll = (LinearLayout) findViewById(R.id.select_ll);

        starttime_ll = (LinearLayout) findViewById(R.id.starttime_ll);
        endtime_ll = (LinearLayout) findViewById(R.id.endtime_ll);
        starttime_tv = (TextView) findViewById(R.id.starttime_tv);
        endtime_tv = (TextView) findViewById(R.id.endtime_tv);
        find_tv = (TextView) findViewById(R.id.find_tv);

    }

    private void initAdapter(){
        shorttermrecordadapter=new ShorttermRecordAdapter(this,datalist,listener);
        xlistview.setAdapter(shorttermrecordadapter);

        xlistview.setCanRefreshing(true);
        xlistview.setCanLoading(true);
        xlistview.setXListViewListener(this);
    }

    private void initListener(){

        backImg.setOnClickListener(listener);
        share_btn.setOnClickListener(listener);
        find_tv.setOnClickListener(listener);

        // Tapping a row closes the filter panel.
        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select_ll.setVisibility(View.GONE);
                headerflag = false;
            }
        });

        // Any scroll also closes the filter panel.
        xlistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                headerflag = false;
                select_ll.setVisibility(View.GONE);
            }
        });

        starttime_ll.setOnClickListener(listener);
        endtime_ll.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.share_btn:
                    // Toggles the panel and keeps headerflag in step with its visibility.
                    if (headerflag) {
                        headerflag = false;
                        select_ll.setVisibility(View.GONE);
                    } else {
                        headerflag = true;
                        select_ll.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.find_tv:
                    // Until a date is picked, the text views still hold their placeholder labels,
                    // so matching against those labels detects a missing choice.
                    if("开始时间".equals(starttime_tv.getText().toString())){
                        Utils.show(ShorttermRecordActivity.this,"请选择开始时间");
                    }else if("结束时间".equals(endtime_tv.getText().toString())){
                        Utils.show(ShorttermRecordActivity.this,"请选择结束时间");
                    }else{
                        // A new query starts again at page 1, and "flag" makes it replace the
                        // current rows.
                        currentpage = 1;
                        startdate = starttime_tv.getText().toString();
                        enddate = endtime_tv.getText().toString();
                        getListallrecordbydate("flag");
                    }
                    break;

                case R.id.starttime_ll:
                    try {
                        // currentdate came from the same formatter, so parsing it back gives
                        // today's date as the picker's initial value; the catch only logs.
                        Date usedate=sdf.parse(currentdate);
                        Utils.getDatePicker(ShorttermRecordActivity.this, usedate, handler, STARTTIME);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.endtime_ll:
                    try {
                        Date usedate2=sdf.parse(currentdate);
                        Utils.getDatePicker(ShorttermRecordActivity.this, usedate2, handler, ENDTIME);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        int flag = msg.what;
        switch (flag) {
            case STARTTIME://开始日期

                // Only a start date later than today is rejected; today itself is accepted.
                if(((String) msg.obj).compareTo(currentdate)>0){
                    Utils.show(ShorttermRecordActivity.this,"开始日期不能大于今天！");
                }else{
                    starttime_tv.setText((String) msg.obj);
                    starttime_tv.setTextColor(getResources().getColor(R.color.bg_color_999999));
                }

                break;
            case ENDTIME://结束日期

                // Because <=0 is rejected, the end date must be at least one day after the start.
                // If no start has been picked, the comparison is against the placeholder label,
                // whose characters sort above digits, so every date is rejected until a start is
                // chosen.
                if(((String) msg.obj).compareTo(starttime_tv.getText().toString())<=0){
                    Utils.show(ShorttermRecordActivity.this,"结束日期不能小于开始日期");
                }else{
                    endtime_tv.setText((String) msg.obj);
                    endtime_tv.setTextColor(getResources().getColor(R.color.bg_color_999999));
                }

                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for the
        // plain Handler built in onCreate.
        return false;
    }

    /**
     * With flag equal to "flag" the response replaces datalist; any other value appends it, and on
     * failure the page counter is rolled back.
     */
    public void getListallrecordbydate(final String flag) {
        // Sends the user id, the optional date range, page size "10" and the current page; errors
        // go through HttpResultFunc and threading through TransformUtils before the
        // ProgressSubscriber delivers the result.
        RetrofitManager.createService(UserApiService.class)
                .getListallrecordbydate(getUserInfo().getId(), startdate,enddate,"10",currentpage+"")
                .onErrorResumeNext(new HttpResultFunc<AllRecordlistBydateBean>())
                .compose(TransformUtils.<AllRecordlistBydateBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<AllRecordlistBydateBean>() {
                    @Override
                    public void onNext(AllRecordlistBydateBean bean) {
                        if (bean == null)
                            return;
                        // The list is cleared only once a response has arrived, so the old rows
                        // stay visible while loading.
                        if ("flag".equals(flag)) {
                            datalist.clear();
                        }

                        // Load-more stays on unless a successful ("0") response carries fewer than
                        // 10 day groups. For example, 10 groups keeps it on and 7 turns it off;
                        // this counts groups, not single records.
                        if (bean == null || !"0".equals(bean.getFlag()) || bean.getData() == null || bean.getData().getDataList().size() >= 10) {
                            enableLoadMore = true;
                        } else {
                            enableLoadMore = false;
                        }

                        xlistview.setCanLoading(enableLoadMore);
                        // Ends both the refresh and the load-more indicators whatever the response
                        // says.
                        xlistview.stopRefreshAndLoading();

                        // Flag "1" shows the server's error text and redraws without adding rows,
                        // which leaves the list empty after a refresh.
                        if ("1".equals(bean.getFlag())) {
                            Utils.show(ShorttermRecordActivity.this, bean.getErr());
                            enableLoadMore = false;
                            shorttermrecordadapter.notifyDataSetChanged();
                        } else {

                            // Each group's records are stamped with the group's createDate and
                            // then appended in order. For example, groups with 3 and 1 records add
                            // 4 rows.
                            if (bean.getData() != null && !ListUtils.isEmpty(bean.getData().getDataList())) {
                                for (int i = 0; i < bean.getData().getDataList().size(); i++) {
                                    for (int j = 0; j < bean.getData().getDataList().get(i).getHealthRecordList().size(); j++) {
                                        bean.getData().getDataList().get(i).getHealthRecordList().get(j).setCreateDatezijian(bean.getData().getDataList().get(i).getCreateDate());
                                        datalist.add(bean.getData().getDataList().get(i).getHealthRecordList().get(j));
                                    }
                                }
                            }

                            shorttermrecordadapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, a load-more decrements the page so that the next attempt
                        // asks for the same page again; a refresh stays on page 1.
                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();
                        if (!"flag".equals(flag)) {
                            currentpage--;
                        }
                        Log.e("TAG","失败="+e.getMessage());
                        Utils.show(ShorttermRecordActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    @Override
    public void onRefresh() {
        // A refresh reloads page 1 and replaces the list.
        currentpage = 1;
        getListallrecordbydate("flag");
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page and appends it.
        currentpage++;
        getListallrecordbydate("");
    }
}
