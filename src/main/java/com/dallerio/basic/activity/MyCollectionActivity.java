/*
 * Shows the signed-in user's saved hospitals and saved doctors in two paged XListViews, with only
 * one visible at a time; tapping doc_ll or hsp_ll switches between them. Both lists come from
 * findCollectionlist, with a type argument of "0" for hospitals and "1" for doctors and ten items
 * per page. onCreate loads only the hospital list. One click listener handles the back button, the
 * two tabs and list rows, and reads row positions from view tags. The two lists share one
 * currentpage counter, so every tab switch, refresh or load-more sets or moves the page for
 * whichever list it then requests.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.basic.adapter.MyCollectionDocAdapter;
import com.dallerio.basic.adapter.MyCollectionHspAdapter;
import com.dallerio.basic.bean.CollectionBean;
import com.dallerio.basic.bean.CollectionDatadoctorListBean;
import com.dallerio.basic.bean.CollectionDatahospitalListBean;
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

public class MyCollectionActivity extends ActivitySupport {
    private MyCollectionHspAdapter hspadapter;
    private MyCollectionDocAdapter docadapter;
    /**
     * Page number sent with the next request, starting at 1. Both lists share it, so each tab tap
     * resets it to 1 before loading.
     */
    private int currentpage = 1;
    private XListView hspxlistview, docxlistview;
    private LinearLayout doc_ll, hsp_ll;
    /**
     * One flag per list, saying whether load-more is offered. It is recomputed from each
     * successful reply and passed to the view again in onError.
     */
    private boolean docenableLoadMore = true, hspenableLoadMore = true;
    /**
     * These list objects are passed to the adapters' constructors and are never reassigned, only
     * cleared and appended in place before notifyDataSetChanged. onClick indexes into them by the
     * position held in a row's tag.
     */
    private List<CollectionDatadoctorListBean> doctorList = new ArrayList<>();
    private List<CollectionDatahospitalListBean> hospitalList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycollection_layout);
        // initView must run first, because initListtener and initAdapter use the views and backImg
        // that it looks up.
        initView();
        initListtener();
        initAdapter();
        // Only the hospital list is fetched at start. The doctor list is first requested when
        // doc_ll is tapped or its list is pulled.
        getHspList("flag");
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的收藏");
        backImg = (ImageButton) findViewById(R.id.backImg);
        hspxlistview = (XListView) findViewById(R.id.hspxlistview);
        docxlistview = (XListView) findViewById(R.id.docxlistview);
        doc_ll = (LinearLayout) findViewById(R.id.doc_ll);
        hsp_ll = (LinearLayout) findViewById(R.id.hsp_ll);
    }

    private void initAdapter() {
        //医生
        docadapter = new MyCollectionDocAdapter(this, doctorList, listener,getIntent().getStringExtra("flag"));
        docxlistview.setAdapter(docadapter);
        docxlistview.setCanRefreshing(true);
        docxlistview.setCanLoading(true);
        // Pull-to-refresh restarts at page 1 and passes "flag", so the reply replaces the list.
        // Load-more passes an empty string, so the reply is appended.
        docxlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage = 1;
                getDocList("flag");
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so that the call asks for the next page,
                // e.g. page 2 after the first ten items.
                currentpage++;
                getDocList("");
            }
        });
        //医院
        hspadapter = new MyCollectionHspAdapter(this, hospitalList, listener);
        hspxlistview.setAdapter(hspadapter);
        hspxlistview.setCanRefreshing(true);
        hspxlistview.setCanLoading(true);
        // Same refresh and load-more scheme as the doctor list, but it calls getHspList and uses
        // hspxlistview.
        hspxlistview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentpage = 1;
                getHspList("flag");
            }

            @Override
            public void onLoadMore() {
                currentpage++;
                getHspList("");
            }
        });
    }

    private void initListtener() {
        // All three views share one listener, which dispatches on the view id.
        backImg.setOnClickListener(listener);
        doc_ll.setOnClickListener(listener);
        hsp_ll.setOnClickListener(listener);
    }

    /**
     * The row cases expect the clicked view's tag to hold an Integer position that lies within the
     * matching backing list.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.doc_ll:
                    // Showing one list hides the other. The page is then reset and the list is
                    // reloaded with "flag", so each tab tap rebuilds that list from page 1.
                    docxlistview.setVisibility(View.VISIBLE);
                    hspxlistview.setVisibility(View.GONE);
                    currentpage=1;
                    getDocList("flag");
                    break;
                case R.id.hsp_ll:
                    docxlistview.setVisibility(View.GONE);
                    hspxlistview.setVisibility(View.VISIBLE);
                    currentpage=1;
                    getHspList("flag");
                    break;
                case R.id.hspitem_rl:
                    // The position picks the hospital entry whose getId value is sent to
                    // HspDetailActivity as "hspid".
                    int hspposition = (Integer) v.getTag();
                    Intent hspintent = new Intent(MyCollectionActivity.this, HspDetailActivity.class);
                    hspintent.putExtra("hspid", hospitalList.get(hspposition).getId());
                    startActivity(hspintent);
                    break;
                case R.id.docitem_rl:
                    int docposition = (Integer) v.getTag();
                    Intent docintent = new Intent(MyCollectionActivity.this, DocDetailActivity.class);
                    // Doctor rows send getDoctorId as "docid", not the entry's own id.
                    docintent.putExtra("docid", doctorList.get(docposition).getDoctorId());
                    startActivity(docintent);
                    break;
                case R.id.deptjj_tv:
                    // Passes the "deptname" and "deptdesc" extras this activity was started with
                    // on to DeptDescActivity unchanged.
                    Intent descintent = new Intent(MyCollectionActivity.this, DeptDescActivity.class);
                    descintent.putExtra("deptname", getIntent().getStringExtra("deptname"));
                    descintent.putExtra("deptdesc", getIntent().getStringExtra("deptdesc"));
                    startActivity(descintent);
                    break;
            }
        }
    };
    /**
     * 医院列表
     * @param flag 为"flag"时先清空列表
     */
    public void getHspList(final String flag) {
        // Requests page currentpage of the user's collections with type "0" and page size "10".
        // The listener's onNext and onError below handle the reply on the schedulers chosen by
        // defaultSchedulers.
        RetrofitManager
                .createService(UserApiService.class)
                .findCollectionlist(getUserInfo().getId(),"0","10",currentpage+"")
                .onErrorResumeNext(new HttpResultFunc<CollectionBean>())
                .compose(TransformUtils.<CollectionBean>defaultSchedulers()) //线程调度
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CollectionBean>() {
                    @Override
                    public void onNext(CollectionBean dtoBean) {
                        // A null reply changes nothing: the list keeps its items and
                        // stopRefreshAndLoading is not called.
                        if (dtoBean == null) {
                            return;
                        }
                        // The list is cleared only once a reply arrives, so the old items stay on
                        // screen while a refresh is in flight.
                        if ("flag".equals(flag)) {
                            hospitalList.clear();
                        }
                        // Load-more is turned off only by a flag "0" reply whose hospital list has
                        // fewer than ten items. For example, a page of 7 turns it off and a full
                        // page of 10 keeps it on. A reply whose flag is not "0", or whose data is
                        // null, also keeps it on.
                        hspenableLoadMore = dtoBean == null || !"0".equals(dtoBean.getFlag())
                                || dtoBean.getData() == null
                                || dtoBean.getData().getHospitalList().size()
                                >= 10;
                        hspxlistview.setCanLoading(hspenableLoadMore);
                        hspxlistview.stopRefreshAndLoading();
                        // Flag "1" counts as a server error: its message is shown and nothing is
                        // appended. A list cleared above stays empty, and the adapter is refreshed
                        // so the screen shows that.
                        if ("1".equals(dtoBean.getFlag())) {
                            Utils.show(MyCollectionActivity.this, dtoBean.getErr());
                            hspenableLoadMore = false;
                            hspadapter.notifyDataSetChanged();
                            return;
                        }
                        // Items are appended after the existing ones, so successive load-more
                        // pages build up in the order they were requested.
                        if (dtoBean.getData() != null && !ListUtils.isEmpty(dtoBean.getData().getHospitalList())) {
                            hospitalList.addAll(dtoBean.getData().getHospitalList());
                        }
                        hspadapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Keeps the last known load-more state. A failed load-more lowers
                        // currentpage again so the same page is asked for next time.
                        if (!"flag".equals(flag) && currentpage > 1) {
                            currentpage--;
                        }
                        hspxlistview.setCanLoading(hspenableLoadMore);
                        // Both indicators are stopped on failure as well as on success, so the
                        // list never stays in a loading state.
                        hspxlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(MyCollectionActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    /**
     * 收藏的医生列表
     * @param flag 为"flag"时先清空列表
     */
    public void getDocList(final String flag) {
        // Same flow as getHspList, but with type "1". It reads getDoctorList from the reply and
        // updates doctorList, docadapter and docenableLoadMore.
        RetrofitManager
                .createService(UserApiService.class)
                .findCollectionlist(getUserInfo().getId(),"1","10",currentpage+"")
                .onErrorResumeNext(new HttpResultFunc<CollectionBean>())
                .compose(TransformUtils.<CollectionBean>defaultSchedulers()) //线程调度
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CollectionBean>() {
                    @Override
                    public void onNext(CollectionBean dtoBean) {
                        if (dtoBean == null) {
                            return;
                        }
                        if ("flag".equals(flag)) {
                            doctorList.clear();
                        }
                        // Load-more is turned off only by a flag "0" reply with fewer than ten
                        // doctors, e.g. 3 doctors on page 2.
                        docenableLoadMore = dtoBean == null || !"0".equals(dtoBean.getFlag())
                                || dtoBean.getData() == null
                                || dtoBean.getData().getDoctorList().size()
                                >= 10;
                        docxlistview.setCanLoading(docenableLoadMore);
                        docxlistview.stopRefreshAndLoading();
                        if ("1".equals(dtoBean.getFlag())) {
                            Utils.show(MyCollectionActivity.this, dtoBean.getErr());

                            docenableLoadMore = false;
                            docadapter.notifyDataSetChanged();
                            return;
                        }
                        if (dtoBean.getData() != null && !ListUtils.isEmpty(dtoBean.getData().getDoctorList())) {
                            doctorList.addAll(dtoBean.getData().getDoctorList());
                        }
                        docadapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A refresh with "flag" leaves the page at 1. The currentpage > 1 guard
                        // keeps the rollback from taking the page below 1.
                        if (!"flag".equals(flag) && currentpage > 1) {
                            currentpage--;
                        }
                        docxlistview.setCanLoading(docenableLoadMore);
                        docxlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(MyCollectionActivity.this, "网络异常");
                    }
                }, this, ""));
    }
}
