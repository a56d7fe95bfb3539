/*
 * Shows one medical institution's detail screen. It fetches the institution by the "hspid" intent
 * extra, fills the header views, builds a paged grid of server-supplied menus with a dot
 * indicator, and sends menu taps to native screens or a web view. The hspdetailbean field is the
 * shared state: it is set only by the detail request's callback, read by setView and setMenulist,
 * and guarded by most click handlers. Collection toggling keeps iscollection and the bean's region
 * collection id in step. Menus whose paramFlag is "1" first query the user's patients so identity
 * fields can be appended to the menu URL before it opens.
 */
package com.dallerio.basic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallerio.basic.adapter.HspDetailMenuAdapter;
import com.dallerio.basic.adapter.WdjkViewPagerAdapter;
import com.dallerio.basic.bean.HospitalMenuListBean;
import com.dallerio.basic.bean.HspDetailBean;
import com.dallerio.basic.bean.HspDetailDataBean;
import com.dallerio.basic.bean.MyFamilyBean;
import com.dallerio.basic.bean.MyFamilyDataBean;
import com.dallerio.basic.bean.PublicBean;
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
import com.dallerio.util.ListUtils;
import com.dallerio.util.NaNN;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.RatingBar;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Myfamily;
import com.dallerio.view.dialog.Common_Dialog_Public;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * --------------------------- 机构详情--------------------------
 */
public class HspDetailActivity extends ActivitySupport
{
    /**
     * 上面返回
     */
    private ImageButton back;
    /**
     * Tapping either back_rl or the back button finishes the activity through the shared click
     * listener.
     */
    private RelativeLayout back_rl;
    /**
     * //机构内容
     */
    private TextView hspname_tv, hspdengji_tv, hspaddress_tv, zxdh_tv, jzdh_tv, jtlx_tv, appointmenttime_tv;
    /**
     * Filled by Glide in setView from the institution photo path, with a default banner image as
     * both placeholder and error image.
     */
    private ImageView hsp_img;
    /**
     * Display only: setView always sets five stars, and initView makes it non-clickable.
     */
    private RatingBar ratingbar;
    /**
     * Opens the evaluation screen, but only when a user id is stored in the "userInfo"
     * preferences.
     */
    private TextView wypj_tv;
    /**
     * //模块功能按钮
     */
    private LinearLayout yyjs_ll, keshi_ll, yisheng_ll, appointment_ll, bgcx_ll, zjzf_ll;

    /**
     * 地图导航
     */
    private RelativeLayout address_rl;
    /**
     * 所有微服务
     */
    private ViewPager mPager;
    /**
     * 存放页面的容器
     */
    private List<View> mPagerList;
    /**
     * 记录每一页有几个项
     */
    private int pageSize = 4;
    /**
     * 引导点
     */
    private LinearLayout mLlDot;
    /**
     * 页码
     */
    private int pageCount;
    /**
     * VPager当前的索引页
     */
    private int curIndex = 0;
    /**
     * Assigned in setMenulist and reused by setOvalLayout to inflate the dots, so setOvalLayout
     * must run only after setMenulist has set it.
     */
    private LayoutInflater inflater;

    /**
     * 菜单列表
     */
    private RelativeLayout menulist_rl;
    /**
     * Stays null until the detail request returns a flag other than "1", and may still be null if
     * that response carries no data; setView, setMenulist and most click cases check for null
     * first.
     */
    private HspDetailDataBean hspdetailbean;

    /**
     * 分享
     */
    private ImageView share_img;
    /**
     * Created at the end of onCreate; shareWebPage sends through it, so sharing works only once
     * onCreate has finished.
     */
    private IWXAPI api;
    private static final String appId = "YOUR_WECHAT_APP_ID";
    /**
     * 收藏
     */
    private ImageView collection_img;
    /**
     * These background areas act as larger tap targets and run the same collect or share action as
     * collection_img and share_img.
     */
    private RelativeLayout collectionbg_rl,sharebg_rl;
    //是否收藏
    private boolean iscollection = false;

