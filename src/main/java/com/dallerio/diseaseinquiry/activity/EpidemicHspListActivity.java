/*
 * Shows a paged list of hospitals for the disease name passed in the launching intent, with a
 * filter panel and two sort toggles. onCreate binds the views, registers listeners and the list
 * adapter, then requests page 1 and the dictionary of hospital types, grades and ranks. Grid taps
 * only record filter choices in hosp_type, grade and rank; they take effect on the next initDatas
 * call, such as the confirm button, a refresh or a sort tap. A call passing "flag" replaces the
 * shown rows, while load-more passes "" and appends, and all calls share currentpage and orderStr.
 */
package com.dallerio.diseaseinquiry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.activity.HspDetailActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.diseaseinquiry.adapter.ClassAdapter;
import com.dallerio.diseaseinquiry.adapter.EpidemicDiseaseHspListAdapter;
import com.dallerio.diseaseinquiry.adapter.TypeAdapter;
import com.dallerio.diseaseinquiry.bean.CommonConfigDictBean;
import com.dallerio.diseaseinquiry.bean.CommonConfigDictDataHsptypelistBean;
import com.dallerio.diseaseinquiry.bean.CommonConfigDictDataRanklistBean;
import com.dallerio.diseaseinquiry.bean.CommonConfigDictDatagradelistBean;
import com.dallerio.diseaseinquiry.bean.DJBean;
import com.dallerio.diseaseinquiry.bean.DiseaseHspListBean;
import com.dallerio.diseaseinquiry.bean.DiseaseHspListDataListBean;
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

