/*
 * Lists the items of one dept from the "hspid" and "deptid" extras, fetched 10 per page into an
 * XListView that supports pull-to-refresh and load-more. The list has a header holding a
 * description text and a horizontal strip of seven dates starting today. onCreate must find the
 * list before the header is inflated into it, and it must build weeklist and the header's
 * RecyclerView before the listeners and adapters use them. currentpage and enableLoadMore are
 * shared by onRefresh, onLoadMore and both request callbacks. Choosing a date only moves the
 * highlight, because getDocList never reads weeklist.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.basic.adapter.AppointmentDocListWeekAdapter;
import com.dallerio.basic.adapter.AppointmentDoclistAdapter;
import com.dallerio.basic.bean.AppointmentDocListBean;
import com.dallerio.basic.bean.AppointmentDocListDataDataBean;
import com.dallerio.basic.bean.AppointmentDocListWeekBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 医生列表
 */
public class AppointmentDocListActivity extends ActivitySupport implements XListView.IXListViewListener {
    private XListView docxlistview;
    /**
     * A 1-based page number, sent with each request; load-more raises it before the call and a
     * failed load-more lowers it again.
     */
    private int currentpage = 1;
    /**
     * The last computed load-more state; onError reapplies it to the list view.
     */
    private boolean enableLoadMore = true;
    private AppointmentDoclistAdapter adapter;
    private View mHeaderView;
    private TextView deptjj_tv;
    private RelativeLayout week_rl;
    private RecyclerView appointtime_recyview;
    private AppointmentDocListWeekAdapter weekadapter;
    private List<AppointmentDocListDataDataBean> doclist = new ArrayList<AppointmentDocListDataDataBean>();
    /**
     * Always holds seven entries, built once in initData, where index 0 is today.
     */
    private List<AppointmentDocListWeekBean> weeklist = new ArrayList<AppointmentDocListWeekBean>();
    /**
     * The moment initData ran; every date in the strip is counted from this value.
     */
    private Date date;
    /**
     * The pattern includes the time of day, so every strip entry carries the clock time at which
     * initData ran.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointmentdoclist_layout);
        initView();
        addHeadView();
        initData();
        initListtener();
        initManager();
        initAdapter();
        getDocList("flag");
    }


    private void addHeadView() {
        mHeaderView = LayoutInflater.from(AppointmentDocListActivity.this).inflate(R.layout.appointmentdoclist_head_layout, null);
        docxlistview.removeHeaderView(mHeaderView);
        docxlistview.addHeaderView(mHeaderView);
        deptjj_tv = (TextView) mHeaderView.findViewById(R.id.deptjj_tv);
        week_rl = (RelativeLayout) mHeaderView.findViewById(R.id.week_rl);
        appointtime_recyview = (RecyclerView) mHeaderView.findViewById(R.id.appointtime_recyview);
        // The date strip and the description are shown only when the "flag" extra is blank; that
        // same extra is also passed to the list adapter.
        if(StringUtil.isBlank(getIntent().getStringExtra("flag"))){
            week_rl.setVisibility(View.VISIBLE);
            deptjj_tv.setVisibility(View.VISIBLE);
        }else {
            week_rl.setVisibility(View.GONE);
            deptjj_tv.setVisibility(View.GONE);
        }
        // With a blank description the text gets a placeholder and no click listener, so only a
        // real description opens DeptDescActivity.
        if(StringUtil.isBlank(getIntent().getStringExtra("deptdesc"))){
            deptjj_tv.setText("暂无科室介绍");
        }else {
            deptjj_tv.setOnClickListener(listener);
            deptjj_tv.setText(Utils.ToDBC(getIntent().getStringExtra("deptdesc")));
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("deptname"));
        backImg = (ImageButton) findViewById(R.id.backImg);
        docxlistview = (XListView) findViewById(R.id.docxlistview);
    }

    private void initManager() {
        // One span with horizontal orientation gives a single row that scrolls sideways.
        final GridLayoutManager manager = new GridLayoutManager(AppointmentDocListActivity.this, 1);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        appointtime_recyview.setLayoutManager(manager);
        ((SimpleItemAnimator) appointtime_recyview.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initAdapter() {
        adapter = new AppointmentDoclistAdapter(this, doclist, listener,getIntent().getStringExtra("flag"));
        docxlistview.setAdapter(adapter);
        // Enables pull-to-refresh and load-more; the list view calls back onRefresh and onLoadMore
        // on this activity.
        docxlistview.setCanRefreshing(true);
        docxlistview.setCanLoading(true);
        docxlistview.setXListViewListener(this);
        weekadapter = new AppointmentDocListWeekAdapter(this, weeklist);
        weekadapter.isFirstOnly(false);
        appointtime_recyview.setAdapter(weekadapter);
    }

    private void initData() {
        date = new Date(System.currentTimeMillis());
        // Index 0 is labelled today and preselected; index i is the date i days later, with its
        // weekday taken from Utils.getWeek. For example, a start on the 30th of a 31-day month
        // gives dates from the 30th to the 5th of the next month.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                AppointmentDocListWeekBean bean = new AppointmentDocListWeekBean();
                bean.setDate(simpleDateFormat.format(date));
                bean.setWeek("今天");
                bean.setIsselect(true);
                weeklist.add(bean);
            } else {
                AppointmentDocListWeekBean bean = new AppointmentDocListWeekBean();
                bean.setDate(simpleDateFormat.format(getNextDay(date, i)));
                bean.setWeek(Utils.getWeek(simpleDateFormat.format(getNextDay(date, i))));
                weeklist.add(bean);
            }
        }
    }

    private void initListtener() {
        backImg.setOnClickListener(listener);
        // The position is an index into weeklist; exactly one entry is left selected, and the
        // strip is then redrawn.
        appointtime_recyview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < weeklist.size(); i++) {
                    if (i == position) {
                        weeklist.get(i).setIsselect(true);
                    } else {
                        weeklist.get(i).setIsselect(false);
                    }
                }
                weekadapter.notifyDataSetChanged();
            }
        });
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                // Clicking a row or its quguahao_tv button opens DocDetailActivity for the same
                // doctor; the Integer tag is the index into doclist.
                case R.id.item_rl:
                    int itemi= (int) v.getTag();
                    Intent it = new Intent(AppointmentDocListActivity.this, DocDetailActivity.class);
                    it.putExtra("docid", doclist.get(itemi).getDoctorId());
                    startActivity(it);
                    break;
                case R.id.quguahao_tv:
                    int i= (int) v.getTag();
                    Intent intent = new Intent(AppointmentDocListActivity.this, DocDetailActivity.class);
                    intent.putExtra("docid", doclist.get(i).getDoctorId());
                    startActivity(intent);
                    break;
                // This case is reachable only when a description exists, because addHeadView
                // registers the listener only in that case.
                case R.id.deptjj_tv:
                    Intent tt = new Intent(AppointmentDocListActivity.this, DeptDescActivity.class);
                    tt.putExtra("deptname", getIntent().getStringExtra("deptname"));
                    tt.putExtra("deptdesc", getIntent().getStringExtra("deptdesc"));
                    startActivity(tt);
                    break;
            }
        }
    };

    //得到前后几天的日期
    public static Date getNextDay(Date date, int pos) {
        // Calendar.add on DAY_OF_MONTH rolls the month and year over, so Jan 30 plus 3 gives Feb
        // 2; a negative pos moves backward.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, pos);
        return calendar.getTime();
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1, and the "flag" argument makes onNext replace the
        // list instead of appending to it.
        currentpage = 1;
        getDocList("flag");
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the "" argument makes onNext append, and onError
        // lowers the page again if the call fails.
        currentpage++;
        getDocList("");
    }

    /**
     * The flag "flag" means the first page or a refresh, so doclist is replaced; "" means
     * load-more, so results are appended.
     */
    public void getDocList(final String flag) {
        RetrofitManager.createService(UserApiService.class)
                .getDocList(getIntent().getStringExtra("hspid"), getIntent().getStringExtra("deptid"), "10", currentpage + "")
                .onErrorResumeNext(new HttpResultFunc<AppointmentDocListBean>())
                .compose(TransformUtils.<AppointmentDocListBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<AppointmentDocListBean>(new SubscriberOnNextListener<AppointmentDocListBean>() {
                    @Override
                    public void onNext(AppointmentDocListBean list) {
                        if(list==null){
                            return;
                        }
                        // Clearing here, inside the callback, keeps the old rows visible until the
                        // new page arrives.
                        if ("flag".equals(flag)) {
                            doclist.clear();
                        }
                        // A page counts as full when flag is "0" and it holds at least 10 rows: 10
                        // rows keep load-more on, while 3 rows turn it off because a short page is
                        // the last one. Any flag other than "0", or null data, leaves load-more
                        // on.
                        enableLoadMore = list == null || !"0".equals(list.getFlag()) || list.getData() == null || list.getData().getData().size() >= 10;

                        docxlistview.setCanLoading(enableLoadMore);
                        // Ends whichever indicator is running, the refresh or the load-more,
                        // before the result is applied.
                        docxlistview.stopRefreshAndLoading();
                        if ("1".equals(list.getFlag())) {
                            Utils.show(AppointmentDocListActivity.this, list.getErr());
                            // The field is set to false after the list view has already taken its
                            // value; the next onError passes false on to the list view.
                            enableLoadMore = false;
                        } else {
                            if(list.getData() != null && !ListUtils.isEmpty(list.getData().getData()))
                                doclist.addAll(list.getData().getData());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more past page 1 is rolled back, so a retry asks for
                        // the same page again and a failed refresh stays on page 1.
                        if ("".equals(flag) && currentpage > 1) {
                            currentpage--;
                        }
                        docxlistview.setCanLoading(enableLoadMore);
                        docxlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AppointmentDocListActivity.this, "网络异常");
                    }
                }, this, ""));
    }
}
