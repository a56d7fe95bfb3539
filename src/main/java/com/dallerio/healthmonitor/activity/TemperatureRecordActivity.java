/*
 * Shows the signed-in user's temperature records as a paged list with pull-to-refresh and
 * load-more, and lets a row be deleted after a confirmation dialog. onCreate builds the views,
 * adds the header, sets the adapter and then loads page one. getRecordbytype is the only loader:
 * the string "flag" makes it clear datalist before adding rows, and any other value makes it
 * append. currentpage is shared state: onRefresh and deleteRecord reset it to 1, and onLoadMore
 * advances it. The back button and the adapter's rows use one click listener, so a click on a view
 * with id delete arrives here carrying a position tag.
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
import com.dallerio.healthmonitor.adapter.TemperatureRecordAdapter;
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

public class TemperatureRecordActivity extends ActivitySupport implements XListView.IXListViewListener {

    private XListView xlistview;
    private View mHeaderView;
    /**
     * Only cleared and appended to, never reassigned after being handed to the adapter, so
     * notifyDataSetChanged redraws the new contents.
     */
    private List<AllRecordbyTypeDataListBean> datalist = new ArrayList<>();
    /**
     * One-based page number sent with each request. onLoadMore increments it before requesting,
     * and a failed load-more steps it back, so a retry asks for the same page.
     */
    private int currentpage = 1;
    /**
     * Outcome of the last response check. onError applies it to the list again, so a failed
     * request leaves loading in its earlier state.
     */
    private boolean enableLoadMore = true;

    private TemperatureRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.temperaturerecord_layout);

        initView();

        initHeaderview();

        initData();

        initAdapter();

        initListener();

        // The "flag" argument asks for page one to replace the list.
        getRecordbytype("flag");

    }

    private void initView() {

        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("体温记录");

        xlistview = (XListView) findViewById(R.id.xlistview);

        backImg = (ImageButton) findViewById(R.id.backImg);

    }

    private void initHeaderview() {

        mHeaderView = LayoutInflater.from(this).inflate(R.layout.temperaturerecord_header_layout, null);
        xlistview.addHeaderView(mHeaderView);


    }

    private void initAdapter() {

        // Passing the shared click listener routes the adapter's delete clicks back into this
        // activity's onClick.
        adapter = new TemperatureRecordAdapter(this, datalist, listener);
        xlistview.setAdapter(adapter);
        xlistview.setCanRefreshing(true);
        xlistview.setCanLoading(true);
        xlistview.setXListViewListener(this);

    }

    private void initListener() {


        backImg.setOnClickListener(listener);

    }

    private void initData() {


    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.backImg:

                    finish();
                    break;

                // The tag must hold an Integer row position. The cast unboxes it, and the value is
                // captured for use when the dialog is confirmed.
                case R.id.delete:

                    final int position = (int) v.getTag();

                    Common_Dialog_Public common_dialog_public = new Common_Dialog_Public(TemperatureRecordActivity.this, "删除体温记录", new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object data) {

                            switch (v.getId()) {

                                // Confirming sends the server id of the row at the captured
                                // position. The list reloads only after the server reports
                                // success.
                                case R.id.dialog_submit:

                                    //调用删除当前条目操作
                                    deleteRecord(datalist.get(position).getId());

                                    break;

                                case R.id.dialog_cancle:

                                    break;

                            }

                        }
                    });

                    common_dialog_public.show();

                    break;

            }

        }
    };

    /**
     * Requests page currentpage for the user and merges it into datalist. A flag equal to "flag"
     * clears the list before rows are added; otherwise the rows are appended as the next page.
     */
    public void getRecordbytype(final String flag) {

        RetrofitManager.createService(UserApiService.class).getRecordbytype(getUserInfo().getId(), "1",
                "10", currentpage + "")
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<AllRecordbyTypeBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AllRecordbyTypeBean>() {
                    @Override
                    public void onNext(AllRecordbyTypeBean model) {

                        // A null result leaves the list and the refresh and loading indicators
                        // untouched.
                        if (model == null) {

                            return;

                        }

                        if ("flag".equals(flag)) {

                            datalist.clear();

                        }

                        // Load-more stays on unless the server flag is "0" and the page has fewer
                        // than 10 rows. For example, flag "0" with 7 rows gives false, and with 10
                        // rows gives true. A missing data object keeps it true.
                        enableLoadMore = model == null || !"0".equals(model.getFlag())
                                || model.getData() == null
                                || model.getData().getDataList().size() >= 10;

                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();

                        // Flag "1" is handled as an error. Its message is shown, the stored value
                        // is set to false for onError to apply later, and a load-more request
                        // gives back its page increment.
                        if ("1".equals(model.getFlag())) {

                            Utils.show(TemperatureRecordActivity.this, model.getErr());
                            enableLoadMore = false;
                            if (!"flag".equals(flag)) {
                                currentpage--;
                            }
                            adapter.notifyDataSetChanged();
                            return;

                        }

                        // Only non-empty pages are appended; an empty page still triggers the
                        // redraw below.
                        if (model.getData() != null && !ListUtils.isEmpty(model.getData().getDataList())) {

                            datalist.addAll(model.getData().getDataList());

                        }

                        adapter.notifyDataSetChanged();


                    }

                    // Stops both indicators, and a load-more request undoes its page increment so
                    // currentpage matches the last page shown.
                    @Override
                    public void onError(Throwable e) {

                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();

                        if (!"flag".equals(flag)) {
                            currentpage--;
                        }

                        Log.e("TAG", "失败=" + e.getMessage());

                        Utils.show(TemperatureRecordActivity.this, "网络异常");

                    }
                }, this, ""));

    }

    /**
     * Deletes one record by id. On success it resets to page one and reloads with replacement, so
     * the list shows the server's state instead of dropping the row locally. Flag "1" only logs
     * and leaves the list as it is.
     */
    public void deleteRecord(String recordid) {

        RetrofitManager.createService(UserApiService.class).deleteRecord(recordid)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean model) {

                        if (model == null) {

                            return;

                        }

                        if ("1".equals(model.getFlag())) {

                            Log.e("TAG", "造作失败");
                            return;

                        }

                        currentpage = 1;

                        getRecordbytype("flag");

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("TAG", "失败=" + e.getMessage());

                        Utils.show(TemperatureRecordActivity.this, "网络异常");

                    }
                }, this, ""));

    }


    @Override
    public void onRefresh() {

        // Refresh always restarts at page one and replaces the list.
        currentpage = 1;

        getRecordbytype("flag");

    }

    @Override
    public void onLoadMore() {

        // The page advances before the request. The empty flag makes getRecordbytype append, and
        // both failure paths undo this increment.
        currentpage++;

        getRecordbytype("");

    }
}
