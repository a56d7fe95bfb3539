/*
 * Shows the user's blood-oxygen records in a paged pull-to-refresh list and lets a row be deleted
 * after confirmation. getRecordbytype fetches the page at currentpage for type "5". Passing "flag"
 * replaces datalist, any other value appends to it, and the shared adapter is notified either way.
 * onRefresh and a successful delete reset currentpage to 1 and reload, while onLoadMore advances
 * it. enableLoadMore keeps the last load-more decision so that onError can restore the footer
 * state.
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
import com.dallerio.healthmonitor.adapter.BloodoxygenRecordAdapter;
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

public class BloodoxygenRecordActivity extends ActivitySupport implements XListView.IXListViewListener{


    private XListView xlistview;
    private BloodoxygenRecordAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<AllRecordbyTypeDataListBean> datalist=new ArrayList<>();
    /**
     * Pages start at 1.
     */
    private int currentpage=1;
    private View mHeaderView;
    private boolean enableLoadMore=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodoxygenrecord_layout);
        initView();
        initHeaderview();
        initData();
        initAdapter();
        initListener();

        // The first load uses "flag", so it starts from a cleared list.
        getRecordbytype("flag");
    }



    private void initView(){
        title=(TextView)findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("血氧记录");

        xlistview=(XListView)findViewById(R.id.xlistview);

        backImg=(ImageButton)findViewById(R.id.backImg);
    }

    /**
     * The header is added before initAdapter calls setAdapter, an order older ListView versions
     * require.
     */
    private void initHeaderview(){
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.temperaturerecord_header_layout, null);
        xlistview.addHeaderView(mHeaderView);
    }
    private void initAdapter(){
        // The adapter receives listener, so delete buttons in the rows come back to the
        // R.id.delete case below.
        adapter=new BloodoxygenRecordAdapter(BloodoxygenRecordActivity.this,datalist,listener);
        xlistview.setAdapter(adapter);
        xlistview.setCanRefreshing(true);
        xlistview.setCanLoading(true);
        xlistview.setXListViewListener(this);
    }
    private void initListener(){
        backImg.setOnClickListener(listener);
    }

    private void initData(){


    }
    /**
     * 全部指标 可根据type去获取
     */
    public void getRecordbytype(final String flag) {

        // The arguments are user id, type "5", page size "10" and the current page number.
        RetrofitManager.createService(UserApiService.class)//可通过参数设置获取什么数据
                .getRecordbytype(getUserInfo().getId(),"5","10",currentpage+"")
                .onErrorResumeNext(new HttpResultFunc<AllRecordbyTypeBean>())
                .compose(TransformUtils.<AllRecordbyTypeBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<AllRecordbyTypeBean>(new SubscriberOnNextListener<AllRecordbyTypeBean>() {
                    @Override
                    public void onNext(AllRecordbyTypeBean allrecordbytypebean) {
                        if(allrecordbytypebean==null)return;
                        // A refresh clears the list before the page is added, so the list is
                        // replaced rather than extended.
                        if ("flag".equals(flag)) datalist.clear();
                        // With flag "0", a page of 7 items gives false and turns the footer's
                        // loading off. A full page of 10 keeps it true, so the next load-more may
                        // return an empty page, which then turns it off.
                        enableLoadMore=allrecordbytypebean==null||
                                !"0".equals(allrecordbytypebean.getFlag())||
                                allrecordbytypebean.getData()==null||
                                allrecordbytypebean.getData().getDataList().size()>=10;
                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();


                        // On flag "1" a load-more page is stepped back. enableLoadMore is cleared
                        // after setCanLoading has already run, so the change only shows through a
                        // later onError's setCanLoading call.
                        if("1".equals(allrecordbytypebean.getFlag())){
                            Utils.show(BloodoxygenRecordActivity.this,allrecordbytypebean.getErr());
                            if (!"flag".equals(flag)) currentpage--;
                            enableLoadMore=false;
                            adapter.notifyDataSetChanged();
                        }else{
                            // Only a non-null, non-empty page is appended, but the adapter is
                            // notified in every case.
                            if(allrecordbytypebean.getData()!=null&&!ListUtils.isEmpty(allrecordbytypebean.getData().getDataList())) {
                                datalist.addAll(allrecordbytypebean.getData().getDataList());
                            }
                            adapter.notifyDataSetChanged();

                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the footer keeps the last known load-more state, and the
                        // refresh and loading indicators are stopped. A failed load-more page is
                        // requested again on the next load-more.
                        if (!"flag".equals(flag)) currentpage--;
                        xlistview.setCanLoading(enableLoadMore);
                        xlistview.stopRefreshAndLoading();
                        Log.e("TAG","失败="+e.getMessage());
                        Utils.show(BloodoxygenRecordActivity.this,"网络异常");

                    }
                }, BloodoxygenRecordActivity.this,""));



    }
    /**
     * 删除血氧记录
     */
    public void deleteRecord(String id){

        RetrofitManager.createService(UserApiService.class)
                .deleteRecord(id)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean publicBean) {
                        if (publicBean==null) return;
                        if("1".equals(publicBean.getFlag())){
                            Log.e("TAG","造作失败");
                        }else{
                            // After a delete the positions shift, so the list is reloaded from
                            // page 1 and replaced.
                            currentpage=1;
                            getRecordbytype("flag");
                        }



                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG","失败="+e.getMessage());
                        Utils.show(BloodoxygenRecordActivity.this,"网络异常");

                    }
                }, BloodoxygenRecordActivity.this,""));


    }
    @Override
    public void onRefresh() {
        // Restarts from the first page and replaces the list.
        currentpage=1;
        getRecordbytype("flag");
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, and getRecordbytype("") appends that
        // page to datalist, or steps the page number back if the request fails.
        currentpage++;
        getRecordbytype("");
    }
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backImg:
                    finish();
                    break;
                case R.id.delete:
                    // The delete view's tag is read as an Integer index into datalist and captured
                    // for the dialog. Confirming deletes the record with that row's id.
                    final int position=(Integer)v.getTag();
                    new Common_Dialog_Public(BloodoxygenRecordActivity.this, "删除血氧记录", new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object obj) {
                            switch (v.getId()) {
                                case R.id.dialog_submit:
                                    deleteRecord(datalist.get(position).getId());
                                    break;
                                case R.id.dialog_cancle:

                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();


                    break;





            }
        }
    };
}