public class EpidemicHspListActivity extends ActivitySupport implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * 1-based page number sent with a page size of "10"; onLoadMore increments it before
     * requesting and a failed load-more decrements it back.
     */
    private int currentpage = 1;
    /**
     * Result of the last successful response, reapplied to the list view when a request fails so
     * the footer state does not change on error.
     */
    private boolean enableLoadMore = true;

    private TextView screen, screen_all, doctor_num, hsp_distance, zkandsq;
    private ImageView backimg;
    private XListView hospitl_listview;
    private GridView hspclass_gridview, hsptype_gridview;
    private Button screen_cancel, screen_sure;
    private EpidemicDiseaseHspListAdapter adapter;

    private List<DiseaseHspListDataListBean> datalist = new ArrayList<DiseaseHspListDataListBean>();
    public static String are = "";
    /**
     * hosp_type has no initializer, so the request made from onCreate passes null for the type
     * until a type cell is tapped.
     */
    private String hosp_type, grade = "", rank = "";
    private Boolean changeedGroup = false;
    private LinearLayout ll_scree;
    private ImageView mzlpaixuxia, mzlpaixushang, julipaixuxia, julipaixushang;
    /**
     * Labels used as the state of the two sort toggles in onClick; each tap moves to the next
     * label and picks the arrow images and sort values from it.
     */
    private String mzlflag = "门诊量", juliflag = "距离";
    private View pop_mengceng;
    private String longitude = "", latitude = "";
    private String clinicSort = "";
    /**
     * Set to "1" in the near-to-far state and "0" in the far-to-near state of the distance toggle;
     * empty until the first distance tap.
     */
    private String distanceOrder = "";

    private TypeAdapter typeadapter;
    private ClassAdapter classadapter;
    private List<CommonConfigDictDataHsptypelistBean> typelist = new ArrayList<CommonConfigDictDataHsptypelistBean>();
    private List<CommonConfigDictDatagradelistBean> classlist = new ArrayList<CommonConfigDictDatagradelistBean>();
    private List<CommonConfigDictDataRanklistBean> denglist = new ArrayList<CommonConfigDictDataRanklistBean>();
    /**
     * Grade-and-rank combinations shown in hspclass_gridview, built by setdj; index 0 is the
     * no-limit entry with empty codes.
     */
    private List<DJBean> DJlist = new ArrayList<DJBean>();
    /**
     * Sent as the order field of every list request; it becomes "distance" on the first distance
     * tap and no branch resets it afterwards.
     */
    private String orderStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epidemic_hspactivity);
        // The coordinates are read once here from MainActivity's static fields, so later
        // reassignments there are not picked up by this screen.
        longitude = MainActivity.longitude;
        latitude = MainActivity.latitude;
        initViews();
        setListner();
        initAdapter();
        // initAdapter must run before this call because the response handler calls
        // adapter.notifyDataSetChanged; "flag" makes the first page replace the empty list.
        initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude + "", latitude + "");
        initTypeandclass();
    }

    private void initViews() {
        are = "全部";
        // title is not declared in this class, so it is inherited from ActivitySupport; it and
        // screen use ids from the com.baidu.ocr.ui resource class, so the layout must contain
        // those ids.
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText(getIntent().getStringExtra("diseaseName"));
        hsptype_gridview = (GridView) findViewById(R.id.hsptype_gridview);
        hspclass_gridview = (GridView) findViewById(R.id.hspclass_gridview);
        zkandsq = (TextView) findViewById(R.id.zkandsq);
        backimg = (ImageView) findViewById(R.id.backImg);
        julipaixuxia = (ImageView) findViewById(R.id.juli_paixu_xia);
        mzlpaixushang = (ImageView) findViewById(R.id.mzl_paixu_shang);
        mzlpaixuxia = (ImageView) findViewById(R.id.mzl_paixu_xia);
        julipaixushang = (ImageView) findViewById(R.id.juli_paixu_shang);
        hospitl_listview = (XListView) findViewById(R.id.hospitl_listview);
        screen = (TextView) findViewById(com.baidu.ocr.ui.R.id.screen);
        screen_all = (TextView) findViewById(R.id.screen_all);
        doctor_num = (TextView) findViewById(R.id.doctor_num);
        hsp_distance = (TextView) findViewById(R.id.hsp_distance);
        ll_scree = (LinearLayout) findViewById(R.id.ll_scree);
        screen_cancel = (Button) findViewById(R.id.screen_cancel);
        screen_sure = (Button) findViewById(R.id.screen_sure);
        pop_mengceng = findViewById(R.id.pop_mengceng);
    }

    private void initAdapter() {
        // The adapter holds the same datalist instance, so initDatas edits that list in place and
        // then notifies; listener is a field initializer and is already set when this runs.
        adapter = new EpidemicDiseaseHspListAdapter(this, datalist, listener);
        hospitl_listview.setAdapter(adapter);
        hospitl_listview.setCanRefreshing(true);
        hospitl_listview.setCanLoading(true);
        hospitl_listview.setXListViewListener(this);
    }

    public void initTypeandclass() {
        // Fetches the dictionary of hospital types, grades and ranks; HttpResultFunc handles
        // upstream errors and ProgressSubscriber delivers the result to onNext or onError.
        RetrofitManager.createService(UserApiService.class).getTypeclass("")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<CommonConfigDictBean>() {
                    @Override
                    public void onNext(CommonConfigDictBean data) {
                        if (data == null) {
                            return;
                        }

                        // A flag of "1" marks a server-side failure whose message is in err;
                        // nothing is added to the lists then.
                        if ("1".equals(data.getFlag())) {
                            Utils.show(EpidemicHspListActivity.this, data.getErr());
                            return;
                        }

                        // The grade and rank lists are only copied when the type list is
                        // non-empty; each call appends to typelist, classlist and denglist without
                        // clearing them.
                        if (data.getData().getHspTypeList().size() != 0) {
                            // Synthetic "不限" entry with an empty item code, placed at index 0 so
                            // that a tap on position 0 maps to no type filter.
                            CommonConfigDictDataHsptypelistBean all = new CommonConfigDictDataHsptypelistBean();
                            all.setIsselect("");
                            all.setItemCode("");
                            all.setItemName("不限");
                            typelist.add(all);
                            typelist.addAll(data.getData().getHspTypeList());
                            classlist.addAll(data.getData().getGradeList());
                            denglist.addAll(data.getData().getRankList());
                            // Drops grade and rank entries named "未评" so they take no part in the
                            // combinations built by setdj.
                            for (int i = 0; i < classlist.size(); i++) {
                                if ("未评".equals(classlist.get(i).getItemName())) {
                                    classlist.remove(i);
                                }
                            }
                            for (int i = 0; i < denglist.size(); i++) {
                                if ("未评".equals(denglist.get(i).getItemName())) {
                                    denglist.remove(i);
                                }
                            }
                            // Selection state is kept as the strings "true" and "false"; only the
                            // synthetic first entry starts selected.
                            for (int i = 0; i < typelist.size(); i++) {
                                if (i == 0) {
                                    typelist.get(i).setIsselect("true");
                                } else {
                                    typelist.get(i).setIsselect("false");
                                }
                            }

                            typeadapter = new TypeAdapter(EpidemicHspListActivity.this, typelist);
                            hsptype_gridview.setAdapter(typeadapter);

                            // setdj is called only after classlist and denglist are filled,
                            // because it builds its cells from both.
                            setdj();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(EpidemicHspListActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    /**
     * Builds the grade-by-rank grid: a no-limit first cell, then one cell per pair, except that
     * grades other than "三级" skip ranks named "特等". Example: grades "三级" and one other, ranks R1,
     * R2 and "特等" give 1 + 3 + 2 = 6 cells.
     */
    public void setdj() {
        // The no-limit text is split across the grade and rank name fields, with empty codes for
        // both so a tap on it clears the filters.
        DJBean djbean = new DJBean();
        djbean.setJitemCode("");
        djbean.setJitemName("不");
        djbean.setDitemCode("");
        djbean.setDitemName("限");
        djbean.setIsselect("true");
        DJlist.add(djbean);
        for (int i = 0; i < classlist.size(); i++) {
            for (int j = 0; j < denglist.size(); j++) {
                DJBean bean = new DJBean();
                if ("三级".equals(classlist.get(i).getItemName())) {
                    bean.setJitemCode(classlist.get(i).getItemCode());
                    bean.setJitemName(classlist.get(i).getItemName());
                    bean.setDitemCode(denglist.get(j).getItemCode());
                    bean.setDitemName(denglist.get(j).getItemName());
                    bean.setIsselect("false");
                    DJlist.add(bean);
                } else if (!"特等".equals(denglist.get(j).getItemName())) {
                    bean.setJitemCode(classlist.get(i).getItemCode());
                    bean.setJitemName(classlist.get(i).getItemName());
                    bean.setDitemCode(denglist.get(j).getItemCode());
                    bean.setDitemName(denglist.get(j).getItemName());
                    bean.setIsselect("false");
                    DJlist.add(bean);
                }
            }
        }
        Log.e("TAG", "djlist大小==" + DJlist.size());
        if (DJlist.size() > 0) {
            // Each call appends to DJlist, and the adapter is given the same list instance that
            // the click handler indexes by position.
            classadapter = new ClassAdapter(this, DJlist);
            hspclass_gridview.setAdapter(classadapter);
        } else {
            Utils.show(this, "医院等级获取失败！");
        }
    }

    /**
     * Requests one page of hospitals for the intent's disease name using the given filters,
     * orderStr, currentpage and a page size of "10". A flag of "flag" means replace the list; any
     * other value means append. The parameters rank, distanceOrder, longitude and latitude shadow
     * the fields of the same name.
     */
    public void initDatas(final String flag, String hositType, String rank,
                          String grage, String distanceOrder, String longitude, String latitude) {
        RetrofitManager.createService(UserApiService.class)
                .getHsplistbydisease(getIntent().getStringExtra("diseaseName"), hositType, rank, grage, "ORG_CODE_PLACEHOLDER"
                        , orderStr, distanceOrder, longitude, latitude, currentpage + "", "10")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<DiseaseHspListBean>() {
                    @Override
                    public void onNext(DiseaseHspListBean data) {
                        if (data == null) {
                            return;
                        }
                        if ("flag".equals(flag)) {
                            // Clearing happens only once the response arrives, so the old rows
                            // stay visible while a refresh or re-sort is loading.
                            datalist.clear();
                        }
                        // Load-more stays enabled when a successful page holds 10 or more rows.
                        // Example: flag "0" with 7 rows gives false, which hides further loading.
                        // It also stays enabled when the flag is not "0" or the data part is
                        // missing.
                        enableLoadMore = data == null
                                || !"0".equals(data.getFlag())
                                || data.getData() == null
                                || data.getData().getDataList().size() >= 10;
                        hospitl_listview.setCanLoading(enableLoadMore);
                        hospitl_listview.stopRefreshAndLoading();
                        // A server error shows its message and notifies the adapter before
                        // returning, so the list view matches the rows kept in datalist.
                        if ("1".equals(data.getFlag())) {
                            Utils.show(EpidemicHspListActivity.this, data.getErr());
                            // After a "flag" request the list was already cleared above, so this
                            // notify shows the empty state together with the error message.
                            adapter.notifyDataSetChanged();
                            enableLoadMore = false;
                            return;
                        }
                        // A null or empty data list adds no rows, but the adapter is still
                        // notified below so a cleared list is redrawn.
                        if (data.getData() != null && !ListUtils.isEmpty(data.getData().getDataList())) {
                            datalist.addAll(data.getData().getDataList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // enableLoadMore still holds the value from the last successful response,
                        // so a failure leaves the footer as it was.
                        hospitl_listview.setCanLoading(enableLoadMore);
                        hospitl_listview.stopRefreshAndLoading();
                        // Only append requests roll the page back, so the next load-more asks for
                        // the same page again; a replace request already set currentpage to 1.
                        if (!"flag".equals(flag)) {
                            currentpage--;
                        }
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(EpidemicHspListActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 with the current filters and sort, and replaces the
        // rows.
        currentpage = 1;
        initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude + "",
                latitude + "");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; initDatas' onError undoes this if the request
        // fails.
        currentpage++;
        initDatas("", hosp_type, rank, grade, distanceOrder, longitude + "",
                latitude + "");
    }

    protected void setListner() {

        screen.setOnClickListener(this);
        zkandsq.setOnClickListener(this);
        screen_cancel.setOnClickListener(this);
        screen_sure.setOnClickListener(this);
        screen_all.setOnClickListener(this);
        backimg.setOnClickListener(this);
        doctor_num.setOnClickListener(this);
        hsp_distance.setOnClickListener(this);
        // The overlay uses the listener field rather than this activity, so its clicks go to the
        // same handler as list row clicks.
        pop_mengceng.setOnClickListener(listener);

        hsptype_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position 0 is the synthetic no-limit entry, so it clears the type code. The
                // choice is only stored here, and no request is made until screen_sure is pressed.
                if (position == 0) {
                    hosp_type = "";
                } else {
                    hosp_type = typelist.get(position).getItemCode();
                }
                for (int i = 0; i < typelist.size(); i++) {
                    if (i == position) {
                        typelist.get(i).setIsselect("true");
                    } else {
                        typelist.get(i).setIsselect("false");
                    }
                }
                typeadapter.notifyDataSetChanged();
            }
        });

        hspclass_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Position 0 clears both grade and rank; any other cell sets both codes from one
                // DJBean, so grade and rank always change together.
                if (position == 0) {
                    grade = "";
                    rank = "";
                } else {
                    grade = DJlist.get(position).getJitemCode();
                    rank = DJlist.get(position).getDitemCode();
                }
                for (int i = 0; i < DJlist.size(); i++) {
                    if (i == position) {
                        DJlist.get(i).setIsselect("true");
                    } else {
                        DJlist.get(i).setIsselect("false");
                    }
                }
                classadapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the filter panel together with the dimming overlay; cancel, the overlay and
            // confirm all hide both again.
            case com.baidu.ocr.ui.R.id.screen: {
                ll_scree.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.screen_cancel: {
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            }
            // Applies the filter choices made in the grids by reloading from page 1 and replacing
            // the rows, then closes the panel.
            case R.id.screen_sure: {
                currentpage = 1;
                initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude
                        + "", latitude + "");
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            }
            case R.id.backImg:
                finish();
                break;
            // Cycles the visit-count label: the initial label goes to ascending, then it
            // alternates between descending and ascending and never returns to the initial label.
            // Each tap resets to page 1, swaps the arrow images and reloads with "flag".
            case R.id.doctor_num: {
                currentpage = 1;
                if (mzlflag.equals("门诊量")) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.mipmap.shaixuan_lan_shang);
                    mzlpaixuxia.setBackgroundResource(R.mipmap.paixu_xia_hui);
                    clinicSort = "asc";
                    initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude + "", latitude + "");
                } else if (mzlflag.equals("体检量由少到多")) {
                    mzlflag = "体检量由多到少";
                    mzlpaixushang.setBackgroundResource(R.mipmap.paixu_shang_hui);
                    mzlpaixuxia.setBackgroundResource(R.mipmap.shaixuan_lan_xia);
                    clinicSort = "desc";
                    initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude + "", latitude + "");
                } else if (mzlflag.equals("体检量由多到少")) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.mipmap.shaixuan_lan_shang);
                    mzlpaixuxia.setBackgroundResource(R.mipmap.paixu_xia_hui);
                    clinicSort = "asc";
                    initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude + "", latitude + "");
                }
                break;
            }
            // Cycles the distance label: the first tap gives distanceOrder "1" and orderStr
            // "distance", later taps alternate between "0" and "1". Each tap resets to page 1 and
            // reloads, replacing the rows.
            case R.id.hsp_distance: {
                currentpage = 1;
                if (juliflag.equals("距离")) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.mipmap.shaixuan_lan_shang);
                    julipaixuxia.setBackgroundResource(R.mipmap.paixu_xia_hui);
                    distanceOrder = "1";
                    orderStr = "distance";
                    initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude + "", latitude + "");
                } else if (juliflag.equals("距离由近到远")) {
                    juliflag = "距离由远到近";
                    julipaixushang.setBackgroundResource(R.mipmap.paixu_shang_hui);
                    julipaixuxia.setBackgroundResource(R.mipmap.shaixuan_lan_xia);
                    distanceOrder = "0";
                    orderStr = "distance";
                    initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude + "", latitude + "");
                } else if (juliflag.equals("距离由远到近")) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.mipmap.shaixuan_lan_shang);
                    julipaixuxia.setBackgroundResource(R.mipmap.paixu_xia_hui);
                    // The third state can only be reached through the first, so orderStr is
                    // already "distance" when this branch runs.
                    distanceOrder = "1";
                    initDatas("flag", hosp_type, rank, grade, distanceOrder, longitude + "", latitude + "");
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Shared handler for list row taps, set through the adapter, and for overlay taps, told apart
     * by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_rl: {
                    // The row's tag must hold its Integer index into datalist for this cast and
                    // the lookup below to work.
                    int position = (int) v.getTag();
                    Intent intent = new Intent(EpidemicHspListActivity.this, HspDetailActivity.class);
                    // The hospital id of the tapped row is passed to HspDetailActivity under the
                    // "hspid" extra.
                    intent.putExtra("hspid", datalist.get(position).getHspId());
                    startActivity(intent);
                    break;
                }
                // Tapping the dimmed overlay closes the panel like cancel, leaving the stored grid
                // choices unapplied until confirm.
                case R.id.pop_mengceng: {
                    ll_scree.setVisibility(View.GONE);
                    pop_mengceng.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };
}