    /**
     * 关闭之前查询的viewline
     */
    private View menulistviewline_view,menulistviewlinetwo_view;
    /**
     * Cleared and refilled on every patient query; its size chooses between the complete-info
     * prompt, the direct jump and the patient chooser.
     */
    private LinkedList<MyFamilyDataBean> fafilylist = new LinkedList<MyFamilyDataBean>();
    /**
     * Kept in a field so its item-click callback can dismiss the chooser before opening the web
     * view or a prompt.
     */
    private Common_Dialog_Myfamily common_Dialog_ServiceObject;
    /**
     * Reassigned each time a prompt is built, so the cancel button's dismiss call always closes
     * the prompt that was shown last.
     */
    private Common_Dialog_Public idcardno_dialog_public;
    /**
     * Setup order matters: the content view must be inflated before the lookups, and the views
     * must be found before listeners are attached to them. The detail request is only started
     * here; its result arrives later through the subscriber, once every view already exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hspdetail_layout);
        // Every field lookup below assumes hspdetail_layout is already set. A lookup that returns
        // null would make initListtener throw.
        initView();
        initListtener();
        // Starts the asynchronous detail load. setView and setMenulist run from its callback, not
        // from here.
        getHspdetail();
        api = WXAPIFactory.createWXAPI(this, appId, false);
    }

    /**
     * Binds every view field from hspdetail_layout. This must run before initListtener, because
     * initListtener attaches listeners to these fields.
     */
    private void initView()
    {
        back = (ImageButton) findViewById(R.id.back);
        hspname_tv = (TextView) findViewById(R.id.hspname_tv);
        hspdengji_tv = (TextView) findViewById(R.id.hspdengji_tv);
        hspaddress_tv = (TextView) findViewById(R.id.hspaddress_tv);
        appointmenttime_tv = (TextView) findViewById(R.id.appointmenttime_tv);
        zxdh_tv = (TextView) findViewById(R.id.zxdh_tv);
        jzdh_tv = (TextView) findViewById(R.id.jzdh_tv);
        jtlx_tv = (TextView) findViewById(R.id.jtlx_tv);

        yyjs_ll = (LinearLayout) findViewById(R.id.yyjs_ll);
        keshi_ll = (LinearLayout) findViewById(R.id.keshi_ll);
        yisheng_ll = (LinearLayout) findViewById(R.id.yisheng_ll);
        appointment_ll = (LinearLayout) findViewById(R.id.appointment_ll);
        bgcx_ll = (LinearLayout) findViewById(R.id.bgcx_ll);
        zjzf_ll = (LinearLayout) findViewById(R.id.zjzf_ll);
        hsp_img = (ImageView) findViewById(R.id.hsp_img);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        address_rl = (RelativeLayout) findViewById(R.id.address_rl);

        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        wypj_tv = (TextView) findViewById(R.id.wypj_tv);
        // Keeps the rating bar from reacting to taps, so the stars only display.
        ratingbar.setClickable(false);
        mPager = (ViewPager) findViewById(R.id.viewpager);
        mLlDot = (LinearLayout) findViewById(R.id.ll_dot);

        menulist_rl = (RelativeLayout) findViewById(R.id.menulist_rl);
        share_img = (ImageView) findViewById(R.id.share_img);

        collection_img = (ImageView) findViewById(R.id.collection_img);
        collectionbg_rl = (RelativeLayout) findViewById(R.id.collectionbg_rl);
        sharebg_rl = (RelativeLayout) findViewById(R.id.sharebg_rl);
        menulistviewline_view = findViewById(R.id.menulistviewline_view);
        menulistviewlinetwo_view = findViewById(R.id.menulistviewlinetwo_view);
    }

