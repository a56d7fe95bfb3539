/*
 * Shows a doctor's profile page, a seven-day schedule header with morning and afternoon rows, and
 * a favourite toggle. onCreate finds the views and fills the local day and half-day lists. It then
 * binds those lists to three grid adapters, wires the click handlers and requests the doctor's
 * details. A successful detail response is kept in bean, and setView copies it into the views and
 * sets iscollection from the collection id. The favourite and review taps do nothing until bean is
 * set; each favourite tap sends a collect or a cancel request, chosen by iscollection.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.adapter.DocDetailDateweekAdapter;
import com.dallerio.basic.adapter.DocDetailpaibanSwAdapter;
import com.dallerio.basic.adapter.DocDetailpaibanXwAdapter;
import com.dallerio.basic.bean.AppointmentDocListWeekBean;
import com.dallerio.basic.bean.DocDetailBean;
import com.dallerio.basic.bean.DocDetailDataBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.NaNN;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.RatingBar;
import com.dallerio.view.dialog.AppointmentPaiban_Dialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 医生主页
 */
public class DocDetailActivity extends ActivitySupport {

    private ImageView head_img, collection_img;
    private TextView docname_tv, docsex_tv, keshijigou_tv, yssc_tv, ysjj_tv,
            wypj_tv, hspname_tv;

