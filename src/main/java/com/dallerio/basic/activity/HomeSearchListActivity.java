/*
 * Shows a paged list of hospitals and swaps it for a search-result list whenever the search box
 * holds non-blank text. onCreate binds views, wires listeners, creates adapters and then loads
 * page 1. XListView's pull-to-refresh and load-more callbacks drive getHspList through the shared
 * currentpage counter, and each text change calls getSearchdata. Responses change hsplist or
 * searchlist in place and then notify the adapter that shows that list. One click listener is
 * shared by both adapters and picks the login, web view, hospital, department or doctor screen by
 * view id.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.basic.adapter.HomeHspAdapter;
import com.dallerio.basic.adapter.HomeSearchAdapter;
import com.dallerio.basic.bean.HomeHspListBean;
import com.dallerio.basic.bean.HomeHspListDataDataBean;
import com.dallerio.basic.bean.HomeSearchBean;
import com.dallerio.basic.bean.HomeSearchDataDataBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchListActivity extends ActivitySupport implements XListView.IXListViewListener {
    /**
     * Default hospital list with pull-to-refresh and load-more; it is hidden while search results
     * are shown.
     */
    private XListView defaulthsp_xlistview;
    private HomeHspAdapter homelistadapter;
    /**
     * Backing list for homelistadapter; getHspList clears it on a first-page load and appends on
     * load-more, and item_rl clicks index into it by row tag.
     */
    private List<HomeHspListDataDataBean> hsplist = new ArrayList<>();
    /**
     * Backing list for searchadapter; each search response replaces its contents, and it is
     * emptied when the search box becomes blank.
     */
    private List<HomeSearchDataDataBean> searchlist = new ArrayList<>();
    /**
     * Page number sent with the hospital-list request: reset to 1 on refresh, incremented before
     * load-more and rolled back if that request fails.
     */
    private int currentpage = 1;
    private TextView cancel_tv;
    private EditText search_edit;
    private ListView search_listview;
    /**
     * Whether another page may be requested; recomputed from each hospital-list response and
     * reapplied to the list view on error.
     */
    private boolean enableLoadMore = true;
    private HomeSearchAdapter searchadapter;
    /**
     * Key of the latest search whose response did not carry flag "1"; it is written only in
     * getSearchdata's success path.
     */
    public static String searchkey="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homesearchlist_layout);
        initView();
        initListener();
        // Both adapters receive the shared click listener, which is set by a field initializer and
        // so already exists here.
        initAdapter();
        // The "flag" argument marks a first-page load, so any existing rows are cleared before the
        // response is added.
        getHspList("flag");
    }

    private void initView() {
        defaulthsp_xlistview = (XListView) findViewById(R.id.defaulthsp_xlistview);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        search_edit = (EditText) findViewById(R.id.search_edit);
        search_listview = (ListView) findViewById(R.id.search_listview);
    }

    private void initListener() {
        cancel_tv.setOnClickListener(listener);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //在这个回调方法里面进行搜索操作
                Log.e("TAG", "监听文字==" + s);
                // Blank text restores the default list and empties the search results; any other
                // text hides the default list and searches for the whole current text.
                if (StringUtil.isBlank(s.toString())) {
                    defaulthsp_xlistview.setVisibility(View.VISIBLE);
                    search_listview.setVisibility(View.GONE);
                    searchlist.clear();
                    searchadapter.notifyDataSetChanged();
                } else {
                    defaulthsp_xlistview.setVisibility(View.GONE);
                    search_listview.setVisibility(View.VISIBLE);
                    // A request goes out on every text change, so typing four letters sends four
                    // searches, and each response replaces searchlist with its own results.
                    getSearchdata(s.toString());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The row's tag, cast to int, is used as an index into hsplist for item_rl and into searchlist
     * for the three search-result ids, so every row must be tagged with its position.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    finish();
                    break;
                case R.id.item_rl:
                    // When getUserInfo has a blank id, the login screen opens and this activity
                    // finishes instead of opening the hospital.
                    if (StringUtil.isBlank(getUserInfo().getId())) {
                        Intent intent = new Intent(HomeSearchListActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        int currentitem = (int) v.getTag();
                        // A non-null, non-empty appUrl opens that URL in the web view, titled with
                        // the item name; otherwise the native hospital detail screen opens with
                        // the hospital id.
                        if (hsplist.get(currentitem).getAppUrl() != null && !"".equals(hsplist.get(currentitem).getAppUrl())) {
                            // 跳转到院自定义界面
                            Intent intent = new Intent();
                            intent.setClass(HomeSearchListActivity.this, WebViewUtilsActivity.class);
                            intent.putExtra("url", hsplist.get(currentitem).getAppUrl());
                            intent.putExtra("title", hsplist.get(currentitem).getItemName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(HomeSearchListActivity.this, HspDetailActivity.class);
                            intent.putExtra("hspid", hsplist.get(currentitem).getId());
                            startActivity(intent);
                        }

                    }
                    break;
                case R.id.deptmoudle_rl:
                    //科室
                    int deptcurrentitem = (int) v.getTag();
                    Intent intentdep = new Intent(HomeSearchListActivity.this, SearchDocListActivity.class);
                    intentdep.putExtra("hspid", searchlist.get(deptcurrentitem).getDepartmentBean().getRegionHospitalId());
                    intentdep.putExtra("hspname", searchlist.get(deptcurrentitem).getDepartmentBean().getRegionHospitalName());
                    intentdep.putExtra("deptid", searchlist.get(deptcurrentitem).getDepartmentBean().getId());
                    intentdep.putExtra("deptname", searchlist.get(deptcurrentitem).getDepartmentBean().getDepartmentName());
                    intentdep.putExtra("deptdesc", searchlist.get(deptcurrentitem).getDepartmentBean().getDepartmentDesc());
                    startActivity(intentdep);
                    break;
                case R.id.docmoudle_rl:
                    //医生
                    int doccurrentitem = (int) v.getTag();
                    Intent intentdoc = new Intent(HomeSearchListActivity.this, DocDetailActivity.class);
                    intentdoc.putExtra("docid", searchlist.get(doccurrentitem).getDoctorBean().getId());
                    startActivity(intentdoc);
                    break;
                case R.id.hspmoudle_rl:
                    //搜索结果 医院
                    int searchhspcurrentitem = (int) v.getTag();
                    // Uses the same appUrl rule as item_rl, reading the hospital bean inside the
                    // search result and using its hospital name as the title; this branch makes no
                    // login check.
                    if (searchlist.get(searchhspcurrentitem).getHspBean().getAppUrl() != null && !"".equals(searchlist.get(searchhspcurrentitem).getHspBean().getAppUrl())) {
                        // 跳转到院自定义界面
                        Intent intent = new Intent();
                        intent.setClass(HomeSearchListActivity.this, WebViewUtilsActivity.class);
                        intent.putExtra("url", searchlist.get(searchhspcurrentitem).getHspBean().getAppUrl());
                        intent.putExtra("title", searchlist.get(searchhspcurrentitem).getHspBean().getHospitalName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeSearchListActivity.this, HspDetailActivity.class);
                        intent.putExtra("hspid", searchlist.get(searchhspcurrentitem).getHspBean().getId());
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    private void initAdapter() {
        homelistadapter = new HomeHspAdapter(this, hsplist, listener);
        defaulthsp_xlistview.setAdapter(homelistadapter);
        defaulthsp_xlistview.setCanRefreshing(true);//启用下拉刷新
        defaulthsp_xlistview.setCanLoading(true);//启用上拉加载更多
        defaulthsp_xlistview.setXListViewListener(this);

        searchadapter = new HomeSearchAdapter(this, searchlist, listener);
        search_listview.setAdapter(searchadapter);
    }

    /**
     * Sends "10" together with currentpage, which matches the row-count threshold used below to
     * decide whether more pages exist; "flag" replaces the list and any other value appends to it.
     */
    public void getHspList(String flag) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HomeHspListBean>() {

            @Override
            public void onNext(HomeHspListBean bean) {
                if (bean == null) {
                    return;
                }
                if ("flag".equals(flag))
                    hsplist.clear();
                // Load-more stays enabled unless the flag is "0" with data present and fewer than
                // 10 rows: flag "0" with 7 rows turns it off, 10 rows keep it on, and any other
                // flag keeps it on here.
                enableLoadMore = bean == null || !"0".equals(bean.getFlag()) || bean.getData() == null || bean.getData().getData().size() >= 10;
                defaulthsp_xlistview.setCanLoading(enableLoadMore);
                defaulthsp_xlistview.stopRefreshAndLoading();
                // Flag "1" shows getErr as a message and adds no rows; on a first-page load the
                // list was already cleared, so it ends up empty.
                if ("1".equals(bean.getFlag())) {
                    Utils.show(HomeSearchListActivity.this, bean.getErr());
                    enableLoadMore = false;
                } else {
                    if (bean.getData() != null && !ListUtils.isEmpty(bean.getData().getData())) {
                        hsplist.addAll(bean.getData().getData());
                    }
                }
                homelistadapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more rolls the page back, so if page 3 fails, currentpage returns
                // to 2 and the next pull asks for page 3 again; a failed refresh leaves it at 1.
                if (!"flag".equals(flag)) currentpage--;
                defaulthsp_xlistview.setCanLoading(enableLoadMore);
                defaulthsp_xlistview.stopRefreshAndLoading();
                Log.e("TAG", "失败=" + e.getMessage());
                Utils.show(HomeSearchListActivity.this, "网络异常");
            }
        };
        ProgressSubscriber<HomeHspListBean> subscribergetHhspList = new ProgressSubscriber(subscriberOnNextListener, this,"");
        // The location codes are read from MainActivity's static fields, so they must already be
        // set when this screen requests data.
        RetrofitManager.createService(UserApiService.class).getHspList("1",
                "YOUR_APP_ID", MainActivity.adcode, MainActivity.citycode, "10", "" + currentpage).onErrorResumeNext(new HttpResultFunc<HomeHspListBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscribergetHhspList);

    }


    /**
     * Runs one search for key and, on success, replaces searchlist with the results; paging and
     * hsplist are left untouched.
     */
    public void getSearchdata(String key) {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<HomeSearchBean>() {

            @Override
            public void onNext(HomeSearchBean bean) {
                if (bean == null) {
                    return;
                }
                // Results are cleared before the flag is checked, so an error response also
                // empties the visible search list.
                searchlist.clear();
                if ("1".equals(bean.getFlag())) {
                    Utils.show(HomeSearchListActivity.this, bean.getErr());
                } else {
                    searchkey=key;
                    if (bean != null && bean.getData() != null && !ListUtils.isEmpty(bean.getData().getData())) {
                        searchlist.addAll(bean.getData().getData());
                    }
                }
                searchadapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "失败=" + e.getMessage());
                Utils.show(HomeSearchListActivity.this, "网络异常");
            }
        };
        ProgressSubscriberdialogtwo<HomeSearchBean> subscribergetHhspList = new ProgressSubscriberdialogtwo(subscriberOnNextListener, this,"");
        RetrofitManager.createService(UserApiService.class).getSearchdata("", "", "YOUR_APP_ID", "1", key).onErrorResumeNext(new HttpResultFunc<HomeSearchBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(subscribergetHhspList);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and passes "flag", so existing rows are replaced rather than
        // appended to.
        currentpage = 1;
        getHspList("flag");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so the next page is fetched; onError undoes this
        // if the request fails.
        currentpage++;
        getHspList("");
    }
}
