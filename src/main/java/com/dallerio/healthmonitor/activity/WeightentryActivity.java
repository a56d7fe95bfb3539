/*
 * Lets the user pick a body weight on wheels and a measurement time in a dialog, then posts it as
 * a one-item record. onCreate wires the views, then starts a short-lived background looper thread
 * that runs initData to fill the wheel and dialog lists. A message to mHandler then hands those
 * lists to the wheels on the main thread in initAdapter. The time text starts as the current
 * minute and can be replaced from the dialog. saveData reads that text and the two weight wheels,
 * and on a success flag copies the height and sex intent extras into the userInfo preferences.
 */
package com.dallerio.healthmonitor.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;
import com.dallerio.view.WheelView;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_selectyear_Public;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *录入体重
 */
public class WeightentryActivity extends ActivitySupport {
    /**
     * Integer, decimal and unit wheels for the weight, plus two side wheels that both show
     * tianchonglist.
     */
    private WheelView weightzhegnshuwheelview, weightxiaoshuwheelview,
            weightdanweiwheelview, tianchongleftview, tianchongrightview;
    private List<String> weightzhengshulist = new ArrayList<>();
    private List<String> weightxiaoshulist = new ArrayList<>();
    private List<String> weightdanweilist = new ArrayList<>();
    private List<String> tianchonglist = new ArrayList<>();

    /**
     * Full entries of the form yyyy-MM-dd HH:mm, a space and the week text, kept index-aligned
     * with datelist; dialog submit uses them to recover the year that the short wheel labels drop.
     */
    private List<String> zongdatelist = new ArrayList<>();

    private TextView testtime_tv, save_tv;//测试时间,保存
    /**
     * One shared formatter for every stored date string, so the fixed substring offsets used
     * elsewhere (5-10 for MM-dd, 0-10 for the full date) depend on this layout.
     */
    private SimpleDateFormat sj = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Date date = new Date(System.currentTimeMillis());
    /**
     * Starts as now, but each getDate call moves it back one day, so after initData it holds the
     * earliest date offered.
     */
    private String currenttoday = sj.format(date);//当前系统时间
    private String defaulttime = sj.format(date);//当前时间，测量时间默认当前时间
    private Common_Dialog_selectyear_Public common_dialog_public;