    private GridView dateweek_gridview, shangwu_gridview, xiawu_gridview;
    /**
     * Header cells for the date grid: one blank leading cell, then seven entries starting with
     * today, eight in total.
     */
    private List<AppointmentDocListWeekBean> weeklist = new ArrayList<>();
    private AppointmentPaiban_Dialog paiban_dialog;
    /**
     * Formats dates with their time of day; getWeek later reads only the leading yyyy-MM-dd part
     * of these strings.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date date;
    private DocDetailDateweekAdapter weekadapter;
    private DocDetailpaibanSwAdapter swadapter;
    private DocDetailpaibanXwAdapter xwadapter;
    /**
     * The morning and afternoon rows each start with a label cell and are padded to eight entries,
     * matching weeklist's length so the three grids line up column by column.
     */
    private List<String> swlist = new ArrayList<>();
    private List<String> xwlist = new ArrayList<>();
    private RatingBar ratingBar;
    /**
     * True when the doctor is already a favourite; chooses between the cancel and the collect
     * request and is updated only by setView and by successful collect or cancel responses.
     */
    private boolean iscollection = false;
    /**
     * Stays null until getDocdetail gets a response whose flag is not "1", so the click handlers
     * check it before reading doctor fields.
     */
    private DocDetailDataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.docdetail_layout);
        // initData fills the lists before initAdapter hands them to the adapters, and initView
        // runs first so that later steps find non-null views.
        initView();
        initData();
        initAdapter();
        initListener();
        getDocdetail();
    }

    private void initView() {
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("医生主页");
        backImg = findViewById(R.id.backImg);
        ratingBar = findViewById(R.id.ratingbar);
        ratingBar.setClickable(false);

        dateweek_gridview = findViewById(R.id.dateweek_gridview);
        shangwu_gridview = findViewById(R.id.shangwu_gridview);
        xiawu_gridview = findViewById(R.id.xiawu_gridview);

        head_img = findViewById(R.id.head_img);
        docname_tv = findViewById(R.id.docname_tv);
        docsex_tv = findViewById(R.id.docsex_tv);
        keshijigou_tv = findViewById(R.id.keshijigou_tv);
        yssc_tv = findViewById(R.id.yssc_tv);
        ysjj_tv = findViewById(R.id.ysjj_tv);
        wypj_tv = findViewById(R.id.wypj_tv);
        hspname_tv = findViewById(R.id.hspname_tv);

        // The favourite toggle is the view with id share_btn, which is why the click switch
        // handles that id.
        collection_img = findViewById(R.id.share_btn);
    }

    private void initAdapter() {
        weekadapter = new DocDetailDateweekAdapter(this, weeklist);
        dateweek_gridview.setAdapter(weekadapter);

        swadapter = new DocDetailpaibanSwAdapter(this, swlist);
        shangwu_gridview.setAdapter(swadapter);

        xwadapter = new DocDetailpaibanXwAdapter(this, xwlist);
        xiawu_gridview.setAdapter(xwadapter);

    }


    private void initListener() {
        backImg.setOnClickListener(listener);
        wypj_tv.setOnClickListener(listener);

        shangwu_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        xiawu_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        collection_img.setOnClickListener(listener);
    }

    private void showDialog(String yue) {
        paiban_dialog = new AppointmentPaiban_Dialog(this, yue);
        paiban_dialog.show();
    }


    /**
     * One shared handler for the back button, the review link and the favourite toggle, dispatched
     * by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.wypj_tv:
                    // Login is judged by the "id" entry in the private "userInfo" preferences;
                    // when NaNN.isNull reports it as null, the user is sent to LoginActivity and
                    // this screen closes.
                    SharedPreferences userInfo = (SharedPreferences) getSharedPreferences("userInfo", MODE_PRIVATE);
                    String sessionId = userInfo.getString("id", null);
                    if (NaNN.isNull(sessionId)) {
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                    } else if (bean != null) {
                        // Passes the doctor's photo path, name, ID number, title, department,
                        // hospital and doctor id to the review screen as extras.
                        Intent intent = new Intent(DocDetailActivity.this, DocEvaluateActivity.class);
                        intent.putExtra("docurl", bean.getDoctorPhotoUrl());
                        intent.putExtra("docname", bean.getDoctorName());
                        intent.putExtra("idNo", bean.getDoctorIdNo());
                        intent.putExtra("zhicheng", bean.getDoctorTitleName());
                        intent.putExtra("keshi", bean.getRegionDepartmentListName());
                        intent.putExtra("hsp", bean.getRegionHospitalListName());
                        intent.putExtra("docid", bean.getDoctorId());
                        startActivity(intent);
                    }
                    break;
                case R.id.share_btn:
                    if (bean != null) {
                        // Cancelling needs the collection record id, while collecting needs the
                        // doctor id.
                        if (iscollection) {
                            cancelcollectionHsp(bean.getRegionCollectionId());
                        } else {
                            collectionHsp(bean.getDoctorId());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Sends the user id, the doctor code and type "1" to the collect endpoint. Flag "1" shows the
     * server's error text, and flag "0" marks the doctor as a favourite. Any other flag changes
     * nothing.
     */
    public void collectionHsp(String doctorcode) {
        RetrofitManager.createService(UserApiService.class)
                .collectionHspordoc(getUserInfo().getId(), doctorcode, "1")
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean data) {
                        if ("1".equals(data.getFlag())) {
                            Utils.show(DocDetailActivity.this, data.getErr());
                        } else if ("0".equals(data.getFlag())) {
                            iscollection = true;
                            collection_img.setBackgroundResource(R.mipmap.evaluateservice_xxhuang);
                            // Keeps the returned record id so that a later cancel tap in this
                            // session can send it.
                            bean.setRegionCollectionId(data.getData());
                            Utils.show(DocDetailActivity.this, "收藏成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(DocDetailActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    /**
     * Sends the stored collection record id to the cancel endpoint. Flag "0" clears iscollection
     * and greys the icon, so the next tap sends a collect request again.
     */
    public void cancelcollectionHsp(String collectid) {
        RetrofitManager.createService(UserApiService.class)
                .cancelcollectionHspordoc(collectid)
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean data) {
                        if ("1".equals(data.getFlag())) {
                            Utils.show(DocDetailActivity.this, data.getErr());
                        } else if ("0".equals(data.getFlag())) {
                            iscollection = false;
                            collection_img.setBackgroundResource(R.mipmap.evaluateservice_xxhui);
                            Utils.show(DocDetailActivity.this, "取消收藏成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(DocDetailActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    //获取医生详情
    public void getDocdetail() {
        // Reads the doctor id from the "docid" intent extra together with the current user's id.
        // Flag "1" shows the server's error text, and any other flag is treated as success and
        // fills the view.
        RetrofitManager.createService(UserApiService.class)
                .getDocdetail(getIntent().getStringExtra("docid"), getUserInfo().getId())
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<DocDetailBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<DocDetailBean>() {
                    @Override
                    public void onNext(DocDetailBean data) {
                        if ("1".equals(data.getFlag())) {
                            Utils.show(DocDetailActivity.this, data.getErr());
                        } else {
                            bean = data.getData();
                            setView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(DocDetailActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    private void setView() {
        // The response's data can be null, so nothing is drawn in that case.
        if (bean == null) return;
        // The doctor's photo path is joined onto the file base URL Constant.ARE_APP_FILE.
        String photourl = Constant.ARE_APP_FILE + bean.getDoctorPhotoUrl();
        // Picks the placeholder and error image by the sex that Utils.getSexFromIdNo derives from
        // the ID number. "男" gives the male default, any other result gives the female default,
        // and a missing or empty ID number falls back to the male default.
        if (bean.getDoctorIdNo() != null && !"".equals(bean.getDoctorIdNo())) {
            if ("男".equals(Utils.getSexFromIdNo(bean.getDoctorIdNo()))) {
                Glide.with(this).load(photourl).apply(new RequestOptions().bitmapTransform(new CircleCrop()).error(R.mipmap.mandochead).placeholder(R.mipmap.mandochead).skipMemoryCache(true)).into(head_img);
            } else {
                Glide.with(this).load(photourl).apply(new RequestOptions().bitmapTransform(new CircleCrop()).error(R.mipmap.womandochead).placeholder(R.mipmap.womandochead).skipMemoryCache(true)).into(head_img);
            }
        } else {
            Glide.with(this).load(photourl).apply(new RequestOptions().bitmapTransform(new CircleCrop()).error(R.mipmap.mandochead).placeholder(R.mipmap.mandochead).skipMemoryCache(true)).into(head_img);
        }
        docname_tv.setText(bean.getDoctorName());
        docsex_tv.setText(Utils.getSexFromIdNo(bean.getDoctorIdNo()));
        // Title and department share one line, separated by three spaces.
        keshijigou_tv.setText(bean.getDoctorTitleName()+"   "+bean.getRegionDepartmentListName());
        hspname_tv.setText(bean.getRegionHospitalListName());

        ratingBar.setStar(5.0f);
        // A blank speciality or introduction is shown as "暂无" rather than left empty.
        if (StringUtil.isBlank(bean.getDoctorBeGood())) {
            yssc_tv.setText("暂无");
        } else {
            yssc_tv.setText(bean.getDoctorBeGood());
        }
        if (StringUtil.isBlank(bean.getDoctorIntroduction())) {
            ysjj_tv.setText("暂无");
        } else {
            ysjj_tv.setText(bean.getDoctorIntroduction());
        }

        collection_img.setVisibility(View.VISIBLE);
        // A blank collection id means the doctor is not a favourite, and the icon and the flag are
        // set to match.
        if (StringUtil.isBlank(bean.getRegionCollectionId())) {
            collection_img.setBackgroundResource(R.mipmap.evaluateservice_xxhui);
            iscollection = false;
        } else {
            collection_img.setBackgroundResource(R.mipmap.evaluateservice_xxhuang);
            iscollection = true;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {


        // Index 0 of each half-day row is its label, sitting under weeklist's blank leading cell.
        swlist.add("上午");
        xwlist.add("下午");

        AppointmentDocListWeekBean bea = new AppointmentDocListWeekBean();
        bea.setDate("");
        bea.setWeek("");
        weeklist.add(bea);


        // Captured once, so all seven dates are offsets from the same instant.
        date = new Date(System.currentTimeMillis());
        // Index 0 is labelled "今天" and pre-selected, and each later index i is today plus i days,
        // named by getWeek. For example, if today is a Friday, i = 1 gives "周六" and i = 2 gives
        // "周日".
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                AppointmentDocListWeekBean bean = new AppointmentDocListWeekBean();
                bean.setDate(simpleDateFormat.format(date));
                bean.setWeek("今天");
                bean.setIsselect(true);
                weeklist.add(bean);
            } else {
                AppointmentDocListWeekBean bean = new AppointmentDocListWeekBean();
                bean.setDate(simpleDateFormat.format(getNextDay(date, i)));
                bean.setWeek(getWeek(simpleDateFormat.format(getNextDay(date, i))));
                weeklist.add(bean);
            }

            // Each of days 1 to 6 adds one cell to each half-day row, giving seven entries per row
            // after the loop.
            if (i != 0) {
                if (i == 1) {
                    swlist.add("");
                } else if (i == 3) {
                    swlist.add("");
                } else if (i == 6) {
                    swlist.add("");
                } else {
                    swlist.add("");
                }

                if (i == 2) {
                    xwlist.add("");
                } else if (i == 5) {
                    xwlist.add("");
                } else {
                    xwlist.add("");
                }
            }
        }
        // The final cell makes eight entries per row: one label, six from the loop and this one,
        // matching weeklist's one blank cell plus seven days.
        swlist.add("");
        xwlist.add("");
    }

    //获取指定天数之后的日期
    public static Date getNextDay(Date date, int s) {
        // Calendar.add rolls over month and year ends, so Jan 30 plus 3 days gives Feb 2, and a
        // negative count moves backwards.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, s);
        Date d = calendar.getTime();
        return d;
    }

    //日期转星期
    public static String getWeek(String sdate) {
        // 再转换为时间
        Date date = null;
        // The date-only pattern still accepts the "yyyy-MM-dd HH:mm:ss" strings from initData,
        // because parse(String) stops after the date part and ignores the trailing text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // If parsing fails, c keeps the current time, so the result is today's weekday name rather
        // than an empty string.
        Calendar c = Calendar.getInstance();
        try {
            date = dateFormat.parse(sdate);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK 范围 1~7，1=星期日 7=星期六，其他类推
        String week = "";
        // Exactly one of these checks matches the 1 to 7 value, so the result is a single weekday
        // label.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "周日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
        }
        return week;
    }
}
