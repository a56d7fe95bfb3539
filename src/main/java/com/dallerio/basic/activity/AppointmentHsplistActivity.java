/*
 * Fetches a paged list of items, 10 per page, into an XListView with pull-to-refresh and
 * load-more. Tapping a row or its guahao_tv button opens AppointmentDeptlistActivity with the
 * item's id and name as the "hspid" and "hspname" extras that screen reads. The request includes
 * MainActivity.adcode and MainActivity.citycode, read each time a request is built. The paging
 * state works as in the doc list: currentpage and enableLoadMore are shared between onRefresh,
 * onLoadMore and the callbacks, and a "flag" argument replaces the list while "" appends to it.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.adapter.AppointmentHsplistAdapter;
import com.dallerio.basic.bean.HomeHspListBean;
import com.dallerio.basic.bean.HomeHspListDataDataBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 预约院区列表
 */
public class AppointmentHsplistActivity extends ActivitySupport implements XListView.IXListViewListener {
    private XListView hspxlistview;
    private AppointmentHsplistAdapter adapter;
    /**
     * The 1-based page sent with the next request; onLoadMore raises it first, and onError lowers
     * it again on a failed load-more.
     */
    private int currentpage = 1;
    private boolean enableLoadMore = true;
    /**
     * The adapter holds this same list object, so it is always filled in place and never replaced.
     */
    private List<HomeHspListDataDataBean> hsplist = new ArrayList<HomeHspListDataDataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointmenthsplist_layout);
        initView();
        initListener();
        initAdapter();
        getHspList("flag");
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("预约挂号");
        backImg = (ImageButton) findViewById(R.id.backImg);
        hspxlistview = (XListView) findViewById(R.id.hspxlistview);
    }

    private void initAdapter() {
        // The adapter gets the activity's listener, so row and button clicks come back to the
        // switch below, keyed by view id.
        adapter = new AppointmentHsplistAdapter(this, hsplist, listener);
        hspxlistview.setAdapter(adapter);
        hspxlistview.setCanRefreshing(true);
        hspxlistview.setCanLoading(true);
        hspxlistview.setXListViewListener(this);
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                // Both a row click and the guahao_tv button open the same screen; the Integer tag
                // is the index into hsplist.
                case R.id.item_rl:
                    int i= (int) v.getTag();
                    Intent intent = new Intent(AppointmentHsplistActivity.this, AppointmentDeptlistActivity.class);
                    intent.putExtra("hspid",hsplist.get(i).getId());
                    intent.putExtra("hspname",hsplist.get(i).getItemName());
                    startActivity(intent);
                    break;
                case R.id.guahao_tv:
                    int j= (int) v.getTag();
                    Intent it = new Intent(AppointmentHsplistActivity.this, AppointmentDeptlistActivity.class);
                    it.putExtra("hspid",hsplist.get(j).getId());
                    it.putExtra("hspname",hsplist.get(j).getItemName());
                    startActivity(it);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // A refresh resets to page 1 and passes "flag" so that onNext clears the list before
        // adding rows.
        currentpage = 1;
        getHspList("flag");
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is made; onError undoes the increment if the call
        // fails.
        currentpage++;
        getHspList("");
    }

    public void getHspList(final String flag) {
        // The request sends the page size "10", the current page as a string, and the location
        // fields from MainActivity as they are at call time.
        RetrofitManager.createService(UserApiService.class)
                .getHspList("1", "YOUR_ORG_ID", MainActivity.adcode, MainActivity.citycode, "10", currentpage + "")
                .onErrorResumeNext(new HttpResultFunc<HomeHspListBean>())
                .compose(TransformUtils.<HomeHspListBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<HomeHspListBean>(new SubscriberOnNextListener<HomeHspListBean>() {
                    @Override
                    public void onNext(HomeHspListBean list) {
                        if(list==null){
                            return;
                        }
                        // Clearing happens only on the first load or a refresh, and only once a
                        // response arrives, so the old rows stay visible while the request is in
                        // flight.
                        if ("flag".equals(flag)) {
                            hsplist.clear();
                        }
                        // For example, flag "0" with 10 rows keeps load-more on, while flag "0"
                        // with 4 rows turns it off because a short page is the last; a flag other
                        // than "0", or null data, keeps it on.
                        enableLoadMore = list == null || !"0".equals(list.getFlag()) || list.getData() == null || list.getData().getData().size() >= 10;

                        hspxlistview.setCanLoading(enableLoadMore);
                        hspxlistview.stopRefreshAndLoading();
                        // When the flag is "1", the err text is shown and enableLoadMore becomes
                        // false; the next onError applies that value to the list view.
                        if ("1".equals(list.getFlag())) {
                            Utils.show(AppointmentHsplistActivity.this, list.getErr());
                            enableLoadMore = false;
                        } else {
                            if(list.getData() != null && !ListUtils.isEmpty(list.getData().getData()))
                                hsplist.addAll(list.getData().getData());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every load-more failure rolls the page back, so a failed request for
                        // page 3 leaves currentpage at 2 and a retry asks for page 3 again.
                        if (!"flag".equals(flag)) {
                            currentpage--;
                        }
                        // Reapplies the last known load-more state and stops the indicators, so
                        // the list doesn't stay stuck in its refreshing or loading state after a
                        // failure.
                        hspxlistview.setCanLoading(enableLoadMore);
                        hspxlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AppointmentHsplistActivity.this, "网络异常");
                    }
                }, this, ""));
    }


}
