/*
 * Lists the user's weight records in an XListView with pull-to-refresh and page-by-page loading,
 * and lets the user delete a record after confirming in a dialog. onCreate binds views, adds a
 * header row, attaches an adapter over the shared datalist and requests page 1 as a refresh.
 * getRecordbytype fetches the page held in currentpage: a refresh replaces the list, a load-more
 * appends to it, and the response decides whether further loading stays enabled. onRefresh,
 * onLoadMore and a successful deleteRecord each set currentpage before calling it.
 */
package com.dallerio.healthmonitor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.healthmonitor.adapter.WeightRecordAdapter;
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

/**
 * 体重记录列表
 */

public class WeightRecordActivity extends ActivitySupport implements XListView.IXListViewListener{

    private XListView xlistview;// xlistView加载款
    private View mHeaderView;// 头布局
    private WeightRecordAdapter adapter;

    /**
     * The adapter is given this list object; this class only changes it in place (clear, addAll)
     * and then calls notifyDataSetChanged, and never reassigns it.
     */
    private List<AllRecordbyTypeDataListBean> datalist = new ArrayList<AllRecordbyTypeDataListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weightrecord_layout);
        initView();
        initHeaderview();
        initData();
        initAdapter();
        initListener();
        // The "flag" argument marks a refresh, so the first page replaces any existing rows.
        getRecordbytype("flag");
    }

    private void initView() {
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("体重记录");
        xlistview = (XListView)findViewById(R.id.xlistview);
        backImg  = (ImageButton)findViewById(R.id.backImg);
    }

    /**
     * 初始化头布局
     */
    private void initHeaderview() {
        // Inflated with a null parent, so the header joins the list only through addHeaderView.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.temperaturerecord_header_layout,null);
        xlistview.addHeaderView(mHeaderView);
    }

    private void initData() {
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // The same click listener goes to the adapter; its delete case reads an int position from
        // the clicked view's tag, so any view bound to it with id delete needs an Integer tag.
        adapter = new WeightRecordAdapter(this,datalist,listener);
        xlistview.setAdapter(adapter);
        xlistview.setCanRefreshing(true);
        xlistview.setCanLoading(true);
        xlistview.setXListViewListener(this);

    }

    private void initListener() {
        backImg.setOnClickListener(listener);
    }

    /**
     * Page number sent to the server, starting at 1; onLoadMore raises it before a request, and a
     * failed load-more lowers it again.
     */
    private int currentpage = 1;
    /**
     * Latest decision on whether more pages may exist; onError reuses it to restore the list
     * view's loading switch.
     */
    private boolean enableLoadMore = true;

    /**
     * 获取体重记录
     *
     * @param flag "flag"刷新 "" 加载更多
     */
    public void getRecordbytype(final String flag) {
        // Requests page currentpage for the logged-in user's id, with "10" matching the full-page
        // threshold checked below; errors pass through HttpResultFunc before reaching the
        // listener.
        RetrofitManager.createService(UserApiService.class).getRecordbytype(getUserInfo().getId(), "2", "10", currentpage + "")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AllRecordbyTypeBean>() {
                    @Override
                    public void onNext(AllRecordbyTypeBean bean) {
                        if (bean == null) {
                            return;
                        }

                        // A refresh clears the old rows only once a response arrives, so a failed
                        // refresh leaves the current list on screen.
                        if ("flag".equals(flag)) {
                            datalist.clear();
                        }
                        // Loading stays enabled unless the flag is "0" and the page holds fewer
                        // than 10 items: flag "0" with 7 items gives false, while 10 items gives
                        // true, since a full page may be followed by another.
                        enableLoadMore = bean == null || !"0".equals(bean.getFlag()) || bean.getData() == null || bean.getData().getDataList().size() >= 10;
                        xlistview.setCanLoading(enableLoadMore);//根据boolean的开关条件 来判读是否能继续加载
                        xlistview.stopRefreshAndLoading();
                        // A flag of "1" counts as a server error: its message is shown and nothing
                        // is added to the list.
                        if ("1".equals(bean.getFlag())) {
                            Utils.show(WeightRecordActivity.this, bean.getErr());
                            enableLoadMore = false;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // Missing or empty data lists add nothing, so an empty first page leaves
                        // the list empty after the clear above.
                        if (bean.getData() != null && !ListUtils.isEmpty(bean.getData().getDataList())) {
                            datalist.addAll(bean.getData().getDataList());
                        }

                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();
                        // Only a load-more moved currentpage forward, so only it is rolled back:
                        // if page 3 fails, currentpage returns to 2 and the next onLoadMore asks
                        // for 3 again.
                        if (!"flag".equals(flag)) {
                            currentpage--;
                        }
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(WeightRecordActivity.this, "网络异常");
                    }
                }, WeightRecordActivity.this, ""));
    }

    /**
     * 删除一条记录
     *
     * @param id
     */
    public void deleteRecord(String id) {
        RetrofitManager.createService(UserApiService.class).deleteRecord(id)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // On a "1" flag the list is left untouched; any other flag counts as
                        // success.
                        if ("1".equals(bean.getFlag())) {
                            Log.e("TAG", "造作失败");
                            return;
                        }
                        // The deleted row is not removed locally; the list reloads from page 1
                        // instead, so rows from later pages are gone until the user loads more
                        // again.
                        currentpage = 1;
                        getRecordbytype("flag");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(WeightRecordActivity.this, "网络异常");
                    }
                }, WeightRecordActivity.this, ""));
    }


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();

                    break;
                case R.id.delete:
                    // The position is captured now but used only when the user confirms, so it
                    // indexes datalist as it stands at that moment.
                    final int position = (int) v.getTag();

                    new Common_Dialog_Public(WeightRecordActivity.this, "删除体重记录", new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object obj) {
                            if (v.getId() == R.id.dialog_submit) {
                                // Only the confirm button triggers the delete; the cancel branch
                                // is empty here.
                                deleteRecord(datalist.get(position).getId());
                            } else if (v.getId() == R.id.dialog_cancle) {

                            }
                        }
                    }).show();

                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so the response replaces the whole list.
        currentpage = 1;
        getRecordbytype("flag");
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so it asks for the next page; onError undoes this if the
        // request fails.
        currentpage++;
        getRecordbytype("");
    }
}
