/*
 * Shows the user's blood pressure records as a paged list with pull-to-refresh and load-more, and
 * lets the user delete a record after confirming. getRecordbytype fetches pages of 10 for record
 * type "3". A "flag" argument marks a reload from page 1 that clears the list first, while an
 * empty string appends the next page. currentpage and enableLoadMore are shared across refresh,
 * load-more and delete, and a successful delete resets to page 1 and reloads.
 */
package com.dallerio.healthmonitor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.healthmonitor.adapter.BloodpressureRecordAdapter;
import com.dallerio.healthmonitor.bean.AllRecordbyTypeBean;
import com.dallerio.healthmonitor.bean.AllRecordbyTypeDataListBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.Utils;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Public;
import com.dallerio.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class BloodpressureRecordActivity extends ActivitySupport implements XListView.IXListViewListener {

    private XListView xlistview;
    private BloodpressureRecordAdapter adapter;

    private View mHeaderView;

    private List<AllRecordbyTypeDataListBean> datalist = new ArrayList<>();
    /**
     * Page number sent to the server: set to 1 on refresh or after a delete, and raised by one on
     * load-more.
     */
    private int currentpage = 1; //当前页数
    /**
     * Remembered so that onError can restore the load-more state after a failed request.
     */
    private boolean enableLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temperaturerecord_layout);

        initView();
        initHeaderview();
        initData();
        initAdapter();
        initListener();
        getRecordbytype("flag");

    }

    private void initView() {
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("血压记录");
        xlistview = findViewById(R.id.xlistview);
        backImg = findViewById(R.id.backImg);
    }

    private void initHeaderview() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.temperaturerecord_header_layout, null);
        xlistview.addHeaderView(mHeaderView);
    }

    private void initAdapter() {
        adapter = new BloodpressureRecordAdapter(this, datalist, listener);
        xlistview.setAdapter(adapter);
        xlistview.setCanRefreshing(true);
        xlistview.setCanLoading(true);
        xlistview.setXListViewListener(this);
    }


    private void initListener() {
        backImg.setOnClickListener(listener);
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.delete:
                    // The delete view's tag must be an Integer position into datalist; the record
                    // id is read only when the user confirms.
                    final int position = (Integer) view.getTag();
                    new Common_Dialog_Public(BloodpressureRecordActivity.this, "删除血压记录", new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View view, Object obj) {
                            switch (view.getId()) {
                                case R.id.dialog_submit:
                                    deleteRecord(datalist.get(position).getId());
                                    break;
                            }
                        }
                    }).show();
                    break;
            }
        }
    };

    public void getRecordbytype(final String flag) {
        RetrofitManager.createService(UserApiService.class).getRecordbytype(getUserInfo().getId(), "3", "10", currentpage + "")
                .onErrorResumeNext(new HttpResultFunc<AllRecordbyTypeBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<AllRecordbyTypeBean>(new SubscriberOnNextListener<AllRecordbyTypeBean>() {
                    @Override
                    public void onNext(AllRecordbyTypeBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // Only a reload clears the list, so load-more results are appended after
                        // existing rows.
                        if ("flag".equals(flag)) {
                            datalist.clear();
                        }
                        // Load-more stays on unless the reply is a success whose page is short;
                        // for example, flag "0" with 7 items disables it, while 10 items keeps it
                        // on.
                        enableLoadMore = bean == null || !"0".equals(bean.getFlag()) || bean.getData() == null || bean.getData().getDataList().size() >= 10;
                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();

                        // On flag "1" the list is not changed, but any clear done above is still
                        // shown.
                        if ("1".equals(bean.getFlag())) {
                            Utils.show(BloodpressureRecordActivity.this, bean.getErr());
                            enableLoadMore = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            if (bean.getData() != null && !ListUtils.isEmpty(bean.getData().getDataList())) {
                                datalist.addAll(bean.getData().getDataList());
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more rolls currentpage back so the next attempt asks for
                        // the same page again; a failed reload keeps page 1.
                        if (!"flag".equals(flag)) {
                            currentpage--;
                        }
                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodpressureRecordActivity.this, "网络异常");
                    }
                }, this, ""));
    }


    public void deleteRecord(final String id) {
        RetrofitManager.createService(UserApiService.class).deleteRecord(id)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean bean) {
                        if (bean == null) {
                            return;
                        }
                        if ("1".equals(bean.getFlag())) {
                            Log.e("TAG", "造作失败");
                        } else {
                            // After a successful delete, the list is rebuilt from page 1, because
                            // removing a row shifts later records onto earlier pages.
                            currentpage = 1;
                            getRecordbytype("flag");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodpressureRecordActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    @Override
    public void onRefresh() {
        currentpage = 1;
        getRecordbytype("flag");
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // Raised before the request; onError undoes this if the request fails.
        currentpage++;
        getRecordbytype("");

    }

    private void initData() {

    }
}
