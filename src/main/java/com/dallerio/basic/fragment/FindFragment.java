/*
 * Shows two paged lists, health news and announcements, and a two-tab indicator switches between
 * them. Lifecycle callbacks, tab changes and pull gestures call Loaddata or getggData. Each
 * fetches ten rows per page through RetrofitManager, maps errors with HttpResultFunc, switches
 * threads with TransformUtils, then replaces or appends rows in the list the adapter shows. Page
 * counters, load-more flags, both lists and the headline item are shared across these callbacks.
 * initView, initListener and initAdapter must run in onActivityCreated before any load, because
 * the response handlers use those views and adapters.
 */
package com.dallerio.basic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.WebViewUtilsActivity;
import com.dallerio.basic.adapter.FindFragmentAdapter;
import com.dallerio.basic.adapter.FindGgFragmentAdapter;
import com.dallerio.basic.bean.FindFragmentBean;
import com.dallerio.basic.bean.FindJkzxDatalistBean;
import com.dallerio.basic.bean.FindNewsDetailBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.basic.bean.TenantIdBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.ToastUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.xlistview.XListView;
import com.dallerio.viewpager.view.Indicator;
import com.dallerio.viewpager.view.LayoutBar;
import com.dallerio.viewpager.view.OnTransitionTextListener;
import com.dallerio.viewpager.view.ScrollBar;
import com.dallerio.viewpager.view.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:健康资讯，公告
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Two lists stacked in one layout; exactly one is VISIBLE at a time, toggled by the tab
     * selection handler.
     */
    private XListView jkzx_xlistview, gg_xlistview;
    private FindFragmentAdapter findadapter;
    private FindGgFragmentAdapter ggadapter;
    private FindFragmentBean databean;
    /**
     * One-based page number for the news list; sent to the server as a string and reset to 1 by
     * any "flag" load.
     */
    private int currentpage = 1;
    /**
     * Mirrors what jkzx_xlistview was last told about pull-up loading; a failed request reuses
     * this value so the list keeps its previous load-more state.
     */
    private boolean jkzxenableLoadMore = true;
    /**
     * Same list object handed to findadapter, so every change here is followed by
     * notifyDataSetChanged rather than a new adapter.
     */
    private List<FindJkzxDatalistBean> newsList = new ArrayList<>();
    //标题
    private TextView headtitle_tv;
    //左侧返回按钮
    private ImageButton back;
    //分类的tab
    private ScrollIndicatorView find_indicator;
    private MYAdapter mYAdapter;

    private ImageView head_img;

    private RelativeLayout mengban_rl;

    /**
     * Headline item taken from news rows whose typeId is "3". It is kept out of newsList and shown
     * in the header banner, and it persists across later loads that contain no such row.
     */
    private FindJkzxDatalistBean toutiaobean;
    private List<FindJkzxDatalistBean> ggnewsList = new ArrayList<>();
    /**
     * Tab captions; the selection handler compares these strings, so renaming a caption changes
     * which list a tab opens.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * One-based page number for the announcement list, handled like currentpage.
     */
    private int ggcurrentpage = 1;
    private boolean ggenableLoadMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before listeners and adapters are attached to them, which fixes the
        // order of these three calls.
        initView(getView());
        initListener();
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one of the news list every time the fragment resumes, whichever tab is
        // selected.
        Loaddata("flag");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a hidden-to-shown change triggers a reload; hiding the fragment does nothing.
        if (hidden) return;
        Loaddata("flag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.findfragment_layout, null);
    }

    private void initView(View view) {
        jkzx_xlistview = view.findViewById(R.id.jkzx_xlistview);
        gg_xlistview = view.findViewById(R.id.gg_xlistview);
        find_indicator = view.findViewById(R.id.find_indicator);
        title = view.findViewById(R.id.title);
        title.setText("发现");
        back = view.findViewById(R.id.back);
        back.setVisibility(View.GONE);
        headtitle_tv = view.findViewById(R.id.headtitle_tv);
        head_img = view.findViewById(R.id.head_img);
        mengban_rl = view.findViewById(R.id.mengban_rl);
        titleList.add("健康资讯");
        titleList.add("公告");
        // Both the selected and unselected tab colors are white, so the tab text color never
        // changes on transition.
        find_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(mActivity, R.color.color_white, R.color.color_white));
        find_indicator.setScrollBar(new LayoutBar(mActivity, R.layout.newstype_tab_slider, ScrollBar.Gravity.BOTTOM_FLOAT).setPaddingHorizontal(16));
        // The adapter holds titleList itself, so the two titles must be added before this point
        // for getCount to return 2.
        mYAdapter = new MYAdapter(titleList);
        find_indicator.setAdapter(mYAdapter);
    }

    private void initListener() {
        mengban_rl.setOnClickListener(listener);
        // Row taps on the news list do nothing here; item clicks arrive instead through the shared
        // listener passed to the adapters.
        jkzx_xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        find_indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                Log.e("TAG", "点击的标题==" + titleList.get(select));
                // Any tab other than the news caption is treated as announcements. Switching tabs
                // always reloads page one of the list being shown.
                if ("健康资讯".equals(titleList.get(select))) {
                    jkzx_xlistview.setVisibility(View.VISIBLE);
                    gg_xlistview.setVisibility(View.GONE);
                    Loaddata("flag");
                } else {
                    jkzx_xlistview.setVisibility(View.GONE);
                    gg_xlistview.setVisibility(View.VISIBLE);
                    getggData("flag");
                }
            }
        });
    }

    private void initAdapter() {
        findadapter = new FindFragmentAdapter(mActivity, newsList, listener);
        jkzx_xlistview.setAdapter(findadapter);
        jkzx_xlistview.setCanRefreshing(true);  //设置是否可以下拉刷新
        jkzx_xlistview.setCanLoading(true); //设置是否可以上拉加载

        ggadapter = new FindGgFragmentAdapter(mActivity, ggnewsList, listener);
        gg_xlistview.setAdapter(ggadapter);
        gg_xlistview.setCanRefreshing(true);  //设置是否可以下拉刷新
        gg_xlistview.setCanLoading(true); //设置是否可以上拉加载

        // Refresh resets the page to 1 and passes "flag" so the success handler clears old rows.
        // Load-more raises the page first and passes "" so new rows are appended, e.g. page 2 to
        // 3.
        jkzx_xlistview.setXListViewListener(new XListView.IXListViewListener() {
            //刷新
            @Override
            public void onRefresh() {
                currentpage = 1;
                Loaddata("flag");

            }

            //加载更多
            @Override
            public void onLoadMore() {

                currentpage += 1;
                Loaddata("");

            }
        });

        // Same refresh and load-more scheme as the news list, using ggcurrentpage and getggData.
        gg_xlistview.setXListViewListener(new XListView.IXListViewListener() {
            //刷新
            @Override
            public void onRefresh() {
                ggcurrentpage = 1;
                getggData("flag");

            }

            //加载更多
            @Override
            public void onLoadMore() {

                ggcurrentpage += 1;
                getggData("");

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Resolves a tenant for MainActivity.citycode. Every outcome, success, server failure or
     * network error, ends in a news load; "flag" reloads page one and "" reloads the current page.
     */
    public void getTenantIdByCityName(final String flag) {
        RetrofitManager.createService(UserApiService.class)
                .getTenantIdByCityName("getTenantIdByCityName", MainActivity.citycode)
                .onErrorResumeNext(new HttpResultFunc<TenantIdBean>())
                .compose(TransformUtils.<TenantIdBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<TenantIdBean>() {
                    @Override
                    public void onNext(TenantIdBean consultImgBean) {
                        Log.e("TAG", "成功=" + consultImgBean.getFlag());
                        if ("1".equals(consultImgBean.getFlag())) {
                            // 失败
                            if (consultImgBean.getErr() != null && !consultImgBean.getErr().contains("城市代码")) {
                                Utils.show(getActivity(), consultImgBean.getErr());
                            }
                            if (MainActivity.tenantId != null && !"".equals(MainActivity.tenantId)) {
                                Loaddata("flag");
                            } else {
                                Loaddata("flag");
                            }
                            return;
                        }
                        // 成功
                        if ("flag".equals(flag)) {
                            if (consultImgBean.getData() != null && consultImgBean.getData().getId() != null) {
                                Loaddata("flag");
                            } else {
                                Loaddata("flag");
                            }
                        } else {
                            if (consultImgBean.getData() != null && consultImgBean.getData().getId() != null) {
                                Loaddata("");
                            } else {
                                Loaddata("");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        if ("flag".equals(flag)) {
                            Loaddata("flag");
                        } else {
                            Loaddata("");
                        }
                    }
                }, getActivity(), ""));

    }

    /**
     * 资讯信息
     */
    public void Loaddata(final String flag) {
        // A "flag" load always starts from page one; any other value keeps whatever page the
        // load-more handler set.
        if ("flag".equals(flag)) currentpage = 1;

        // The page size "10" sent here is the same threshold used below to decide whether more
        // pages exist.
        RetrofitManager.createService(UserApiService.class)
                .getJkzxdata("", "10", currentpage + "","")
                .onErrorResumeNext(new HttpResultFunc<FindFragmentBean>())
                .compose(TransformUtils.<FindFragmentBean>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo(new SubscriberOnNextListener<FindFragmentBean>() {
                    @Override
                    public void onNext(FindFragmentBean entity) {
                        if (entity == null) return;
                        if ("flag".equals(flag)) {
                            newsList.clear();
                        }
                        // Load-more stays on when the flag is not "0", when the list is null, or
                        // when a full page arrived. Example: a flag "0" response with 7 rows gives
                        // false and disables pull-up; 10 rows gives true.
                        jkzxenableLoadMore = entity == null || !"0".equals(entity.getFlag()) ||
                                entity.getData().getDataList() == null || entity.getData().getDataList().size() >= 10;//多10条或者少10条认为还有或者没有下一页
                        jkzx_xlistview.setCanLoading(jkzxenableLoadMore);

                        // Ends both the refresh and load-more spinners before the failure branch
                        // can return, so the list is never left animating.
                        jkzx_xlistview.stopRefreshAndLoading();
                        if ("1".equals(entity.getFlag())) {
                            // 失败
                            Utils.show(getActivity(), entity.getErr());
                            jkzxenableLoadMore = false;
                            findadapter.notifyDataSetChanged();
                            return;
                        }
                        // Stores the last successful response; getggData also writes this field,
                        // so it holds whichever tab loaded last.
                        databean = entity;
                        if (!ListUtils.isEmpty(entity.getData().getDataList())) {
                            for (int i = 0; i < entity.getData().getDataList().size(); i++) {
                                // Rows with typeId "3" become the headline instead of list rows;
                                // if a page holds several, the last one wins.
                                if("3".equals(entity.getData().getDataList().get(i).getTypeId())){
                                    toutiaobean=entity.getData().getDataList().get(i);
                                }else{
                                    newsList.add(entity.getData().getDataList().get(i));
                                }
                            }
                        }

                        // Only runs when a headline has been found at some point. The image URL is
                        // built by prefixing Constant.ARE_APP_FILE to the relative picUrl, and the
                        // default banner image covers both loading and load errors.
                        if(toutiaobean!=null){

                            Glide.with(getActivity())
                                    .load(Constant.ARE_APP_FILE + toutiaobean.getPicUrl())
                                    .apply(new RequestOptions().error(R.mipmap.home_banner_defaultimg).placeholder(R.mipmap.home_banner_defaultimg)).into(head_img);
                            headtitle_tv.setText(toutiaobean.getTitle());

                        }

                        findadapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back a failed load-more so the next pull asks for the same page
                        // again, e.g. page 3 fails and the counter returns to 2. A "flag" load is
                        // already on page 1 and is left alone.
                        if (!"flag".equals(flag) && currentpage > 1) {
                            currentpage--;
                        }
                        jkzx_xlistview.setCanLoading(jkzxenableLoadMore);
                        jkzx_xlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(getActivity(), "网络异常");
                    }
                }, getActivity(), "加载中"));

    }
    /**
     * 公告信息
     */
    public void getggData(final String flag) {
        // Announcements follow the same paging rules as Loaddata, but no headline is taken out;
        // every returned row goes into ggnewsList.
        if ("flag".equals(flag)) ggcurrentpage = 1;

        RetrofitManager.createService(UserApiService.class)
                .getggList("", "10", ggcurrentpage + "")
                .onErrorResumeNext(new HttpResultFunc<FindFragmentBean>())
                .compose(TransformUtils.<FindFragmentBean>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo(new SubscriberOnNextListener<FindFragmentBean>() {
                    @Override
                    public void onNext(FindFragmentBean entity) {
                        if (entity == null) return;
                        if ("flag".equals(flag)) {
                            ggnewsList.clear();
                        }
                        // Same has-more rule as the news list: flag other than "0", null list, or
                        // at least ten rows keeps pull-up loading on.
                        ggenableLoadMore = entity == null || !"0".equals(entity.getFlag()) ||
                                entity.getData().getDataList() == null || entity.getData().getDataList().size() >= 10;//多10条或者少10条认为还有或者没有下一页
                        gg_xlistview.setCanLoading(ggenableLoadMore);

                        gg_xlistview.stopRefreshAndLoading();
                        if ("1".equals(entity.getFlag())) {
                            // 失败
                            Utils.show(getActivity(), entity.getErr());
                            ggenableLoadMore = false;
                            ggadapter.notifyDataSetChanged();
                            return;
                        }
                        databean = entity;
                        if (!ListUtils.isEmpty(entity.getData().getDataList())) {

                                ggnewsList.addAll(entity.getData().getDataList());
                        }
                        ggadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed announcement load-more steps ggcurrentpage back by one, so the
                        // retry asks for the same page again.
                        if (!"flag".equals(flag) && ggcurrentpage > 1) {
                            ggcurrentpage--;
                        }
                        gg_xlistview.setCanLoading(ggenableLoadMore);
                        gg_xlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(getActivity(), "网络异常");
                    }
                }, getActivity(), "加载中"));

    }

    /**
     * @param newsId 新闻id
     * @Description 查看新闻详情
     */
    public void findNewsdetails(final String newsId) {
        // Fetches one article by id. When it has neither a content URL nor inline content, a toast
        // is shown and nothing else happens; otherwise only the read count is raised, and no
        // screen is opened here.
        RetrofitManager.createService(UserApiService.class)
                .findNewsDetail("findNewsDetail", newsId)
                .onErrorResumeNext(new HttpResultFunc<FindNewsDetailBean>())
                .compose(TransformUtils.<FindNewsDetailBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FindNewsDetailBean>() {
                    @Override
                    public void onNext(FindNewsDetailBean consultImgBean) {
                        if (consultImgBean == null) return;

                        if ("1".equals(consultImgBean.getFlag())) {
                            // 失败
                            Utils.show(getActivity(), consultImgBean.getErr());
                            return;
                        }
                        if (TextUtils.isEmpty(consultImgBean.getData().getContentUrl()) && TextUtils.isEmpty(consultImgBean.getData().getContent())) {
                            ToastUtil.makeShortToast(mActivity, "新闻路径为空，不可访问");
                            return;
                        }
                        // 成功
                        upNewsreadnum(newsId);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(getActivity(), "网络异常");
                    }
                }, getActivity(), "加载中"));


    }

    /**
     * 新闻点击率加1
     *
     * @param newsId
     */
    public void upNewsreadnum(String newsId) {
        // Raises the server-side read count for one article; success produces no visible result,
        // and only a "1" flag or a network error is reported.
        RetrofitManager.createService(UserApiService.class)
                .upjkzxReadNum(newsId)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean entity) {
                        if (entity == null) return;
                        if ("1".equals(entity.getFlag())) {
                            // 新闻点击率+1失败
                            Utils.show(getActivity(), entity.getErr());
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(getActivity(), "网络异常");
                    }
                }, getActivity(), "加载中"));

    }

    /**
     * One listener serves the header mask and the rows of both adapters, which receive it in
     * initAdapter; the clicked view's id selects the case.
     */
    private View.OnClickListener listener = new View.OnClickListener() {//item里控件的点击事件
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.mengban_rl://蒙板

                    // The headline opens only when innerContentUrl is non-empty; this path does
                    // not raise the read count.
                    if (toutiaobean == null || toutiaobean.getInnerContentUrl() == null || "".equals(toutiaobean.getInnerContentUrl())) {
                        return;
                    }
                    // When contentUrl is also set it wins as the page loaded by
                    // WebViewUtilsActivity; innerContentUrl is used otherwise. The picture, title
                    // and subtitle are passed too.
                    if (toutiaobean.getContentUrl() != null && !"".equals(toutiaobean.getContentUrl())) {
                        Intent intentd = new Intent();
                        intentd.setClass(mActivity, WebViewUtilsActivity.class);
                        intentd.putExtra("url", toutiaobean.getContentUrl());
                        intentd.putExtra("title", "详情");
                        intentd.putExtra("imgurl", toutiaobean.getPicUrl());
                        intentd.putExtra("newtitle", toutiaobean.getTitle());
                        intentd.putExtra("subtitle", toutiaobean.getSubTitle());
                        startActivity(intentd);
                    } else if (toutiaobean.getInnerContentUrl() != null && !"".equals(toutiaobean.getInnerContentUrl())) {
                        Intent intentd = new Intent();
                        intentd.setClass(mActivity, WebViewUtilsActivity.class);
                        intentd.putExtra("url", toutiaobean.getInnerContentUrl());
                        intentd.putExtra("title", "详情");
                        intentd.putExtra("imgurl", toutiaobean.getPicUrl());
                        intentd.putExtra("newtitle", toutiaobean.getTitle());
                        intentd.putExtra("subtitle", toutiaobean.getSubTitle());
                        startActivity(intentd);
                    }

                    break;

                case R.id.item_rl:
                    // The clicked view's tag is read as an int and used as an index into newsList,
                    // so it must match the row's current position in that list.
                    int item_rl = (int) v.getTag();
                    FindJkzxDatalistBean itembean = newsList.get(item_rl);
                    // Same rule as the headline: a non-empty innerContentUrl is required, then
                    // contentUrl takes precedence over it as the URL to open.
                    if (itembean.getInnerContentUrl() == null || "".equals(itembean.getInnerContentUrl())) {
                        return;
                    }
                    if (itembean.getContentUrl() != null && !"".equals(itembean.getContentUrl())) {
                        Intent intentd = new Intent();
                        intentd.setClass(mActivity, WebViewUtilsActivity.class);
                        intentd.putExtra("url", itembean.getContentUrl());
                        intentd.putExtra("title", "详情");
                        intentd.putExtra("imgurl", itembean.getPicUrl());
                        intentd.putExtra("newtitle", itembean.getTitle());
                        intentd.putExtra("subtitle", itembean.getSubTitle());
                        startActivity(intentd);
                    } else if (itembean.getInnerContentUrl() != null && !"".equals(itembean.getInnerContentUrl())) {
                        Intent intentd = new Intent();
                        intentd.setClass(mActivity, WebViewUtilsActivity.class);
                        intentd.putExtra("url", itembean.getInnerContentUrl());
                        intentd.putExtra("title", "详情");
                        intentd.putExtra("imgurl", itembean.getPicUrl());
                        intentd.putExtra("newtitle", itembean.getTitle());
                        intentd.putExtra("subtitle", itembean.getSubTitle());
                        startActivity(intentd);
                    }
                    // Runs after the detail screen is started, and only when the early return
                    // above did not fire.
                    upNewsreadnum(itembean.getId());
                    break;
                case R.id.ggitem_rl:
                    // Same tag-as-index lookup, here into ggnewsList for announcement rows.
                    int ggitem_rl = (int) v.getTag();
                    FindJkzxDatalistBean ggitembean = ggnewsList.get(ggitem_rl);
                    if (ggitembean.getInnerContentUrl() == null || "".equals(ggitembean.getInnerContentUrl())) {
                        return;
                    }
                    if (ggitembean.getContentUrl() != null && !"".equals(ggitembean.getContentUrl())) {
                        Intent intentd = new Intent();
                        intentd.setClass(mActivity, WebViewUtilsActivity.class);
                        intentd.putExtra("url", ggitembean.getContentUrl());
                        intentd.putExtra("title", "详情");
                        intentd.putExtra("imgurl", ggitembean.getPicUrl());
                        intentd.putExtra("newtitle", ggitembean.getTitle());
                        intentd.putExtra("subtitle", ggitembean.getSubTitle());
                        startActivity(intentd);
                    } else if (ggitembean.getInnerContentUrl() != null && !"".equals(ggitembean.getInnerContentUrl())) {
                        Intent intentd = new Intent();
                        intentd.setClass(mActivity, WebViewUtilsActivity.class);
                        intentd.putExtra("url", ggitembean.getInnerContentUrl());
                        intentd.putExtra("title", "详情");
                        intentd.putExtra("imgurl", ggitembean.getPicUrl());
                        intentd.putExtra("newtitle", ggitembean.getTitle());
                        intentd.putExtra("subtitle", ggitembean.getSubTitle());
                        startActivity(intentd);
                    }
                    // Announcement opens are counted through the same read-count request as news
                    // rows.
                    upNewsreadnum(ggitembean.getId());
                    break;
            }
        }
    };

    /**
     * Supplies the tab views for find_indicator from the caption list; a null list yields zero
     * tabs.
     */
    private class MYAdapter extends Indicator.IndicatorAdapter {
        private List<String> list;

        public MYAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A tab view is inflated only when no recycled view is supplied; the root of
                // newstype_tab_top is cast straight to a TextView below.
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.newstype_tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(list.get(position));
            if (textView.isSelected()) {
                textView.setSelected(false);
            } else {
                textView.setSelected(true);
            }
            return convertView;
        }
    }
}