    /**
     * @param url 打开app分享
     */
    private void shareWebPage(String url)
    {
        // Builds a WeChat SDK webpage message for the given link. The app name is used as the
        // title and as the start of the description, and a resource image is compressed into the
        // thumbnail.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = Utils.getAppName(this);
        msg.description = Utils.getAppName(this) + "APP集区域优势医疗资源，为居民提供便民、惠民医疗健康服务";
        // If the resource cannot be decoded, a toast is shown, but the request is still sent
        // without thumbnail data.
        Bitmap thumb = BitmapFactory.decodeResource(HspDetailActivity.this.getResources(), R.mipmap.weixinfenxiang);
        if (thumb == null)
        {
            Toast.makeText(HspDetailActivity.this, "图片不能为空", Toast.LENGTH_SHORT).show();
        }
        else
        {
            msg.thumbData = bmpToByteArray(thumb, 30);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // Uses the current time in milliseconds as the request's transaction tag, so requests made
        // at different milliseconds carry different tags.
        req.transaction = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    /**
     * Encodes as lossless PNG first. If that output is larger than size bytes, it re-encodes as
     * JPEG at qualities 100, 90, down to 20, stopping at the first result that fits. After the
     * pass at 20, options becomes 10 and the loop ends, so at most nine JPEG passes run. The last
     * encoding is returned even if it is still larger than size.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, int size)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        while (output.toByteArray().length > size && options != 10)
        {
            // Clears the earlier attempt so each pass replaces the bytes rather than appending to
            // them.
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        return output.toByteArray();
    }


    /**
     * Routes all twelve tappable views to the one listener, which decides what to do by view id.
     */
    private void initListtener()
    {
        yyjs_ll.setOnClickListener(listener);
        keshi_ll.setOnClickListener(listener);
        yisheng_ll.setOnClickListener(listener);
        back_rl.setOnClickListener(listener);
        back.setOnClickListener(listener);
        appointment_ll.setOnClickListener(listener);
        address_rl.setOnClickListener(listener);
        wypj_tv.setOnClickListener(listener);
        share_img.setOnClickListener(listener);
        collection_img.setOnClickListener(listener);
        collectionbg_rl.setOnClickListener(listener);
        sharebg_rl.setOnClickListener(listener);
    }

    /**
     * 详情页面数据
     */
    @SuppressLint("SetTextI18n")
    private void setView()
    {
        // When no detail is loaded, this returns early and leaves the layout's default text and
        // images in place.
        if (hspdetailbean == null)
        {
            return;
        }
        hspname_tv.setText(hspdetailbean.getItemName());
        // Grade name and unit type name are joined with no separator, and three spaces come before
        // the hospital type name.
        hspdengji_tv.setText(hspdetailbean.getCommConfigUnitGradeName() + hspdetailbean.getCommConfigUnitypeName() + "   " + hspdetailbean.getCommConfigHospitalTypeName());
        hspaddress_tv.setText(hspdetailbean.getAddress());
        appointmenttime_tv.setText("挂号时间：" + hspdetailbean.getRegistrationTime());
        zxdh_tv.setText("咨询电话：" + hspdetailbean.getConsultingPhone());
        jzdh_tv.setText("急诊电话：" + hspdetailbean.getEmergencyPhone());
        jtlx_tv.setText("交通路线：" + hspdetailbean.getTrafficRoutes());
        // The image URL is the file root constant joined to the relative photo path. Skipping the
        // memory cache makes Glide fetch the image again instead of reusing one cached in memory.
        Glide.with(this).load(Constant.ARE_APP_FILE + hspdetailbean.getHspIntroducePhotoUrl()).apply(new RequestOptions().error(R.mipmap.home_banner_defaultimg).placeholder(R.mipmap.home_banner_defaultimg).skipMemoryCache(true)).into(hsp_img);
        // The star count is fixed and does not come from the institution data.
        ratingbar.setStar(5.0f);

        // The collected state comes only from the region collection id. A blank id gives the grey
        // icon and iscollection false; any other value gives the yellow icon, and that id is what
        // a later cancel sends.
        if (StringUtil.isBlank(hspdetailbean.getRegionCollectionId()))
        {
            collection_img.setBackgroundResource(R.mipmap.evaluateservice_xxhui);
            iscollection = false;
        }
        else
        {
            collection_img.setBackgroundResource(R.mipmap.evaluateservice_xxhuang);
            iscollection = true;
        }


    }

    /**
     * Hides the menu area and both divider lines when there is no detail or the menu list is
     * empty. Otherwise it builds one GridView per page of pageSize items, puts them into the
     * ViewPager and then adds the dots.
     */
    private void setMenulist()
    {
        if (hspdetailbean == null)
        {
            menulist_rl.setVisibility(View.GONE);
            menulistviewline_view.setVisibility(View.GONE);
            menulistviewlinetwo_view.setVisibility(View.GONE);
        }
        else
        {
            if (hspdetailbean.getHospitalMenuList() != null && hspdetailbean.getHospitalMenuList().size() > 0)
            {
                menulist_rl.setVisibility(View.VISIBLE);
                menulistviewline_view.setVisibility(View.VISIBLE);
                menulistviewlinetwo_view.setVisibility(View.VISIBLE);
                inflater = LayoutInflater.from(this);
                // The page count rounds up: 9 menus with pageSize 4 give ceil(2.25) = 3 pages, and
                // exactly 4 menus give 1 page.
                pageCount = (int) Math.ceil(hspdetailbean.getHospitalMenuList().size() * 1.0 / pageSize);
                mPagerList = new ArrayList<View>();
                for (int i = 0; i < pageCount; i++)
                {
                    GridView gridView = (GridView) inflater.inflate(R.layout.hspdetailmenugradview_layout, mPager, false);
                    // The test uses the whole list's size, so every page gets the same result.
                    // With 1 to 4 menus, the single page uses as many columns as there are items
                    // and the dots become INVISIBLE, which keeps their space. With more menus,
                    // every page uses four columns and the dots are shown.
                    if (hspdetailbean.getHospitalMenuList().size() > 0 && hspdetailbean.getHospitalMenuList().size() <= 4)
                    {
                        gridView.setNumColumns(hspdetailbean.getHospitalMenuList().size());
                        mLlDot.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        mLlDot.setVisibility(View.VISIBLE);
                        gridView.setNumColumns(4);
                    }
                    // Each page's adapter gets the full list plus its page index and page size, so
                    // it can pick out its own slice of the list.
                    gridView.setAdapter(new HspDetailMenuAdapter(HspDetailActivity.this, hspdetailbean.getHospitalMenuList(), i, pageSize));
                    mPagerList.add(gridView);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                        {
                            // The grid position is relative to its own page; the page's adapter gives
                            // the index into the full menu list as the item id. With four items per
                            // page, position 3 on the second page gives index 7.
                            int i = (int) id;
                            // Three routes follow. A matching name with no URL opens the native
                            // department list for this hospital. A URL with paramFlag "1" first
                            // queries patients through getFamilydata. Any other URL opens directly
                            // in the web view.
                            if ("预约挂号".equals(hspdetailbean.getHospitalMenuList().get(i).getPhoneMenuName()))
                            {
                                if (StringUtil.isBlank(hspdetailbean.getHospitalMenuList().get(i).getMenuUrl()))
                                {
                                    Intent intent = new Intent(HspDetailActivity.this, AppointmentDeptlistActivity.class);//机构id
                                    intent.putExtra("hspid", hspdetailbean.getId());
                                    intent.putExtra("hspname", hspdetailbean.getItemName());
                                    startActivity(intent);
                                }
                                else
                                {
                                    // paramFlag "1" means the URL needs patient identity fields
                                    // appended, so the patient query must finish before anything
                                    // opens.
                                    if ("1".equals(hspdetailbean.getHospitalMenuList().get(i).getParamFlag()))
                                    {
                                        getFamilydata(hspdetailbean.getHospitalMenuList().get(i).getMenuUrl());
                                    }
                                    else
                                    {
                                        Intent intent = new Intent();
                                        intent.setClass(HspDetailActivity.this, HttpsWebViewActivity.class);
                                        intent.putExtra("urlAddress", hspdetailbean.getHospitalMenuList().get(i).getMenuUrl());
                                        startActivity(intent);
                                    }
                                }
                            }
                            else if ("智能导诊".equals(hspdetailbean.getHospitalMenuList().get(i).getPhoneMenuName()))
                            {
                                // Without a URL, the triage menu opens the native body screen,
                                // which gets no extras from here.
                                if (StringUtil.isBlank(hspdetailbean.getHospitalMenuList().get(i).getMenuUrl()))
                                {
                                    Intent intent = new Intent(HspDetailActivity.this, HumanBodyActivity.class);
                                    startActivity(intent);
                                }
                                else
                                {
                                    if ("1".equals(hspdetailbean.getHospitalMenuList().get(i).getParamFlag()))
                                    {
                                        getFamilydata(hspdetailbean.getHospitalMenuList().get(i).getMenuUrl());
                                    }
                                    else
                                    {
                                        Intent intent = new Intent();
                                        intent.setClass(HspDetailActivity.this, HttpsWebViewActivity.class);
                                        intent.putExtra("urlAddress", hspdetailbean.getHospitalMenuList().get(i).getMenuUrl());
                                        startActivity(intent);
                                    }
                                }
                            }
                            else
                            {
                                //否则跳h5页面,点击事件统一跳h5页面或者原生页面
                                if (StringUtil.isBlank(hspdetailbean.getHospitalMenuList().get(i).getMenuUrl()))
                                {
                                    //判断这个菜单是否是二级菜单，如果是的话，跳到二级菜单页面，不是的话如果没有地址出建设中
                                    if ("1".equals(hspdetailbean.getHospitalMenuList().get(i).getSecondLevelFlag()))
                                    {
                                        Intent intent = new Intent(HspDetailActivity.this, HomeIconSecondListActivity.class);
                                        // The sub-menu screen gets the menu's own ids, type and
                                        // name, plus the fixed flag "hspdetail" that marks where
                                        // it was opened from.
                                        intent.putExtra("phoneConfigMenuId", hspdetailbean.getHospitalMenuList().get(i).getPhoneConfigMenuId());
                                        intent.putExtra("hospitalId", hspdetailbean.getHospitalMenuList().get(i).getHospitalId());
                                        intent.putExtra("type", hspdetailbean.getHospitalMenuList().get(i).getType());
                                        intent.putExtra("menuname", hspdetailbean.getHospitalMenuList().get(i).getPhoneMenuName());
                                        intent.putExtra("flag", "hspdetail");
                                        startActivity(intent);
                                    }
                                    else
                                    {
                                        Utils.show(HspDetailActivity.this, "功能建设中");
                                    }
                                }
                                else
                                {
                                    // Like the two named menus, a URL with paramFlag "1" goes
                                    // through the patient query, and any other URL opens directly
                                    // in the web view.
                                    if ("1".equals(hspdetailbean.getHospitalMenuList().get(i).getParamFlag()))
                                    {
                                        getFamilydata(hspdetailbean.getHospitalMenuList().get(i).getMenuUrl());
                                    }
                                    else
                                    {
                                        Intent intent = new Intent();
                                        intent.setClass(HspDetailActivity.this, HttpsWebViewActivity.class);
                                        intent.putExtra("urlAddress", hspdetailbean.getHospitalMenuList().get(i).getMenuUrl());
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
                // The pager adapter wraps the page views built above. setOvalLayout comes next
                // because it needs pageCount and inflater, which were both set in this method.
                mPager.setAdapter(new WdjkViewPagerAdapter(mPagerList));
                setOvalLayout();
            }
            else
            {
                menulist_rl.setVisibility(View.GONE);
                menulistviewline_view.setVisibility(View.GONE);
                menulistviewlinetwo_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置选中的tip的背景
     */
    public void setOvalLayout()
    {
        // Inflates one dot per page into mLlDot; 3 pages give 3 dots, indexed the same way as the
        // pages.
        for (int i = 0; i < pageCount; i++)
        {
            mLlDot.addView(inflater.inflate(R.layout.healthwdjk_dot_layout, null));
        }
        // 默认选中第一页
        for (int i = 0; i < pageCount; i++)
        {
            // The first dot starts selected, which matches curIndex starting at 0.
            if (i == 0)
            {
                mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackground(getResources().getDrawable(R.drawable.healthwdjk_selectdot));
            }
            else
            {
                mLlDot.getChildAt(i).findViewById(R.id.v_dot).setBackground(getResources().getDrawable(R.drawable.healthwdjk_normaldot));
            }
        }

        // On each page change, the dot at curIndex is reset to normal, the dot at the new position
        // is marked selected, and curIndex is updated. Exactly one dot stays selected.
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackground(getResources().getDrawable(R.drawable.healthwdjk_normaldot));
                // 圆点选中
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackground(getResources().getDrawable(R.drawable.healthwdjk_selectdot));
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
    }

    /**
     * One handler serves every registered view and chooses its action by view id. The
     * detail-dependent cases break early while hspdetailbean is still null.
     */
    private View.OnClickListener listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.back_rl://返回
                    finish();
                    break;
                case R.id.back://返回
                    finish();
                    break;
                case R.id.yyjs_ll://医院介绍
                    // Passes the hospital name and its introduction text to the description
                    // screen.
                    if (hspdetailbean == null) break;
                    Intent intent2 = new Intent(HspDetailActivity.this, HspDescActivity.class);
                    intent2.putExtra("hspname", hspdetailbean.getItemName());
                    intent2.putExtra("hspdesc", hspdetailbean.getHspIntroduce());
                    startActivity(intent2);
                    break;
                case R.id.keshi_ll://科室预约
                    if (hspdetailbean == null) break;
                    // The department button and the appointment button below open the same
                    // department list with the same hospital id and name.
                    Intent intent = new Intent(HspDetailActivity.this, AppointmentDeptlistActivity.class);//机构id
                    intent.putExtra("hspid", hspdetailbean.getId());
                    intent.putExtra("hspname", hspdetailbean.getItemName());
                    startActivity(intent);
                    break;
                case R.id.appointment_ll://预约挂号
                    if (hspdetailbean == null) break;
                    Intent intent4 = new Intent(HspDetailActivity.this, AppointmentDeptlistActivity.class);
                    intent4.putExtra("hspid", hspdetailbean.getId());
                    intent4.putExtra("hspname", hspdetailbean.getItemName());
                    startActivity(intent4);
                    break;
                case R.id.yisheng_ll://名医预约
                    if (hspdetailbean == null) break;
                    // Opens the doctor list with an empty department id, the hospital name in the
                    // "deptname" extra, and the flag "hspdetail".
                    Intent intent3 = new Intent(HspDetailActivity.this, AppointmentDocListActivity.class);
                    intent3.putExtra("hspid", hspdetailbean.getId());
                    intent3.putExtra("deptid", "");
                    intent3.putExtra("deptname", hspdetailbean.getItemName());
                    intent3.putExtra("flag", "hspdetail");
                    startActivity(intent3);
                    break;
                case R.id.address_rl://地图导航
                    // The navigation intent is sent only if the named map package is installed;
                    // otherwise a toast asks the user to install it. The institution address
                    // becomes the keywords parameter of the map URI.
                    if (Utils.isPackageAvilible(HspDetailActivity.this, "com.autonavi.minimap"))
                    {
                        Intent intent1 = new Intent();
                        intent1.setAction("android.intent.action.VIEW");
                        intent1.addCategory("android.intent.category.DEFAULT");
                        Uri uri = Uri.parse("androidamap://poi?sourceApplication=softname&keywords=" + hspdetailbean.getAddress() + "&dev=0");
                        //传递参数android.intent.action.VIEW表示隐式跳转
                        intent1.setData(uri);
                        startActivity(intent1);
                    }
                    else
                    {
                        Utils.show(HspDetailActivity.this, "请下载安装高德地图");
                    }
                    break;
                case R.id.wypj_tv://我要评价
                    // The user id is read from the "userInfo" preferences. When NaNN.isNull
                    // reports it, the login screen opens and this screen finishes; otherwise the
                    // evaluation screen gets the hospital name and id.
                    SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    String usreId = sp.getString("id", null);
                    if (NaNN.isNull(usreId))
                    {//登录过期，重新登录
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                    }
                    else
                    {
                        Intent intent5 = new Intent(HspDetailActivity.this, HspEvaluateActivity.class);
                        intent5.putExtra("hspname", hspdetailbean.getItemName());
                        intent5.putExtra("hspid", hspdetailbean.getId());
                        startActivity(intent5);
                    }
                    break;
                case R.id.share_img://分享
                    // Both share targets send the same download link built from the server root,
                    // not a link to this institution.
                    shareWebPage(Constant.AREA_API_SERVER_ROOT + "/downLoad?userType=1");
                    break;
                case R.id.sharebg_rl:
                    shareWebPage(Constant.AREA_API_SERVER_ROOT + "/downLoad?userType=1");
                    break;
                case R.id.collectionbg_rl:
                // The background area falls through to the icon's case. iscollection decides the
                // action: a collected hospital is cancelled by its region collection id, and any
                // other is collected by the hospital id.
                case R.id.collection_img://收藏
                    if (hspdetailbean != null)
                    {
                        if (iscollection)
                        {
                            cancelcollectionHsp(hspdetailbean.getRegionCollectionId());
                        }
                        else
                        {
                            collectionHsp(hspdetailbean.getId());
                        }
                    }

                    break;
            }
        }
    };


    /**
     * Requests the detail using the "hspid" intent extra and the current user's id. HttpResultFunc
     * handles upstream errors, TransformUtils applies the default schedulers, and
     * ProgressSubscriber shows progress during the request. A flag of "1" shows the server's error
     * text. Any other flag stores the data and then runs setView and setMenulist in that order.
     */
    public void getHspdetail()
    {
        RetrofitManager.createService(UserApiService.class).getHspdetail(getIntent().getStringExtra("hspid"), getUserInfo().getId()).onErrorResumeNext(new HttpResultFunc<>()).compose(TransformUtils.<HspDetailBean>defaultSchedulers()).subscribe(new ProgressSubscriber<HspDetailBean>(new SubscriberOnNextListener<HspDetailBean>()
        {
            @Override
            public void onNext(HspDetailBean hspDetailBean)
            {
                if ("1".equals(hspDetailBean.getFlag()))
                {
                    Utils.show(HspDetailActivity.this, hspDetailBean.getErr());
                }
                else
                {
                    // The data may be null; setView then returns early, and setMenulist hides the
                    // menu area.
                    hspdetailbean = hspDetailBean.getData();
                    setView();
                    setMenulist();
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // Network or mapping failures only log and show a toast, so the screen keeps its
                // default content.
                Log.e("TAG", "失败=" + e.getMessage());
                Utils.show(HspDetailActivity.this, "网络异常");
            }
        }, HspDetailActivity.this, ""));
    }

    /**
     * Sends the user id, the hospital id and a fixed "0" argument. Only flag "1" (error text) and
     * flag "0" (success) are handled; any other flag does nothing.
     */
    public void collectionHsp(String hspid)
    {
        RetrofitManager.createService(UserApiService.class).collectionHspordoc(getUserInfo().getId(), hspid, "0").onErrorResumeNext(new HttpResultFunc<>()).compose(TransformUtils.<PublicBean>defaultSchedulers()).subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>()
        {
            @Override
            public void onNext(PublicBean hspDetailBean)
            {
                if ("1".equals(hspDetailBean.getFlag()))
                {
                    Utils.show(HspDetailActivity.this, hspDetailBean.getErr());
                }
                else if ("0".equals(hspDetailBean.getFlag()))
                {

                    iscollection = true;
                    collection_img.setBackgroundResource(R.mipmap.evaluateservice_xxhuang);
                    // Stores the id returned by the server as the region collection id, so a later
                    // tap can cancel this collection.
                    hspdetailbean.setRegionCollectionId(hspDetailBean.getData());
                    Utils.show(HspDetailActivity.this, "收藏成功");

                }
            }

            @Override
            public void onError(Throwable e)
            {
                Log.e("TAG", "失败=" + e.getMessage());
                Utils.show(HspDetailActivity.this, "网络异常");
            }
        }, HspDetailActivity.this, ""));
    }


    /**
     * The id passed in is the region collection id saved from the detail or from a successful
     * collect. On success only iscollection and the icon change, so the next tap collects again
     * and the server's new id replaces the stored one.
     */
    public void cancelcollectionHsp(String id)
    {
        RetrofitManager.createService(UserApiService.class).cancelcollectionHspordoc(id).onErrorResumeNext(new HttpResultFunc<>()).compose(TransformUtils.<PublicBean>defaultSchedulers()).subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>()
        {
            @Override
            public void onNext(PublicBean hspDetailBean)
            {
                if ("1".equals(hspDetailBean.getFlag()))
                {
                    Utils.show(HspDetailActivity.this, hspDetailBean.getErr());
                }
                else if ("0".equals(hspDetailBean.getFlag()))
                {

                    iscollection = false;
                    collection_img.setBackgroundResource(R.mipmap.evaluateservice_xxhui);
                    Utils.show(HspDetailActivity.this, "取消收藏成功");

                }
            }

            @Override
            public void onError(Throwable e)
            {
                Log.e("TAG", "失败=" + e.getMessage());
                Utils.show(HspDetailActivity.this, "网络异常");
            }
        }, HspDetailActivity.this, ""));
    }


    /**
     * 查询就诊人，按人数决定直接跳转、提示完善信息或选择就诊人
     *
     * @param menurul 跳转后的地址
     */
    public void getFamilydata(final String menurul)
    {
        // Requests the user's common patients with a fixed "1" argument and the second progress
        // subscriber type. A null response is ignored. Flag "1" shows the error text. Otherwise
        // the number of patients decides the next step: none prompts for personal info, exactly
        // one uses the logged-in user's own data, and more than one shows a chooser.
        RetrofitManager.createService(UserApiService.class).getCommonPatient(getUserInfo().getId(), "1").onErrorResumeNext(new HttpResultFunc<>()).compose(TransformUtils.<MyFamilyBean>defaultSchedulers()).subscribe(new ProgressSubscriberdialogtwo<MyFamilyBean>(new SubscriberOnNextListener<MyFamilyBean>()
        {
            @Override
            public void onNext(MyFamilyBean bean)
            {
                if (bean == null)
                {
                    return;
                }
                if ("1".equals(bean.getFlag()))
                {
                    Utils.show(HspDetailActivity.this, bean.getErr());
                }
                else
                {
                    // The list is cleared before it is refilled, so patients from an earlier query
                    // never carry over; an empty or missing data list leaves it empty.
                    fafilylist.clear();
                    if (!ListUtils.isEmpty(bean.getData()))
                    {
                        fafilylist.addAll(bean.getData());
                    }
                    if (fafilylist.size() == 0)
                    {
                        // The submit button opens the personal information screen, and the cancel
                        // button dismisses this prompt.
                        idcardno_dialog_public = new Common_Dialog_Public(HspDetailActivity.this, "请先完善个人信息", new BaseDialogClickListener()
                        {
                            @Override
                            public void onDialogItemClick(View view, Object o)
                            {
                                switch (view.getId())
                                {
                                    case R.id.dialog_submit:
                                        startActivity(new Intent(HspDetailActivity.this, PersonalInformationActivity.class));
                                        break;
                                    case R.id.dialog_cancle:
                                        idcardno_dialog_public.dismiss();
                                        break;
                                }
                            }
                        });
                        idcardno_dialog_public.show();
                    }
                    else if (fafilylist.size() == 1)
                    {
                        // With a single patient, the logged-in user's own id number is checked,
                        // not the list entry's. A blank number leads to the same complete-info
                        // prompt.
                        if (StringUtil.isBlank(getUserInfo().getUserIdNo()))
                        {//未填身份证号
                            idcardno_dialog_public = new Common_Dialog_Public(HspDetailActivity.this, "请先完善个人信息", new BaseDialogClickListener()
                            {
                                @Override
                                public void onDialogItemClick(View view, Object o)
                                {
                                    switch (view.getId())
                                    {
                                        case R.id.dialog_submit:
                                            startActivity(new Intent(HspDetailActivity.this, PersonalInformationActivity.class));
                                            break;
                                        case R.id.dialog_cancle:
                                            idcardno_dialog_public.dismiss();
                                            break;
                                    }
                                }
                            });
                            idcardno_dialog_public.show();
                        }
                        else
                        {//填用户的完整数据
                            Intent intent = new Intent();
                            intent.setClass(HspDetailActivity.this, HttpsWebViewActivity.class);
                            // Query parameters are joined straight onto the menu URL with no
                            // separator added, so the server's URL must already end where a
                            // parameter can start, such as after "?" or "&". The user's name, id
                            // number, phone, card number and card type are sent, plus
                            // terminaltype=android.
                            intent.putExtra("urlAddress", menurul + "name=" + getUserInfo().getUserName() + "&idNo=" + getUserInfo().getUserIdNo() + "&phoneNo=" + getUserInfo().getMobileTel() + "&medicalcardNo=" + getUserInfo().getHealthCardNumber() + "&medicalcardtype=" + getUserInfo().getHealthCardTypeId() + "&terminaltype=android");
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        // With more than one patient, a chooser lists fafilylist. Its
                        // dialog-button callback does nothing, and the item-click callback handles
                        // the choice.
                        common_Dialog_ServiceObject = new Common_Dialog_Myfamily(HspDetailActivity.this, "", fafilylist,
                                new BaseDialogClickListener()
                                {
                                    @Override
                                    public void onDialogItemClick(View view,
                                                                  Object obj)
                                    {

                                    }
                                }, new OnItemClickListener()
                        {//点击item
                            @Override
                            public void onSimpleItemClick(BaseQuickAdapter adapter,
                                                          View view, int position)
                            {
                                MyFamilyDataBean documentoritemdetailslistbean = (MyFamilyDataBean) adapter.getItem(position);
                                // A missing entry or an empty id number closes the chooser and
                                // shows the complete-info prompt instead of opening the URL.
                                if (documentoritemdetailslistbean == null || documentoritemdetailslistbean.getIdNo() == null || "".equals(documentoritemdetailslistbean.getIdNo()))
                                {
                                    common_Dialog_ServiceObject.dismiss();
                                    idcardno_dialog_public = new Common_Dialog_Public(HspDetailActivity.this, "请先完善个人信息", new BaseDialogClickListener()
                                    {
                                        @Override
                                        public void onDialogItemClick(View view, Object o)
                                        {
                                            switch (view.getId())
                                            {
                                                case R.id.dialog_submit:
                                                    startActivity(new Intent(HspDetailActivity.this, PersonalInformationActivity.class));
                                                    break;
                                                case R.id.dialog_cancle:
                                                    idcardno_dialog_public.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                                    idcardno_dialog_public.show();
                                }
                                else
                                {
                                    common_Dialog_ServiceObject.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(HspDetailActivity.this, HttpsWebViewActivity.class);
                                    // Builds the same parameter string as the single-patient case,
                                    // but from the chosen patient's fields, with the patient's
                                    // mobile phone as phoneNo.
                                    intent.putExtra("urlAddress", menurul + "name=" + documentoritemdetailslistbean.getName() + "&idNo=" + documentoritemdetailslistbean.getIdNo() + "&phoneNo=" + documentoritemdetailslistbean.getMobilePhone() + "&medicalcardNo=" + documentoritemdetailslistbean.getHealthCardNumber() + "&medicalcardtype=" + documentoritemdetailslistbean.getHealthCardTypeId() + "&terminaltype=android");
                                    startActivity(intent);
                                }
                            }
                        });
                        common_Dialog_ServiceObject.show();
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // A failed patient query only logs and shows a toast, and no page opens.
                Log.e("TAG", "失败=" + e.getMessage());
                Utils.show(HspDetailActivity.this, "网络异常");
            }
        }, HspDetailActivity.this, ""));
    }
}