    private Calendar calendar = Calendar.getInstance();
    /**
     * Short labels for the dialog's date wheel, in the form MM-dd, a space and the week text, with
     * today first and then older days.
     */
    private List<String> datelist = new ArrayList<>();
    /**
     * Hours run 01 through 23 and then 00, each with the 时 suffix, so the first two characters are
     * always the hour digits.
     */
    private List<String> hourlist = new ArrayList<>();//小时
    private List<String> minutelist = new ArrayList<>();//分钟
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weightentry_layout);
        initView();
        initListener();
        // The thread prepares a looper, posts runnable to it and asks it to quit safely before
        // looping, so loop() still runs the already-due runnable, then returns and the thread
        // ends.
        new Thread() {
            public void run() {
                //在子线程中准备数据，完成后通过mHandler通知主线程
                Looper.prepare();
                new Handler().post(runnable);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }
    private void initView() {
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("体重录入");
        backImg = findViewById(R.id.backImg);
        weightzhegnshuwheelview = findViewById(R.id.weightzhegnshuwheelview);
        weightxiaoshuwheelview = findViewById(R.id.weightxiaoshuwheelview);
        weightdanweiwheelview = findViewById(R.id.weightdanweiwheelview);
        tianchongleftview = findViewById(R.id.tianchongleftview);
        tianchongrightview = findViewById(R.id.tianchongrightview);
        save_tv = findViewById(R.id.save_tv);
        // Consuming every touch keeps the single kg item from being scrolled.
        weightdanweiwheelview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //注销Touch事件
                return true;
            }
        });
        testtime_tv = findViewById(R.id.testtime_tv);
        testtime_tv.setText(defaulttime);

    }
    /**
     * Runs on the main thread only after initData has finished. Index 49 of the integer list is
     * 50, so the wheels open at 50 and .0.
     */
    private void initAdapter() {
        weightzhegnshuwheelview.setItems(weightzhengshulist);
        weightxiaoshuwheelview.setItems(weightxiaoshulist);
        weightdanweiwheelview.setItems(weightdanweilist);
        tianchongleftview.setItems(tianchonglist);
        tianchongrightview.setItems(tianchonglist);
        weightzhegnshuwheelview.setSeletion(49);
        weightxiaoshuwheelview.setSeletion(0);
    }
    private void initListener() {
        backImg.setOnClickListener(listener);
        testtime_tv.setOnClickListener(listener);
        save_tv.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.save_tv:
                    saveData();
                    break;
                case R.id.testtime_tv:
                    // A new dialog is built on every tap from the lists prepared in initData. Its
                    // submit and cancel buttons are routed back into this same listener, which is
                    // why their ids appear as cases below.
                    common_dialog_public = new Common_Dialog_selectyear_Public(WeightentryActivity.this, new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object obj) {
                            v.getId();
                        }
                    }, datelist, hourlist, minutelist, tianchonglist);
                    common_dialog_public.show();
                    common_dialog_public.dialog_submit.setOnClickListener(listener);
                    common_dialog_public.dialog_cancle.setOnClickListener(listener);
                    break;
                case R.id.dialog_submit:
                    // Rebuilds each full entry's label from characters 5-9 (MM-dd) and 16-19 (the
                    // space and the leading week characters) and compares it with the selected
                    // date item. On a match it writes that entry's yyyy-MM-dd plus the first two
                    // characters of the hour and minute items, so hour 07 时 and minute 05 分 give
                    // 07:05. If nothing matches, the text is left unchanged.
                    for(int i=0;i<zongdatelist.size();i++) {
                        if (common_dialog_public.date_wheelview.getSeletedItem().equals(zongdatelist.get(i).substring(5, 10) + zongdatelist.get(i).substring(16, 20))) {
                            Log.e("TAG", "相同");
                            testtime_tv.setText(zongdatelist.get(i).substring(0, 10) + " " + common_dialog_public.hour_wheelview.getSeletedItem().substring(0, 2) + ":" + common_dialog_public.minute_wheelview.getSeletedItem().substring(0, 2));
                        }
                    }
                    common_dialog_public.dismiss();

                    break;
                case R.id.dialog_cancle:
                    common_dialog_public.dismiss();
                    break;
            }
        }
    };
    /**
     * 保存
     */
    private void saveData() {
        // Builds a one-element JSON array. itemValue joins the two wheel labels, so 72 and .5 give
        // 72.5, and the unit is fixed to kg.
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {

            object.put("itemName", "体重");
            object.put("itemPeriodTime", "");
            object.put("itemUnti", "kg");
            object.put("itemValue", weightzhegnshuwheelview.getSeletedItem() + weightxiaoshuwheelview.getSeletedItem());//itemValue

        } catch (JSONException e) {
            e.printStackTrace();
        }

        array.put(object);

        // The measurement time is sent exactly as shown in testtime_tv, and sex and height come
        // straight from the launching intent's extras.
        RetrofitManager.createService(UserApiService.class)
                .addRecord("2", getUserInfo().getId(), testtime_tv.getText().toString(), "0", getIntent().getStringExtra("sex"), getIntent().getStringExtra("height"), array.toString())
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean conDictBean) {
                        // Flag 1 shows the server's err text. Flag 0 reports success and stores
                        // the same height and sex extras in userInfo. Any other flag shows
                        // nothing.
                        if ("1".equals(conDictBean.getFlag())) {
                            Utils.show(WeightentryActivity.this, conDictBean.getErr());
                        } else if ("0".equals(conDictBean.getFlag())) {
                            Utils.show(WeightentryActivity.this, "保存成功");
                            SharedPreferences.Editor sp = getSharedPreferences("userInfo",Context.MODE_PRIVATE).edit();
                            sp.putString("healthHeight",getIntent().getStringExtra("height"));
                            sp.putString("healthSexCode",getIntent().getStringExtra("sex"));
                            sp.commit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(WeightentryActivity.this, "网络异常");
                    }
                }, WeightentryActivity.this, ""));

    }
    /**
     * Runs on the background looper thread: it fills the lists, then messages the main thread. If
     * initData throws, no message is sent and the wheels get no items.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                initData();
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created with the no-argument constructor during construction on the main thread, so it is
     * bound to the main looper and handleMessage runs there. Only what 1 is acted on.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("TAG", "数据填充完毕");
                    initAdapter();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * The integer wheel gets 1 to 300 and the decimal wheel .0 to .9. The date lists start with
     * today, and each of the 29 getDate calls appends the previous day, giving 30 days. Both date
     * lists grow in step, so their indices match.
     */
    private void initData() {
        for (int i = 1; i < 301; i++) {
            weightzhengshulist.add(i + "");
        }
        for (int i = 0; i < 10; i++) {
            weightxiaoshulist.add("." + i);
        }
        weightdanweilist.add("kg");
        datelist.add(currenttoday.substring(5, 10)+" "+Utils.getWeek(currenttoday) );
        zongdatelist.add(currenttoday+" "+Utils.getWeek(currenttoday));
        for (int i = 0; i < 29; i++) {
            datelist.add(getDate());
        }
        for (int i = 1; i < 24; i++) {
            if(i<10){
                hourlist.add("0"+i+" 时");
            }else{
                hourlist.add(i+" 时");
            }
        }
        // Midnight is added last, after 23.
        hourlist.add("00 时");

        for(int i=0;i<60;i++){
            if(i<10){
                minutelist.add("0"+i+" 分");
            }else {
                minutelist.add(i + " 分");
            }
        }
    }
    /**
     * Parses currenttoday, steps it back one day through the shared calendar and writes it back,
     * so the next call lands one day earlier with the time of day kept. It appends the full entry
     * to zongdatelist and returns the short MM-dd and week label. Calendar handles month ends, so
     * stepping back from 03-01 gives the last day of February.
     */
    private String getDate(){

        java.util.Date date=null;
        try {
            date = sj.parse(currenttoday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        Log.e("TAG","时间==="+sj.format(calendar.getTime())+" "+ Utils.getWeek(sj.format(calendar.getTime())));
        currenttoday=sj.format(calendar.getTime());
        zongdatelist.add(sj.format(calendar.getTime())+" "+ Utils.getWeek(sj.format(calendar.getTime())));
        return sj.format(calendar.getTime()).substring(5,10)+" "+ Utils.getWeek(sj.format(calendar.getTime()));
    }
}
