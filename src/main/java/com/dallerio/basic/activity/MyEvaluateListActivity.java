/*
 * Lists the doctors the signed-in user has reviewed, ten per page, in one XListView whose refresh
 * and load-more callbacks are this activity's onRefresh and onLoadMore. onCreate loads page 1 with
 * "flag", which clears the list once the reply arrives. Each load-more raises currentpage and
 * appends the reply. Tapping a row opens that doctor's detail screen, using the position stored in
 * the row's tag.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.adapter.MyEvaluateListAdapter;
import com.dallerio.basic.bean.DocEvaluateListBean;
import com.dallerio.basic.bean.DocEvaluateListDataListBean;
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

public class MyEvaluateListActivity extends ActivitySupport implements XListView.IXListViewListener {
    private XListView evaluatexlistview;
    private MyEvaluateListAdapter adapter;
    /**
     * Recomputed from each successful reply and passed to the view again in onError, so a failed
     * request keeps the last value.
     */
    private boolean enableLoadMore = true;
    private int currentpage = 1;
    /**
     * Passed to the adapter and only changed in place. onClick indexes into it by row position.
     */
    private List<DocEvaluateListDataListBean> doclist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myevaluatelist_layout);
        initView();
        initListtener();
        initAdapter();
        getDocList("flag");
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的评价");
        backImg = (ImageButton) findViewById(R.id.backImg);
        evaluatexlistview = (XListView) findViewById(R.id.evaluatexlistview);
    }

    private void initAdapter() {
        // The activity's own "flag" intent extra goes to the adapter together with the shared
        // click listener.
        adapter = new MyEvaluateListAdapter(this, doclist, listener, getIntent().getStringExtra("flag"));
        evaluatexlistview.setAdapter(adapter);
        evaluatexlistview.setCanRefreshing(true);
        evaluatexlistview.setCanLoading(true);
        evaluatexlistview.setXListViewListener(this);
    }

    private void initListtener() {
        backImg.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.item_rl:
                    // The tag must hold a position within doclist. The doctor id at that position
                    // is sent as "docid".
                    int position= (int) v.getTag();
                    Intent intent=new Intent(MyEvaluateListActivity.this,DocDetailActivity.class);
                    intent.putExtra("docid",doclist.get(position).getDoctorId());
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * 已评价医生列表
     * @param flag 为"flag"时先清空列表
     */
    public void getDocList(final String flag) {
        // Requests page currentpage with page size "10" for the current user. onNext clears the
        // list on "flag", recomputes enableLoadMore and appends. onError rolls back a failed
        // load-more page.
        RetrofitManager
                .createService(UserApiService.class)
                .finddocEvaluatelist(getUserInfo().getId(),"10",currentpage+"")
                .onErrorResumeNext(new HttpResultFunc<DocEvaluateListBean>())
                .compose(TransformUtils.<DocEvaluateListBean>defaultSchedulers()) //线程调度
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<DocEvaluateListBean>() {
                    @Override
                    public void onNext(DocEvaluateListBean dtoBean) {
                        if (dtoBean == null) {
                            return;
                        }
                        if ("flag".equals(flag)) {
                            doclist.clear();
                        }
                        // Only a flag "0" reply with fewer than ten reviews turns load-more off.
                        // For example, 4 reviews means no further page is offered, while 10 keeps
                        // load-more on.
                        enableLoadMore = dtoBean == null || !"0".equals(dtoBean.getFlag())
                                || dtoBean.getData() == null
                                || dtoBean.getData().getDoctorReviewList().size()
                                >= 10;
                        evaluatexlistview.setCanLoading(enableLoadMore);
                        evaluatexlistview.stopRefreshAndLoading();
                        // A flag "1" reply shows its error text, and the list stays as it is after
                        // any clearing above.
                        if ("1".equals(dtoBean.getFlag())) {
                            Utils.show(MyEvaluateListActivity.this, dtoBean.getErr());
                            enableLoadMore = false;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (dtoBean.getData() != null
                                && !ListUtils.isEmpty(dtoBean.getData().getDoctorReviewList())) {
                            doclist.addAll(dtoBean.getData().getDoctorReviewList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more lowers the page again, e.g. from 3 back to 2, so the
                        // next load-more asks for page 3 once more.
                        if (!"flag".equals(flag) && currentpage > 1) {
                            currentpage--;
                        }
                        evaluatexlistview.setCanLoading(enableLoadMore);
                        evaluatexlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(MyEvaluateListActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the refresh asks for page 1. Passing "flag" makes the reply
        // replace the list.
        currentpage = 1;
        getDocList("flag");
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it. The empty flag makes the reply append.
        currentpage++;
        getDocList("");
    }
}
