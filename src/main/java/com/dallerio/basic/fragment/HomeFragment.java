/*
 * Builds the home screen: a service list whose header holds an auto-advancing ad banner, a search
 * bar, a standard menu of one to four tiles and a paged grid menu, under a title bar that reacts
 * to scrolling. Each resume or un-hide calls loadData, which requests the banner ads and the
 * standard menu; the banner reply then starts the first page of the service list and the grid
 * menu. The replies fill adList, biaozhunmenulist, hsplist and menulist, which the adapters and
 * click handlers read by index. Most taps first check the "id" in the "userInfo" preferences and
 * send users without one to LoginActivity. Menu entries with paramFlag "1" go through
 * getFamilydata, which picks a family member and opens a web page with that person's details
 * appended to the menu URL.
 */
package com.dallerio.basic.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.basic.activity.AppointmentHsplistActivity;
import com.dallerio.basic.activity.HomeIconSecondListActivity;
import com.dallerio.basic.activity.HomeSearchListActivity;
import com.dallerio.basic.activity.HspDetailActivity;
import com.dallerio.basic.activity.HttpsWebViewActivity;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.MessageListActivity;
import com.dallerio.basic.activity.PersonalInformationActivity;
import com.dallerio.basic.activity.WebViewUtilsActivity;
import com.dallerio.basic.adapter.HomeHspAdapter;
import com.dallerio.basic.adapter.HomeItemGridviewAdapter;
import com.dallerio.basic.adapter.HomeMenuListGradeAdapter;
import com.dallerio.basic.adapter.MainHeaderPagerAdapter;
import com.dallerio.basic.adapter.WdjkViewPagerAdapter;
import com.dallerio.basic.bean.FindAdvertingListBean;
import com.dallerio.basic.bean.FindAdvertingListDatadatalistBean;
import com.dallerio.basic.bean.HomeHspListBean;
import com.dallerio.basic.bean.HomeHspListDataDataBean;
import com.dallerio.basic.bean.HomeMenuBean;
import com.dallerio.basic.bean.HomeMenuDataBean;
import com.dallerio.basic.bean.MyFamilyBean;
import com.dallerio.basic.bean.MyFamilyDataBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.basic.bean.TenantIdBean;
import com.dallerio.basic.event.LocationEvent;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.activity.HumanBodyActivity;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ChenColorUtils;
import com.dallerio.util.GlideCacheUtil;
import com.dallerio.util.ListUtils;
import com.dallerio.util.NaNN;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.HomeSearchLinearLayoutView;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Myfamily;
import com.dallerio.view.dialog.Common_Dialog_Public;
import com.dallerio.view.xlistview.XListView;
import com.dallerio.viewpager.view.ChildViewPager;
import com.dallerio.viewpager.view.FixedIndicatorView;
import com.dallerio.viewpager.view.IndicatorViewPager;
import com.dallerio.zxing.QRScannerActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the click listener for the header tiles and title widgets and as the XListView refresh
 * and load-more listener. It is also declared as a scroll listener, but initListener replaces the
 * list's scroll listener with its own anonymous one.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener, AbsListView.OnScrollListener {

    /**
     * One-based page number for the service list. getHspList sends it and resets it to 1 on a
     * refresh; onLoadMore raises it; a failed load-more lowers it again.
     */
    private int currentpage = 1;
    /**
     * Last computed "more pages may exist" state for the service list. A failed request passes
     * this remembered value back to setCanLoading.
     */
    private boolean enableLoadMore = true;
    private HomeSearchLinearLayoutView search_ll;
    private LinearLayout fourbuju_ll,threebuju_ll,twobuju_ll,onebuju_ll;
    private ImageView fourbuju_one_img,fourbuju_two_img,fourbuju_three_img,fourbuju_four_img;
    private TextView fourbuju_one_dabiaoti_tv,fourbuju_one_fubiaoti_tv,fourbuju_two_dabiaoti_tv,fourbuju_two_fubiaoti_tv,fourbuju_three_dabiaoti_tv,fourbuju_three_fubiaoti_tv,fourbuju_four_dabiaoti_tv,fourbuju_four_fubiaoti_tv;
    private ImageView threebuju_one_img,threebuju_two_img,threebuju_three_img;
    private TextView threebuju_one_dabiaoti_tv,threebuju_one_fubiaoti_tv,threebuju_two_dabiaoti_tv,threebuju_two_fubiaoti_tv,threebuju_three_dabiaoti_tv,threebuju_three_fubiaoti_tv;
    private ImageView twobuju_one_img,twobuju_two_img;
    private TextView twobuju_one_dabiaoti_tv,twobuju_one_fubiaoti_tv,twobuju_two_dabiaoti_tv,twobuju_two_fubiaoti_tv;
    private ImageView onebuju_img;
    private TextView onebuju_dabiaoti_tv,onebuju_fubiaoti_tv;
    private XListView recommended_service_listview;
    private View mHeaderView;
    private ChildViewPager banner_viewpager;
    private FixedIndicatorView banner_guide_indicator;
    private IndicatorViewPager indicatorViewPager;
    private MainHeaderPagerAdapter mBannerAdapter;
    /**
     * City name, filled from MainActivity.cityaddress when a LocationEvent arrives, or by the
     * start-up runnable with a fixed fallback when it is still empty after two seconds.
     */
    private String cityname = "";
    private String quname = "";

    private ImageView scan_img;
    private RelativeLayout title_rl;
    private TextView city_tv;
    /**
     * Banner items, shared by the banner adapter created in initData, the auto-scroll handler and
     * the banner tap handler. getCarouselFigureInfos clears and refills this same instance in
     * place, so the adapter sees new data after notifyDataSetChanged.
     */
    private List<FindAdvertingListDatadatalistBean> adList = new ArrayList<FindAdvertingListDatadatalistBean>();
    /**
     * Auto-advances the banner. Message 5 moves to the next page every five seconds and schedules
     * the next message itself, so a single send in initData keeps the loop going until
     * onDestroyView removes all pending messages.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // With fewer than two ads the page stays put, but the message is still re-posted,
                // so the loop keeps running while the list is empty or has one item and resumes
                // paging once more ads arrive.
                case 5:
                    // Wraps from the last page back to the first. For example, with 3 ads the
                    // pages go 0, 1, 2, 0, and each step takes five seconds.
                    if (adList.size() > 1) {
                        int index = banner_viewpager.getCurrentItem();
                        if (index == (adList.size() - 1)) {
                            index = 0;
                            banner_viewpager.setCurrentItem(index);// 切换到第index个
                        } else {
                            banner_viewpager.setCurrentItem(index + 1);// 切换到第index+1个
                        }
                    }
                    if(mHandler!=null){
                        mHandler.sendEmptyMessageDelayed(5, 5000); // 每隔5秒发送一个msg给mHandler
                    }
                    break;

                default:
                    break;
            }
        };
    };



    public HomeFragment() {

    }
    /**
     * Tap handler passed to HomeHspAdapter for the service rows. It reads the tapped row's tag as
     * an Integer index into hsplist, so the adapter must set that tag on each item_rl view.
     */
    private View.OnClickListener listener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {

            if(v.getId() == R.id.item_rl){

                // A missing or blank stored user id counts as logged out. The user goes to the
                // login screen and the host activity finishes, so the tap does nothing more.
                SharedPreferences	sp= mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                String userid = sp.getString("id", null);
                if (NaNN.isNull(userid))
                {
                    mActivity.startActivity(new Intent(mActivity.getApplicationContext(),LoginActivity.class));
                    mActivity.finish();
                }else{
                int index = (Integer) v.getTag();
                // A row with a non-empty appUrl opens that URL in the web view. Otherwise the
                // row's id goes to the detail screen as "hspid".
                if(hsplist.get(index).getAppUrl()!=null&&!"".equals(hsplist.get(index).getAppUrl())){
                    Intent intent = new Intent();
                    intent.setClass(mActivity, HttpsWebViewActivity.class);
                    intent.putExtra("urlAddress", hsplist.get(index).getAppUrl());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(),HspDetailActivity.class);
                    intent.putExtra("hspid", hsplist.get(index).getId());
                    startActivity(intent);
                }
            }}
        }
    };
    private int headViewHeight;
    private int height;

    private HomeHspAdapter homelistadapter;

    private HomeItemGridviewAdapter itemgridviewadapter;

    //菜单设置
    private LayoutInflater inflater;

    private LinearLayout menulist_rl;
    private RelativeLayout banner_rl;

    private RelativeLayout fourbuju_one_rl,fourbuju_two_rl,fourbuju_three_rl,fourbuju_four_rl;
    private RelativeLayout threebuju_one_rl,threebuju_two_rl,threebuju_three_rl;
    private RelativeLayout twobuju_one_rl,twobuju_two_rl;
    private RelativeLayout onebuju_one_rl;
    private ViewPager mPager;
    private List<View> mPagerList;
    private LinearLayout mLlDot;
    /**
     * Index of the grid-menu page whose dot is drawn as selected. onPageSelected uses it to clear
     * the old dot before marking the new one.
     */
    private int curIndex = 0; // 当前显示的是第几页
    /**
     * Number of grid-menu entries per page. It must match what HomeMenuListGradeAdapter receives,
     * because the page count and the dot count are both derived from it.
     */
    private int pageSize = 8; // 每一页显示的个数
    /**
     * Number of grid-menu pages, computed in setMenulist and used by setOvalLayout to add one dot
     * per page.
     */
    private int pageCount; // 总页数

    private LinearLayout titlesearch_ll;

    /**
     * Reused by the scroll handler to test whether the header's search bar is still on screen, so
     * no Rect is allocated per scroll event.
     */
    private Rect rect = new Rect();
    private TextView messagenum_tv;
    private FrameLayout message_fl;

    //家庭成员对话框
    private Common_Dialog_Myfamily common_Dialog_ServiceObject;

    /**
     * City-level grid menu entries, refilled by getmenuData and read by position in the grid's
     * item-click handler.
     */
    private List<HomeMenuDataBean> menulist = new ArrayList<HomeMenuDataBean>();
    /**
     * Standard menu entries, refilled by getbzmenuData. Its size, from 1 to 4, chooses which tile
     * layout is shown, and the tile clicks index into it by position.
     */
    private List<HomeMenuDataBean> biaozhunmenulist = new ArrayList<HomeMenuDataBean>();
    /**
     * Service list rows, shared with HomeHspAdapter and the row tap listener. A refresh clears it
     * and a load-more appends to it.
     */
    private List<HomeHspListDataDataBean> hsplist = new ArrayList<HomeHspListDataDataBean>();
    /**
     * Holds the "complete personal info" prompt from getFamilydata, so the prompt's own cancel
     * button can dismiss it.
     */
    private Common_Dialog_Public idcardno_dialog_public;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the screen in a fixed order. initView finds the list that addHeadView attaches the
     * header to; initListener and initData then use the header's views. Each step would hit a null
     * view if moved earlier. The progress dialog is started here and is closed either by a
     * LocationEvent or by the two-second runnable.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for LocationEvent. It is unregistered in onDestroyView, so both must stay
        // paired.
        EventBus.getDefault().register(this);
        initView(getView());
        addHeadView();
        initListener();
        initAdapter();
        initData();
        startProgressDialog(getActivity());
        // Runs the runnable on a new thread that has its own Looper. The runnable quits that
        // Looper in its finally block, which lets Looper.loop return so the thread ends.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                new Handler().post(runnable);
                Looper.loop();
            }
        }.start();
    }

    /**
     * When the fragment is shown again after being hidden, it reloads the same data as onResume:
     * it clears the image cache, reloads the banner and menus, and checks unread messages only
     * when a user id is present.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden == true){

        }else{
            //清空图片缓存
            GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
            loadData();
            if(!TextUtils.isEmpty(getUserInfo().getId())){
                //加载新消息是否未读
                getNewMsgCount();
            }
        }
    }

    /**
     * Waits two seconds on the background thread, then closes the progress dialog. If no city has
     * been set by then, it falls back to a fixed city name, and it prefers
     * MainActivity.cityaddress whenever that is non-empty.
     */
    final Runnable runnable = new Runnable() {
        public void run() {
            try {
                Log.e("bm","runnable线程： "+Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
                Thread.sleep(2000);//休眠2秒
                Log.e("bm","执行完耗时操作了~");
                stopProgressDialog();
                // Only an empty or null city is replaced, so a LocationEvent that came in during
                // the two-second wait is kept.
                if("".equals(cityname)||cityname==null){//定位失败
                    cityname = "焦作市";
                    if(!"".equals(MainActivity.cityaddress)){
                        cityname = MainActivity.cityaddress;
                        quname = MainActivity.quaddress;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Quits this thread's Looper even when the sleep is interrupted; otherwise the
                // thread would never exit.
                Looper.myLooper().quit();
            }
        }
    };


    /**
     * The EventBus library calls methods named onEventMainThread on the main thread, so UI work
     * here is allowed. It copies the located city and district from MainActivity and reloads the
     * screen data.
     */
    public void onEventMainThread(LocationEvent locationEvent){  //此处的event即为传递过来的对象
        stopProgressDialog();
        cityname = MainActivity.cityaddress;
        quname = MainActivity.quaddress;
        loadData();
    }

    /**
     * Runs on every resume, so the banner, both menus and the first page of services are fetched
     * again each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        //清空图片缓存
        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
        loadData();
        // The unread-message count needs a user id, so it is skipped for users who are not logged
        // in.
        if(!TextUtils.isEmpty(getUserInfo().getId())){
            //加载新消息是否未读
            getNewMsgCount();
        }
    }

    /**
     * Stops the banner auto-scroll and the event subscription before the view goes away, so
     * neither touches the destroyed views afterward.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The layout is inflated without a parent, so its root layout parameters are not applied from
     * a container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.homefragment_layout, null);
    }

    /**
     * Starts two independent requests. The banner request goes on, in its callbacks, to load the
     * service list and the grid menu.
     */
    private void loadData() {
        getCarouselFigureInfos("");
        getbzmenuData();
    }

    /**
     * Finds the list and title-bar views in the fragment layout. The list must exist before
     * addHeadView adds the header to it.
     */
    private void initView(View view) {
        recommended_service_listview = (XListView) view.findViewById(R.id.recommended_service_listview);
        city_tv = (TextView) view.findViewById(R.id.city_tv);
        city_tv.setVisibility(View.VISIBLE);
        // This registration is later replaced by the listener set in initListener, because a list
        // keeps only one scroll listener.
        recommended_service_listview.setOnScrollListener(this);
        title_rl = (RelativeLayout) view.findViewById(R.id.title_rl);
        scan_img = (ImageView) view.findViewById(R.id.scan_img);
        titlesearch_ll = (LinearLayout) view.findViewById(R.id.titlesearch_ll);
        message_fl = (FrameLayout) view.findViewById(R.id.message_fl);
        messagenum_tv = (TextView) view.findViewById(R.id.messagenum_tv);
    }

    /**
     * Wires clicks for the title widgets and every standard-menu tile to onClick. It must run
     * after addHeadView, because the tiles, search_ll and banner_viewpager live in the header.
     */
    private void initListener() {

        city_tv.setOnClickListener(this);
        scan_img.setOnClickListener(this);
        onebuju_one_rl.setOnClickListener(this);
        twobuju_one_rl.setOnClickListener(this);
        twobuju_two_rl.setOnClickListener(this);
        threebuju_one_rl.setOnClickListener(this);
        threebuju_two_rl.setOnClickListener(this);
        threebuju_three_rl.setOnClickListener(this);
        fourbuju_one_rl.setOnClickListener(this);
        fourbuju_two_rl.setOnClickListener(this);
        fourbuju_three_rl.setOnClickListener(this);
        fourbuju_four_rl.setOnClickListener(this);
        search_ll.setOnClickListener(this);
        titlesearch_ll.setOnClickListener(this);
        message_fl.setOnClickListener(this);
        //广告
        banner_viewpager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
                // A single tap on the banner opens the current ad. Its contentUrl is preferred,
                // then its innerContentUrl. An ad with neither does nothing, and a user who is not
                // logged in is sent to the login screen first.
                FindAdvertingListDatadatalistBean item =  adList.get(banner_viewpager.getCurrentItem());
                if(item==null){return;}
                SharedPreferences sp= mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                String userid = sp.getString("id", null);
                if (NaNN.isNull(userid)) {
                    mActivity.startActivity(new Intent(mActivity.getApplicationContext(), LoginActivity.class));
                    mActivity.finish();
                } else {

                    if (item.getContentUrl() != null && !"".equals(item.getContentUrl())) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, WebViewUtilsActivity.class);
                        intent.putExtra("url", item.getContentUrl());
                        Log.e("TAG","路径=="+item.getContentUrl());
                        intent.putExtra("title", "详情");
                        intent.putExtra("imgurl", item.getPicUrl());
                        intent.putExtra("newtitle", item.getTitle());
                        intent.putExtra("htmlContent", item.getContent());
                        startActivity(intent);
                    } else if (item.getInnerContentUrl() != null && !"".equals(item.getInnerContentUrl())) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, WebViewUtilsActivity.class);
                        intent.putExtra("url", item.getInnerContentUrl());
                        intent.putExtra("title", "详情");
                        intent.putExtra("imgurl", item.getPicUrl());
                        intent.putExtra("newtitle", item.getTitle());
                        intent.putExtra("htmlContent", item.getContent());
                        startActivity(intent);
                    }
                }
            }
        });

        // Swaps the title bar's search box against the header's search bar. While any part of
        // search_ll is visible the title copy is hidden; once it scrolls fully out, the title copy
        // is shown with its background and a 30-pixel left padding.
        recommended_service_listview.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                //判断某个view的可见范围
                if (search_ll.getLocalVisibleRect(rect)) {
                    titlesearch_ll.setVisibility(View.GONE);
                } else {
                    titlesearch_ll.setVisibility(View.VISIBLE);
                    titlesearch_ll.setBackgroundResource(R.drawable.homesearchbg_f6f6f6);
                    titlesearch_ll.setPadding(30,0,0,0);
                }


            }});

    }

    /**
     * Binds hsplist to the list through HomeHspAdapter, passing the row tap listener, and turns on
     * pull-to-refresh and load-more with this fragment as their listener.
     */
    private void initAdapter() {

        homelistadapter = new HomeHspAdapter(getActivity(), hsplist,listener);
        recommended_service_listview.setAdapter(homelistadapter);

        // Load-more starts enabled and is then set from each getHspList reply.
        recommended_service_listview.setCanRefreshing(true);
        recommended_service_listview.setCanLoading(true);
        recommended_service_listview.setXListViewListener(this);
    }
    /**
     * Inflates the header, attaches it to the list and caches every header view that the menu and
     * banner code later fills.
     */
    private void addHeadView() {

        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.homefragment_headview_layout, null);
        // The header was just inflated, so removing it first has nothing to remove. It only
        // matters if this method runs again on the same list.
        recommended_service_listview.removeHeaderView(mHeaderView);
        recommended_service_listview.addHeaderView(mHeaderView);
        banner_viewpager = (ChildViewPager) mHeaderView.findViewById(R.id.banner_viewpager);
        banner_guide_indicator = (FixedIndicatorView) mHeaderView.findViewById(R.id.banner_guide_indicator);
        search_ll = (HomeSearchLinearLayoutView) mHeaderView.findViewById(R.id.search_ll);
        fourbuju_ll= (LinearLayout) mHeaderView.findViewById(R.id.fourbuju_ll);
        fourbuju_one_img= (ImageView) mHeaderView.findViewById(R.id.fourbuju_one_img);
        fourbuju_one_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.fourbuju_one_dabiaoti_tv);
        fourbuju_one_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.fourbuju_one_fubiaoti_tv);
        fourbuju_two_img= (ImageView) mHeaderView.findViewById(R.id.fourbuju_two_img);
        fourbuju_two_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.fourbuju_two_dabiaoti_tv);
        fourbuju_two_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.fourbuju_two_fubiaoti_tv);
        fourbuju_three_img= (ImageView) mHeaderView.findViewById(R.id.fourbuju_three_img);
        fourbuju_three_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.fourbuju_three_dabiaoti_tv);
        fourbuju_three_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.fourbuju_three_fubiaoti_tv);
        fourbuju_four_img= (ImageView) mHeaderView.findViewById(R.id.fourbuju_four_img);
        fourbuju_four_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.fourbuju_four_dabiaoti_tv);
        fourbuju_four_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.fourbuju_four_fubiaoti_tv);
        threebuju_ll= (LinearLayout) mHeaderView.findViewById(R.id.threebuju_ll);
        threebuju_one_img= (ImageView) mHeaderView.findViewById(R.id.threebuju_one_img);
        threebuju_one_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.threebuju_one_dabiaoti_tv);
        threebuju_one_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.threebuju_one_fubiaoti_tv);
        threebuju_two_img= (ImageView) mHeaderView.findViewById(R.id.threebuju_two_img);
        threebuju_two_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.threebuju_two_dabiaoti_tv);
        threebuju_two_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.threebuju_two_fubiaoti_tv);
        threebuju_three_img= (ImageView) mHeaderView.findViewById(R.id.threebuju_three_img);
        threebuju_three_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.threebuju_three_dabiaoti_tv);
        threebuju_three_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.threebuju_three_fubiaoti_tv);
        twobuju_ll= (LinearLayout) mHeaderView.findViewById(R.id.twobuju_ll);
        twobuju_one_img= (ImageView) mHeaderView.findViewById(R.id.twobuju_one_img);
        twobuju_one_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.twobuju_one_dabiaoti_tv);
        twobuju_one_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.twobuju_one_fubiaoti_tv);
        twobuju_two_img= (ImageView) mHeaderView.findViewById(R.id.twobuju_two_img);
        twobuju_two_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.twobuju_two_dabiaoti_tv);
        twobuju_two_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.twobuju_two_fubiaoti_tv);
        onebuju_ll= (LinearLayout) mHeaderView.findViewById(R.id.onebuju_ll);
        onebuju_img= (ImageView) mHeaderView.findViewById(R.id.onebuju_img);
        onebuju_dabiaoti_tv = (TextView) mHeaderView.findViewById(R.id.onebuju_dabiaoti_tv);
        onebuju_fubiaoti_tv= (TextView) mHeaderView.findViewById(R.id.onebuju_fubiaoti_tv);
        //初始化RelativeLayout专属id
        onebuju_one_rl = (RelativeLayout) mHeaderView.findViewById(R.id.onebuju_one_rl);
        twobuju_one_rl= (RelativeLayout) mHeaderView.findViewById(R.id.twobuju_one_rl);
        twobuju_two_rl= (RelativeLayout) mHeaderView.findViewById(R.id.twobuju_two_rl);
        threebuju_one_rl= (RelativeLayout) mHeaderView.findViewById(R.id.threebuju_one_rl);
        threebuju_two_rl= (RelativeLayout) mHeaderView.findViewById(R.id.threebuju_two_rl);
        threebuju_three_rl = (RelativeLayout) mHeaderView.findViewById(R.id.threebuju_three_rl);
        fourbuju_one_rl = (RelativeLayout) mHeaderView.findViewById(R.id.fourbuju_one_rl);
        fourbuju_two_rl= (RelativeLayout) mHeaderView.findViewById(R.id.fourbuju_two_rl);
        fourbuju_three_rl= (RelativeLayout) mHeaderView.findViewById(R.id.fourbuju_three_rl);
        fourbuju_four_rl = (RelativeLayout) mHeaderView.findViewById(R.id.fourbuju_four_rl);
        //菜单设置
        mPager = (ViewPager) mHeaderView.findViewById(R.id.viewpager);
        mLlDot = (LinearLayout) mHeaderView.findViewById(R.id.ll_dot);
        menulist_rl = (LinearLayout) mHeaderView.findViewById(R.id.menulist_rl);
        banner_rl = (RelativeLayout) mHeaderView.findViewById(R.id.banner_rl);

    }

    /**
     * Routes taps. Each standard-menu tile passes its position in biaozhunmenulist to menuJump.
     * For example, the third tile of the four-tile layout calls menuJump(2). The search boxes and
     * scan icon open their screens directly, and the message icon requires a login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onebuju_one_rl:
                // A tap that lands before the standard menu has loaded, or after it came back
                // empty, is ignored rather than indexing an empty list.
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(0);
                break;
            case R.id.twobuju_one_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(0);
                break;
            case R.id.twobuju_two_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(1);
                break;
            case R.id.threebuju_one_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(0);
                break;
            case R.id.threebuju_two_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(1);
                break;
            case R.id.threebuju_three_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(2);
                break;
            case R.id.fourbuju_one_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(0);
                break;
            case R.id.fourbuju_two_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(1);
                break;
            case R.id.fourbuju_three_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(2);
                break;
            case R.id.fourbuju_four_rl:
                if(biaozhunmenulist.size()==0){
                    return;
                }
                menuJump(3);
                break;
            // The header search bar and the title-bar search box open the same search screen.
            case R.id.search_ll://搜索主页
                startActivity(new Intent(getActivity(), HomeSearchListActivity.class));
                break;
            case R.id.titlesearch_ll://搜索title
                startActivity(new Intent(getActivity(), HomeSearchListActivity.class));
                break;
            case R.id.message_fl://消息列表
                // Same login check as elsewhere: with no stored id the user goes to the login
                // screen and the host activity finishes.
                SharedPreferences sp= mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                String userid = sp.getString("id", null);
                if (NaNN.isNull(userid)) {
                    mActivity.startActivity(new Intent(mActivity.getApplicationContext(), LoginActivity.class));
                    mActivity.finish();
                } else {
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                }
                break;
            case R.id.scan_img:
                startActivity(new Intent(getActivity(), QRScannerActivity.class));
                break;
            default:
                break;

        }
    }
    //菜单跳转方法
    private void menuJump(int menuindex){
        // Opens the standard-menu entry at menuindex after two gates: the user must be logged in,
        // and the user's profile must have an ID number. Only after both does it check the entry's
        // URL.
        SharedPreferences	sp= mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String userid = sp.getString("id", null);
        if (NaNN.isNull(userid)) {
            mActivity.startActivity(new Intent(mActivity.getApplicationContext(), LoginActivity.class));
            mActivity.finish();
            return;
        }
        // A logged-in user without an ID number gets a prompt to complete identity verification,
        // and nothing opens.
        if (StringUtil.isBlank(getUserInfo().getUserIdNo())) {
            Utils.show(getActivity(), "请您先进行系统身份认证");
            return;
        }
        // An entry with a blank URL shows an "under construction" toast. A paramFlag of "1" sends
        // the URL through getFamilydata so a person's details are appended; any other flag opens
        // the URL as it is.
        if(StringUtil.isBlank(biaozhunmenulist.get(menuindex).getMenuUrl())){
            Utils.show(getActivity(), "功能建设中");
        }else{
            if("1".equals(biaozhunmenulist.get(menuindex).getParamFlag())){
                getFamilydata(biaozhunmenulist.get(menuindex).getMenuUrl());
            }else{
                Intent intent = new Intent();
                intent.setClass(getActivity(), HttpsWebViewActivity.class);
                intent.putExtra("urlAddress", biaozhunmenulist.get(menuindex).getMenuUrl());
                startActivity(intent);
            }
        }
    }

    //设置菜单
    private void setMenulist() {
        // Rebuilds the grid-menu pager from menulist. An empty list hides the whole menu block.
        // The final else cannot be reached, because the size is never negative.
        if(menulist.size()==0){
            menulist_rl.setVisibility(View.GONE);
        }else if(menulist.size()>0){
            menulist_rl.setVisibility(View.VISIBLE);
            // Kept in a field because setOvalLayout reuses this inflater for the dots.
            inflater = LayoutInflater.from(getActivity());
            // 总的页数=总数/每页数量，并向上取整
            pageCount = (int) Math
                    .ceil(menulist.size() * 1.0 / pageSize);

            // Each page is a new GridView backed by HomeMenuListGradeAdapter, which gets the full
            // list plus the page index and page size. For example, 11 entries give ceil(11 / 8) =
            // 2 pages.
            mPagerList = new ArrayList<View>();
            for (int i = 0; i < pageCount; i++) {

                final GridView gridview = (GridView) inflater.inflate(
                        R.layout.homemenugradview_layout, mPager, false);
                // The pager height is 75dp when there are at most four entries and 150dp
                // otherwise. It is set again on every page iteration with the same value.
                if(menulist.size()>0&&menulist.size()<=4){
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mPager.getLayoutParams();
                    lp.height =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());
                    mPager.setLayoutParams(lp);
                }else{
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mPager.getLayoutParams();
                    lp.height =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,getResources().getDisplayMetrics());
                    mPager.setLayoutParams(lp);
                }
                gridview.setAdapter(new HomeMenuListGradeAdapter(getActivity(),
                        menulist, i, pageSize));
                // 添加一页
                mPagerList.add(gridview);

                // 设置GridView的条目点击监听
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // 计算在菜单列表中的位置（本页适配器给的 id 即条目在整个列表中的下标）
                        int menuindex=(int) id;
                        // The grid tap requires a login, then picks a route by the entry's display
                        // name. The two special names open their own screens when no URL is set.
                        // Every other entry with a blank URL opens a second-level list only if
                        // secondLevelFlag is "1".
                        SharedPreferences sp= mActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                        String userid = sp.getString("id", null);
                        if (NaNN.isNull(userid))
                        {
                            mActivity.startActivity(new Intent(mActivity.getApplicationContext(), LoginActivity.class));
                            mActivity.finish();
                        }else{
                            //跳转
                            String appointtext=menulist.get(menuindex).getPhoneMenuName();
                            // For these named entries, a non-blank URL takes precedence over the
                            // built-in screen and goes through the same paramFlag rule as
                            // menuJump.
                            if("预约挂号".equals(appointtext)){
                                if(!StringUtil.isBlank(menulist.get(menuindex).getMenuUrl())){
                                    if("1".equals(menulist.get(menuindex).getParamFlag())){
                                        getFamilydata(menulist.get(menuindex).getMenuUrl());
                                    }else{
                                        Intent intent = new Intent();
                                        intent.setClass(mActivity, HttpsWebViewActivity.class);
                                        intent.putExtra("urlAddress", menulist.get(menuindex).getMenuUrl());
                                        startActivity(intent);
                                    }
                                }else{
                                    Intent intent = new Intent(getActivity(),AppointmentHsplistActivity.class);
                                    startActivity(intent);
                                }

                            }else if("智能导诊".equals(appointtext)) {
                                if (!StringUtil.isBlank(menulist.get(menuindex).getMenuUrl())) {

                                    if ("1".equals(menulist.get(menuindex).getParamFlag())) {
                                        getFamilydata(menulist.get(menuindex).getMenuUrl());
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(mActivity, HttpsWebViewActivity.class);
                                        intent.putExtra("urlAddress", menulist.get(menuindex).getMenuUrl());
                                        startActivity(intent);
                                    }
                                } else {

                                    Intent intent = new Intent(getActivity(), HumanBodyActivity.class);
                                    startActivity(intent);
                                }
                            }else {
                                //二级处理
                                if(StringUtil.isBlank(menulist.get(menuindex).getMenuUrl())){
                                    // A second-level entry passes its menu id, tenant id, type and
                                    // name to HomeIconSecondListActivity, and tags the call with
                                    // flag "home".
                                    if("1".equals(menulist.get(menuindex).getSecondLevelFlag())){
                                        Intent intent = new Intent(getActivity(),HomeIconSecondListActivity.class);
                                        intent.putExtra("phoneConfigMenuId", menulist.get(menuindex).getPhoneConfigMenuId());
                                        intent.putExtra("tenantBaseinfoId", menulist.get(menuindex).getTenantBaseinfoId());
                                        intent.putExtra("type", menulist.get(menuindex).getType());
                                        intent.putExtra("menuname", menulist.get(menuindex).getPhoneMenuName());
                                        intent.putExtra("flag", "home");
                                        startActivity(intent);
                                    }else{
                                        Utils.show(getActivity(), "功能建设中");
                                    }
                                }else{
                                    if("1".equals(menulist.get(menuindex).getParamFlag())){
                                        getFamilydata(menulist.get(menuindex).getMenuUrl());
                                    }else{
                                        Intent intent = new Intent();
                                        intent.setClass(mActivity, HttpsWebViewActivity.class);
                                        intent.putExtra("urlAddress", menulist.get(menuindex).getMenuUrl());
                                        startActivity(intent);
                                    }
                                }
                            }
                        }

                    }
                });

            }
            // WdjkViewPagerAdapter receives the page views built above. The dots are rebuilt
            // afterward so their count matches pageCount.
            mPager.setAdapter(new WdjkViewPagerAdapter(mPagerList));
            // 设置圆点
            setOvalLayout();
        }else{
            menulist_rl.setVisibility(View.GONE);
        }

    }
    /**
     * 设置小圆点
     */
    public void setOvalLayout() {
        // Clears any old dots first, because setMenulist runs on every reload.
        mLlDot.removeAllViews();
        // The dots show only when there are more than eight entries, that is, more than one page.
        // They are still inflated but made INVISIBLE, not GONE, so the row keeps its space.
        if(menulist.size()>8){
            mLlDot.setVisibility(View.VISIBLE);
        }else{
            mLlDot.setVisibility(View.INVISIBLE);
        }
        // Adds one dot per page, then marks the first dot as selected and the rest as normal, to
        // match the pager's starting page.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.healthwdjk_dot_layout, null));
        }
        // 默认显示第一页
        for (int i = 0; i < pageCount; i++) {
            if (i == 0) {
                mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                        .setBackground(getResources().getDrawable(R.drawable.healthwdjk_selectdot));
            } else {
                mLlDot.getChildAt(i).findViewById(R.id.v_dot)
                        .setBackground(getResources().getDrawable(R.drawable.healthwdjk_normaldot));
            }
        }

        // Keeps the selected dot in step with the visible page, using curIndex to remember which
        // dot to clear.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Clears the previously selected dot and marks the new one. curIndex must be a valid
            // child index, which holds as long as each rebuild has at least as many pages as the
            // last selected index.
            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackground(getResources().getDrawable(R.drawable.healthwdjk_normaldot));
                // 圆点选中
                mLlDot.getChildAt(position)
                        .findViewById(R.id.v_dot)
                        .setBackground(getResources().getDrawable(R.drawable.healthwdjk_selectdot));
                // Remembered so the next page change can clear this dot.
                curIndex = position;
            }
        });

    }

    /**
     * Pull-to-refresh reloads the first page of services. The "flag" argument makes getHspList
     * clear hsplist when the reply arrives.
     */
    @Override
    public void onRefresh() {
        currentpage = 1;
        getHspList("flag");
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting it. If the request fails, getHspList's onError
        // moves the page back, so the next attempt asks for the same page.
        currentpage++;
        getHspList("");
    }


    /**
     * Connects the banner pager and its indicator to adList through MainHeaderPagerAdapter, then
     * sends the first auto-scroll message. The handler re-posts it from then on.
     */
    private void initData() {
        indicatorViewPager = new IndicatorViewPager(banner_guide_indicator, banner_viewpager);
        mBannerAdapter = new MainHeaderPagerAdapter(mActivity, adList);
        indicatorViewPager.setAdapter(mBannerAdapter);
        mHandler.sendEmptyMessageDelayed(5, 5000);
    }
    /**
     * 网络请求逻辑
     * 根据城市code查询租户
     */
    public void getTenantIdByCityName() {
        // Asks for the tenant of MainActivity.citycode. Every outcome, including errors, ends in
        // getCarouselFigureInfos, using the tenant id when the reply carries one and an empty
        // string otherwise.
        RetrofitManager.createService(UserApiService.class)
                .getTenantIdByCityName("getTenantIdByCityName",MainActivity.citycode)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<TenantIdBean>() {
                    @Override

                    public void onNext(TenantIdBean tenantIdBean) {
                        Log.e("TAG","成功="+tenantIdBean.getFlag());
                        if("1".equals(tenantIdBean.getFlag())){
                            // Shows the error text only if it is non-null and does not contain the
                            // city-code phrase. Either way, the banner is still requested with an
                            // empty tenant id.
                            if(tenantIdBean.getErr()!=null&&!tenantIdBean.getErr().contains("城市代码")){
                                Utils.show(getActivity(), tenantIdBean.getErr());
                            }
                            getCarouselFigureInfos("");
                            return;
                        }
                        if(tenantIdBean.getData()!=null&&tenantIdBean.getData().getId()!=null){
                            getCarouselFigureInfos(tenantIdBean.getData().getId());
                        }else{
                            getCarouselFigureInfos("");
                        }

                    }

                    @Override

                    public void onError(Throwable e) {
                        Log.e("TAG","失败="+e.getMessage());
                        getCarouselFigureInfos("");
                    }
                }, getActivity(),""));

    }
    /**
     * Family members from the latest getCommonPatient reply. It is cleared and refilled on each
     * call, and the member-picker dialog receives this same list.
     */
    private LinkedList<MyFamilyDataBean> fafilylist=new LinkedList<MyFamilyDataBean>();
    /**
     * The member picked in the family dialog; its details are appended to the menu URL.
     */
    private MyFamilyDataBean  commonPatientBean = null;
    /**
     * Resolves whose details to send to a menu URL that needs them. No members shows a prompt to
     * complete personal info. One member uses the logged-in user's own profile. Several members
     * open a picker. menuUrl must already end with its query separator, because "name=" is
     * appended directly; for example, a URL ending in "?" becomes
     * "...?name=X&idNo=Y&...&terminaltype=android".
     */
    public void getFamilydata(final String menuUrl) {
        RetrofitManager.createService(UserApiService.class)
                .getCommonPatient(getUserInfo().getId(),"1")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo(new SubscriberOnNextListener<MyFamilyBean>() {
                    @Override

                    public void onNext(MyFamilyBean myFamilyBean) {
                        // A flag of "1" marks a failed reply; its error text is shown and no
                        // dialog or page opens.
                        if(myFamilyBean==null){return;}
                        if("1".equals(myFamilyBean.getFlag())){
                            Utils.show(getActivity(), myFamilyBean.getErr());
                            return;
                        }
                        fafilylist.clear();
                        if(!ListUtils.isEmpty(myFamilyBean.getData())){
                            fafilylist.addAll(myFamilyBean.getData());
                        }
                        // An empty member list means the user has no usable profile, so the prompt
                        // offers the personal information screen instead of opening the menu URL.
                        if(fafilylist.size()==0){
                            idcardno_dialog_public = new Common_Dialog_Public(getActivity(), "请先完善个人信息",new BaseDialogClickListener() {

                                @Override
                                public void onDialogItemClick(View v, Object data) {
                                    if(v.getId()==R.id.dialog_submit){
                                        startActivity( new Intent(getActivity(),PersonalInformationActivity.class));
                                    }else if (v.getId()==R.id.dialog_cancle){
                                        idcardno_dialog_public.dismiss();
                                    }
                                }
                            });
                            idcardno_dialog_public.show();
                        }
                        else if(fafilylist.size()==1){
                            // With exactly one member, the logged-in user's own fields fill the
                            // URL, not the member's, and a missing ID number blocks the page.
                            if (StringUtil.isBlank(getUserInfo().getUserIdNo())){
                                idcardno_dialog_public = new Common_Dialog_Public(getActivity(), "请先完善个人信息",new BaseDialogClickListener() {

                                    @Override
                                    public void onDialogItemClick(View v, Object data) {
                                        if(v.getId()==R.id.dialog_submit){
                                            startActivity( new Intent(getActivity(),PersonalInformationActivity.class));
                                        }else if (v.getId()==R.id.dialog_cancle){
                                            idcardno_dialog_public.dismiss();
                                        }
                                    }
                                });
                                idcardno_dialog_public.show();
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(mActivity, HttpsWebViewActivity.class);
                                intent.putExtra("urlAddress", menuUrl + "name=" + getUserInfo().getUserName() + "&idNo=" + getUserInfo().getUserIdNo() + "&phoneNo=" + getUserInfo().getMobileTel()
                                        + "&medicalcardNo=" + getUserInfo().getHealthCardNumber() + "&medicalcardtype=" + getUserInfo().getHealthCardTypeId() + "&terminaltype=android");
                                startActivity(intent);
                            }

                        }else{
                            // With two or more members the user picks one. The picker's own button
                            // listener does nothing; only a list item tap acts.
                            common_Dialog_ServiceObject = new Common_Dialog_Myfamily(mActivity, "" ,fafilylist, new BaseDialogClickListener() {

                                @Override
                                public void onDialogItemClick(View v, Object data) {

                                }}, new OnItemClickListener() {
                                @Override
                                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    MyFamilyDataBean data = (MyFamilyDataBean) adapter.getItem(position);
                                    commonPatientBean = data;
                                    // A picked member with a non-empty ID number opens the URL
                                    // with that member's name, ID, phone and health-card fields.
                                    // Otherwise the picker closes and the complete-personal-info
                                    // prompt appears.
                                    if(commonPatientBean!=null&&commonPatientBean.getIdNo()!=null&&!"".equals(commonPatientBean.getIdNo())){
                                        common_Dialog_ServiceObject.dismiss();
                                        Intent intent = new Intent();
                                        intent.setClass(mActivity, HttpsWebViewActivity.class);
                                        intent.putExtra("urlAddress", menuUrl + "name=" + commonPatientBean.getName() + "&idNo=" + commonPatientBean.getIdNo() + "&phoneNo=" + commonPatientBean.getMobilePhone()
                                                + "&medicalcardNo=" + commonPatientBean.getHealthCardNumber() + "&medicalcardtype=" + commonPatientBean.getHealthCardTypeId() + "&terminaltype=android");
                                        startActivity(intent);
                                    }else{
                                        common_Dialog_ServiceObject.dismiss();
                                        idcardno_dialog_public = new Common_Dialog_Public(getActivity(), "请先完善个人信息",new BaseDialogClickListener() {

                                            @Override
                                            public void onDialogItemClick(View v, Object data) {
                                                if(v.getId()==R.id.dialog_submit){
                                                    startActivity( new Intent(getActivity(),PersonalInformationActivity.class));
                                                }else if (v.getId()==R.id.dialog_cancle){
                                                    idcardno_dialog_public.dismiss();
                                                }
                                            }
                                        });
                                        idcardno_dialog_public.show();
                                    }
                                }
                            });
                            common_Dialog_ServiceObject.show();
                        }

                    }

                    // A failed family request shows a generic network-error toast and opens
                    // nothing.
                    @Override

                    public void onError(Throwable e) {
                        Log.e("TAG","失败="+e.getMessage());
                        Utils.show(getActivity(), "网络异常");
                    }
                }, getActivity(), ""));

    }
    //查询新消息数量
    public void getNewMsgCount() {
        // Fetches the unread-message count for the stored user id and shows it on the message
        // badge.
        RetrofitManager.createService(UserApiService.class)
                .getUnreadmsgnum(getUserInfo().getId())
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PublicBean>() {
                    @Override

                    public void onNext(PublicBean bean) {
                        Log.e("TAG","成功="+bean.getFlag());

                        // A flag of "1" shows the server's error text and leaves the badge as it
                        // was.
                        if("1".equals(bean.getFlag())){
                            Utils.show(getActivity(), bean.getErr());
                            return;
                        }
                        if(bean.getData()!=null){
                            // The count arrives as text. parseInt throws NumberFormatException for
                            // non-numeric text, and a null value skips the badge update.
                            int newMsgCount = Integer.parseInt(bean.getData());
                            //显示新消息数量
                            showNewMsgCount(newMsgCount);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG","失败="+e.getMessage());
                    }
                }, getActivity(),""));
    }

    /**
     * Sets the badge from the count: 0 hides it, 1 to 99 shows the number, and anything above 99
     * shows "99+". A negative count leaves the badge unchanged.
     */
    private void showNewMsgCount(int newMsgCount) {

        if(newMsgCount==0){
            messagenum_tv.setVisibility(View.INVISIBLE);
        }else if(newMsgCount>0&&newMsgCount<=99){
            messagenum_tv.setVisibility(View.VISIBLE);
            messagenum_tv.setText(newMsgCount+"");
        }else if(newMsgCount>99){
            messagenum_tv.setVisibility(View.VISIBLE);
            messagenum_tv.setText("99+");
        }
    }
    /**
     * 网络请求逻辑
     * 查询轮播图列表数据
     */
    public void getCarouselFigureInfos(final String tenantId) {
        // Loads the banner ads for a fixed ad position and, once that settles, chains the service
        // list and the grid menu. A reply with flag "1" stops the chain after its toast, so those
        // two are not requested on that path.
        RetrofitManager.createService(UserApiService.class)
                .findAdvertingList("","医疗页广告位","")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<FindAdvertingListBean>() {
                    @Override

                    public void onNext(FindAdvertingListBean bean) {
                        Log.e("TAG","成功="+bean.getFlag());
                        if("1".equals(bean.getFlag())){

                            Utils.show(getActivity(), bean.getErr());
                            return;
                        }

                        // Replaces the banner items in place, so the adapter and the auto-scroll
                        // handler, which hold this list, see the new items.
                        adList.clear();
                        adList.addAll(bean.getData().getDataList());
                        // The indicator pager must be told about the new data before the banner is
                        // shown or hidden.
                        indicatorViewPager.notifyDataSetChanged();
                        // The banner block is hidden when no ads came back and shown otherwise.
                        if(adList.size() == 0){
                            banner_rl.setVisibility(View.GONE);
                        }else{
                            banner_rl.setVisibility(View.VISIBLE);
                        }
                        // Starts from the first service page, because "flag" resets currentpage
                        // and clears hsplist.
                        getHspList("flag");
                        getmenuData();

                    }

                    // A failed banner request still loads the service list and grid menu, so the
                    // screen is not left empty.
                    @Override

                    public void onError(Throwable e) {
                        Log.e("TAG","失败="+e.getMessage());

                        getHspList("flag");
                        getmenuData();
                    }
                }, getActivity(),""));

    }
    //首页服务列表
    public void getHspList(final String flag) {
        // "flag" marks a refresh: it restarts at page 1, and the reply then replaces hsplist
        // rather than appending to it. Any other value requests the current page and appends.
        if ("flag".equals(flag)) currentpage = 1;
        // Requests up to 10 rows for the current adcode, citycode and page. The 10 here is the
        // same page size the load-more test below compares against.
        RetrofitManager.createService(UserApiService.class)
                .getHspList("1", "xjjsbtdssjkwyh11990300MB1761514R",MainActivity.adcode,MainActivity.citycode,"10",currentpage+"")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HomeHspListBean>() {
                    @Override
                    public void onNext(HomeHspListBean bean) {
                        if(bean==null){return;}
                        // The list is cleared on a refresh before the reply's flag is checked, so
                        // a refresh that returns flag "1" leaves the list empty.
                        if("flag".equals(flag)){
                            hsplist.clear();
                        }
                        // Load-more stays on unless a successful reply with flag "0" and data
                        // returns fewer than 10 rows. For example, a flag "0" page of 7 rows turns
                        // it off, and a page of 10 keeps it on for one more request.
                        enableLoadMore = bean==null||!"0".equals(bean.getFlag())||bean.getData()==null||bean.getData().getData().size()>=10;
                        // Updates the list footer and ends the pull or load animation before the
                        // flag check, so both end on every reply.
                        recommended_service_listview.setCanLoading(enableLoadMore);
                        recommended_service_listview.stopRefreshAndLoading();
                        // A flag of "1" shows the server error and clears the remembered load-more
                        // state, which a later failed request will apply to the list.
                        if("1".equals(bean.getFlag())){
                            Utils.show(getActivity(), bean.getErr());
                            enableLoadMore = false;
                            homelistadapter.notifyDataSetChanged();
                            return;
                        }
                        // A non-null area id from the reply is copied into MainActivity.areaid,
                        // and a non-null alias name replaces the city label in the title bar.
                        if(bean!=null&&bean.getData()!=null&&bean.getData().getAreaId()!=null){
                            MainActivity.areaid = bean.getData().getAreaId();
                        }
                        if(bean!=null&&bean.getData()!=null&&bean.getData().getAliasName()!=null){
                            city_tv.setText(bean.getData().getAliasName());
                        }

                        // Appends rows only when the reply has a non-empty list, and then tells
                        // the adapter to redraw.
                        if(bean.getData()!=null&&!ListUtils.isEmpty(bean.getData().getData())){

                            hsplist.addAll(bean.getData().getData());

                        }
                        homelistadapter.notifyDataSetChanged();
                    }

                    // A failed load-more moves the page back by one, so the next attempt asks for
                    // the same page. A failed refresh keeps page 1.
                    @Override

                    public void onError(Throwable e) {
                        if (!"flag".equals(flag) && currentpage > 1) {
                            currentpage--;
                        }
                        // Reapplies the last known load-more state and ends the pull or load
                        // animation, so the list does not stay in its loading state after an
                        // error.
                        recommended_service_listview.setCanLoading(enableLoadMore);
                        recommended_service_listview.stopRefreshAndLoading();

                        Log.e("TAG","失败="+e.getMessage());
                        Utils.show(getActivity(), "网络异常");
                    }
                }, getActivity(),""));

    }

    /**
     * 网络请求地市级菜单数据
     */
    public void getmenuData() {
        // Fetches the city-level grid menu. It differs from getbzmenuData's request only in its
        // last argument.
        RetrofitManager.createService(UserApiService.class)
                .getmenuData(MainActivity.citycode,"","xjjsbtdssjkwyh11990300MB1761514R","1","1","0")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HomeMenuBean>() {
                    @Override

                    public void onNext(HomeMenuBean bean) {
                        // A null reply or a flag of "1" hides the whole grid-menu block. On flag
                        // "1", menulist is cleared first, so a later tap cannot reach stale
                        // entries.
                        if(bean==null){
                            menulist_rl.setVisibility(View.GONE);
                            return;
                        }
                        menulist.clear();
                        if("1".equals(bean.getFlag())){
                            Utils.show(getActivity(), bean.getErr());
                            menulist_rl.setVisibility(View.GONE);
                            return;
                        }
                        if(!ListUtils.isEmpty(bean.getData())){
                            menulist.addAll(bean.getData());
                        }
                        // Rebuilds the pager and dots from the refreshed list, or hides the block
                        // when the list is empty.
                        setMenulist();
                    }

                    @Override

                    public void onError(Throwable e) {
                        Log.e("TAG","失败="+e.getMessage());
                        Utils.show(getActivity(), "网络异常");
                    }
                }, getActivity(),""));

    }

    /**
     * 网络请求标准版菜单数据
     */
    public void getbzmenuData() {
        // Fetches the standard menu, which uses the same endpoint as getmenuData but a different
        // final argument. The number of entries returned picks which fixed tile layout is shown.
        RetrofitManager.createService(UserApiService.class)
                .getmenuData(MainActivity.citycode,"","xjjsbtdssjkwyh11990300MB1761514R","1","1","1")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<HomeMenuBean>() {
                    @Override

                    public void onNext(HomeMenuBean bean) {
                        // A null reply, a flag of "1" or an error hides all four tile layouts, so
                        // no stale tiles stay clickable.
                        if(bean==null){
                            fourbuju_ll.setVisibility(View.GONE);
                            threebuju_ll.setVisibility(View.GONE);
                            twobuju_ll.setVisibility(View.GONE);
                            onebuju_ll.setVisibility(View.GONE);
                            return;
                        }
                        // Cleared before the flag check, so after a failed reply the tile clicks
                        // see an empty list and return early.
                        biaozhunmenulist.clear();
                        if("1".equals(bean.getFlag())){
                            Utils.show(getActivity(), bean.getErr());
                            fourbuju_ll.setVisibility(View.GONE);
                            threebuju_ll.setVisibility(View.GONE);
                            twobuju_ll.setVisibility(View.GONE);
                            onebuju_ll.setVisibility(View.GONE);
                            return;
                        }
                        if(!ListUtils.isEmpty(bean.getData())){
                            biaozhunmenulist.addAll(bean.getData());
                        }
                        // Exactly one of the four tile layouts is visible at a time, chosen by the
                        // entry count. Each tile shows its entry's name, description and logo at
                        // the same position that onClick passes to menuJump.
                        if(biaozhunmenulist.size()==4){
                            fourbuju_ll.setVisibility(View.VISIBLE);
                            threebuju_ll.setVisibility(View.GONE);
                            twobuju_ll.setVisibility(View.GONE);
                            onebuju_ll.setVisibility(View.GONE);
                            fourbuju_one_dabiaoti_tv.setText(biaozhunmenulist.get(0).getPhoneMenuName());
                            fourbuju_one_fubiaoti_tv.setText(biaozhunmenulist.get(0).getPhoneMenuDes());
                            fourbuju_two_dabiaoti_tv.setText(biaozhunmenulist.get(1).getPhoneMenuName());
                            fourbuju_two_fubiaoti_tv.setText(biaozhunmenulist.get(1).getPhoneMenuDes());
                            fourbuju_three_dabiaoti_tv.setText(biaozhunmenulist.get(2).getPhoneMenuName());
                            fourbuju_three_fubiaoti_tv.setText(biaozhunmenulist.get(2).getPhoneMenuDes());
                            fourbuju_four_dabiaoti_tv.setText(biaozhunmenulist.get(3).getPhoneMenuName());
                            fourbuju_four_fubiaoti_tv.setText(biaozhunmenulist.get(3).getPhoneMenuDes());
                            // Each logo URL is Constant.ARE_APP_FILE followed by the entry's logo
                            // path. The default image is shown while loading and on failure.
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(0).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(fourbuju_one_img);
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(1).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(fourbuju_two_img);
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(2).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(fourbuju_three_img);
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(3).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(fourbuju_four_img);
                        }
                        else if(biaozhunmenulist.size()==3){
                            // The three-tile layout uses entries 0 to 2, matching the threebuju
                            // cases in onClick.
                            fourbuju_ll.setVisibility(View.GONE);
                            threebuju_ll.setVisibility(View.VISIBLE);
                            twobuju_ll.setVisibility(View.GONE);
                            onebuju_ll.setVisibility(View.GONE);
                            threebuju_one_dabiaoti_tv.setText(biaozhunmenulist.get(0).getPhoneMenuName());
                            threebuju_one_fubiaoti_tv.setText(biaozhunmenulist.get(0).getPhoneMenuDes());
                            threebuju_two_dabiaoti_tv.setText(biaozhunmenulist.get(1).getPhoneMenuName());
                            threebuju_two_fubiaoti_tv.setText(biaozhunmenulist.get(1).getPhoneMenuDes());
                            threebuju_three_dabiaoti_tv.setText(biaozhunmenulist.get(2).getPhoneMenuName());
                            threebuju_three_fubiaoti_tv.setText(biaozhunmenulist.get(2).getPhoneMenuDes());
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(0).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(threebuju_one_img);
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(1).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(threebuju_two_img);
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(2).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(threebuju_three_img);
                        }
                        else if(biaozhunmenulist.size()==2){
                            fourbuju_ll.setVisibility(View.GONE);
                            threebuju_ll.setVisibility(View.GONE);
                            twobuju_ll.setVisibility(View.VISIBLE);
                            onebuju_ll.setVisibility(View.GONE);
                            twobuju_one_dabiaoti_tv.setText(biaozhunmenulist.get(0).getPhoneMenuName());
                            twobuju_one_fubiaoti_tv.setText(biaozhunmenulist.get(0).getPhoneMenuDes());
                            twobuju_two_dabiaoti_tv.setText(biaozhunmenulist.get(1).getPhoneMenuName());
                            twobuju_two_fubiaoti_tv.setText(biaozhunmenulist.get(1).getPhoneMenuDes());
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(0).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(twobuju_one_img);
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(1).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(twobuju_two_img);
                        }
                        else if(biaozhunmenulist.size()==1){
                            fourbuju_ll.setVisibility(View.GONE);
                            threebuju_ll.setVisibility(View.GONE);
                            twobuju_ll.setVisibility(View.GONE);
                            onebuju_ll.setVisibility(View.VISIBLE);
                            onebuju_dabiaoti_tv.setText(biaozhunmenulist.get(0).getPhoneMenuName());
                            onebuju_fubiaoti_tv.setText(biaozhunmenulist.get(0).getPhoneMenuDes());
                            Glide.with(getActivity()).load(Constant.ARE_APP_FILE+biaozhunmenulist.get(0).getPhoneMenuLogoUrl()).apply(new RequestOptions()
                                    .error(R.mipmap.hsp_defaultimg)
                                    .placeholder(R.mipmap.hsp_defaultimg)).into(onebuju_img);
                        }else{
                            // Zero entries, or more than four, hide every tile layout; there is no
                            // layout for more than four.
                            fourbuju_ll.setVisibility(View.GONE);
                            threebuju_ll.setVisibility(View.GONE);
                            twobuju_ll.setVisibility(View.GONE);
                            onebuju_ll.setVisibility(View.GONE);
                        }
                    }

                    @Override

                    public void onError(Throwable e) {
                        Log.e("TAG","失败="+e.getMessage());
                        fourbuju_ll.setVisibility(View.GONE);
                        threebuju_ll.setVisibility(View.GONE);
                        twobuju_ll.setVisibility(View.GONE);
                        onebuju_ll.setVisibility(View.GONE);
                        Utils.show(getActivity(), "网络异常");
                    }
                }, getActivity(),""));

    }
    /**
     * Interface method with nothing to do; only the scroll position matters here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    /**
     * Samples the header's vertical position in the window and its height, then recomputes the
     * title bar color from them.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getLocationInWindow fills the array with x and then y. Only y is kept.
        int[] location = new int[2];
        mHeaderView.getLocationInWindow(location); //获取在当前窗口内的坐标
        height = location[1];
        headViewHeight = mHeaderView.getHeight();
        handleTitleBarColorEvaluate();
    }

    /**
     * Fades the title bar from transparent to white as the header scrolls up. While the header's
     * top is below the window top (height > 0), it returns without changing the color.
     */
    private void handleTitleBarColorEvaluate() {
        float fraction;
        int color = R.color.white;
        if(height>0) {
            fraction = 1f - height * 1f / 60*1f;
            int currentOrientation;
            if(fraction < 0f)
                currentOrientation = -1;
            else if(fraction == 0f)
                currentOrientation = 0;
            else
                currentOrientation = 1;
            // 头部未滚出时不改变标题栏颜色
            return;
        }
        else {
            // The fraction is how far the header has scrolled above the window top, relative to
            // its height, clamped to 0 to 1. For example, a 600-pixel header whose top is at -150
            // gives 150 / 600 = 0.25.
            fraction = Math.abs(height) * 1f / headViewHeight;
            if(fraction < 0f)
                fraction = 0f;
            if (fraction > 1f)
                fraction = 1f;
        }

        // A fully scrolled header gives solid white. Any smaller fraction blends AllTransparent
        // toward white through ChenColorUtils, so the bar reaches full color exactly when the
        // header has left the window.
        if(fraction >= 1.0f)
            title_rl.setBackgroundColor(getResources().getColor(color));
        else
            title_rl.setBackgroundColor(ChenColorUtils.getNewColorByStartEndColor(getActivity(), fraction, R.color.AllTransparent, color));
    }


}
