/*
 * Shows the user's messages in a paged XListView, ten per page. getMessageList requests the page
 * in currentpage: the "flag" argument marks a first-page load that replaces the list, and an empty
 * argument appends. onResume and pull-to-refresh reset to page 1, while load-more advances the
 * page and steps it back on error. Tapping an item opens MessageDetailActivity with the item's
 * source id and title and, when the item is unread, reports it as read to the server.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.adapter.MessageListAdapter;
import com.dallerio.basic.bean.MessageListBean;
import com.dallerio.basic.bean.MessageListDataListBean;
import com.dallerio.basic.bean.PublicBean;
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
 * 我的消息列表
 */
public class MessageListActivity extends ActivitySupport implements XListView.IXListViewListener {
    private XListView messagexlistview;
    private MessageListAdapter adapter;
    /**
     * One-based page number sent with each request; onLoadMore increments it before the call.
     */
    private int currentpage = 1;
    /**
     * Whether load-more stays enabled; recomputed from each response.
     */
    private boolean enableLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagelistactivity);
        initView();
        initListtener();
        initAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1 and replaces the list.
        currentpage = 1;
        getMessageList("flag");
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("消息");
        backImg = (ImageButton) findViewById(R.id.backImg);
        messagexlistview = (XListView) findViewById(R.id.evaluatexlistview);

    }

    private void initAdapter() {
        // The adapter holds this same messagelist instance, so clearing or adding to it and then
        // calling notifyDataSetChanged updates the rows.
        adapter = new MessageListAdapter(this, messagelist, listener);
        messagexlistview.setAdapter(adapter);
        messagexlistview.setCanRefreshing(true);
        messagexlistview.setCanLoading(true);
        messagexlistview.setXListViewListener(this);


    }

    private void initListtener() {
        backImg.setOnClickListener(listener);
    }


    private List<MessageListDataListBean> messagelist = new ArrayList<MessageListDataListBean>();

    /**
     * Shared by the back button and the adapter rows; a row's Integer tag is used as its index
     * into messagelist.
     */
    private android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.item_rl:
                    int i = (Integer) v.getTag();
                    Intent intent = new Intent();
                    intent.setClass(MessageListActivity.this, MessageDetailActivity.class);
                    intent.putExtra("id", messagelist.get(i).getSourceId());
                    intent.putExtra("title", messagelist.get(i).getTitle());
                    startActivity(intent);
                    // Only unread items, where isRead is null or "0", trigger the mark-read
                    // request; the detail screen is started first in every case.
                    if (messagelist.get(i).getIsRead() == null || "0".equals(messagelist.get(i).getIsRead())) {
                        setMessagered(messagelist.get(i).getId());
                    }
                    break;
            }
        }
    };

    public void getMessageList(final String flag) {
        RetrofitManager.createService(UserApiService.class)
                .getMessagelist(getUserInfo().getId(), "10", currentpage + "")
                .onErrorResumeNext(new HttpResultFunc<MessageListBean>())
                .compose(TransformUtils.<MessageListBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<MessageListBean>(new SubscriberOnNextListener<MessageListBean>() {
                    @Override
                    public void onNext(MessageListBean o) {
                        if (o == null) {
                            return;
                        }
                        // The "flag" load clears the old rows only once a response arrives, so a
                        // failed refresh keeps the previous list.
                        if ("flag".equals(flag)) {
                            messagelist.clear();
                        }
                        // Load-more stays on unless the flag is "0" with data whose list has fewer
                        // than 10 items; e.g. flag "0" with 7 items disables it, while 10 items
                        // keeps it.
                        enableLoadMore = ((o == null || !"0".equals(o.getFlag()) || o.getData() == null || o.getData()
                                .getMessageList().size() >= 10) ? true : false);
                        messagexlistview.setCanLoading(enableLoadMore);
                        messagexlistview.stopRefreshAndLoading();
                        if ("1".equals(o.getFlag())) {
                            Utils.show(MessageListActivity.this, o.getErr());
                            enableLoadMore = false;
                            adapter.notifyDataSetChanged();
                            return;
                        } else {
                            // Rows are appended, so a load-more page follows the existing ones; a
                            // null or empty list adds nothing.
                            if (o.getData() != null && !ListUtils.isEmpty(o.getData().getMessageList())) {
                                messagelist.addAll(o.getData().getMessageList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        messagexlistview.setCanLoading(enableLoadMore);
                        messagexlistview.stopRefreshAndLoading();
                        // A failed load-more rolls the page back, e.g. a failure on page 3 returns
                        // currentpage to 2, so the next load-more asks for page 3 again; refresh
                        // failures leave it at 1.
                        if (!"flag".equals(flag) && currentpage > 1) {
                            currentpage--;
                        }
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(MessageListActivity.this, "网络异常");
                    }
                }, this, ""));

    }

    /**
     * Tells the server the message with this id is read; only a flag "1" error is shown, and the
     * local list is not changed.
     */
    public void setMessagered(String i) {
        RetrofitManager.createService(UserApiService.class)
                .setMessageread(i)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean o) {
                        if (o == null) {
                            return;
                        }
                        if ("1".equals(o.getFlag())) {
                            Utils.show(MessageListActivity.this, o.getErr());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(MessageListActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    @Override
    public void onRefresh() {
        currentpage = 1;
        getMessageList("flag");
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request; onError reverts it if the request fails.
        currentpage++;
        getMessageList("");
    }


}
