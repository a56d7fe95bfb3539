/*
 * Lets the user pick a blood pressure reading and a measurement time from wheel pickers and posts
 * the reading to the server. onCreate builds the views and click handlers, then starts a worker
 * thread with its own Looper; that thread fills the wheel and date lists and signals mHandler,
 * which binds the lists to the wheels on the main thread. The time dialog's submit and cancel
 * buttons are routed back into the same click listener. Saving first checks that systolic exceeds
 * diastolic, then builds a JSON array of three items for the record request.
 */
package com.dallerio.healthmonitor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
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

public class BloodpressureEntryActivity extends ActivitySupport {

    private WheelView shousuoyawheelview;// 收缩压
    private WheelView shuzhangyawheelview;// 舒张压
    private WheelView xinlvwheelview;// 心率
    private WheelView tianchongleftview;//  左侧填充
    private WheelView tianchongrightview;//  右侧填充

    private TextView save_tv;
    private TextView testtime_tv;//时间

    /**
     * Filled by initData: the systolic and diastolic lists hold "20 mmHg" to "200 mmHg" (181 items
     * each), and the heart rate list holds "1 bpm" to "199 bpm"; initData adds nothing to
     * tianchonglist.
     */
    private List<String> weightzhengshulist = new ArrayList<>();// 收缩压的数据
    private List<String> weightxiaoshulist = new ArrayList<>();// 舒张压的数据
    private List<String> weightdanweilist = new ArrayList<>();// 心率的数据
    private List<String> tianchonglist = new ArrayList<>();// 填充的数据


    /**
     * Parallel to datelist, index for index: the same 30 days in full "yyyy-MM-dd HH:mm" form plus
     * the weekday, so a short dialog label can be mapped back to a full date.
     */
    private List<String> zongdatelist = new ArrayList<>();// yyyy-MM-dd HH:mm 格式的时间
    private SimpleDateFormat sj = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Date date = new Date(System.currentTimeMillis());
    /**
     * Both start as the same timestamp, but getDate steps currenttoday back one day per call, so
     * only defaulttime keeps the opening time shown in testtime_tv.
     */
    private String currenttoday = sj.format(date);
    private String defaulttime = sj.format(date);
    /**
     * Shared by getDate, which resets it from currenttoday on every call.
     */
    private Calendar calendar = Calendar.getInstance();
    private Common_Dialog_selectyear_Public common_dialog_public;
    private List<String> datelist = new ArrayList<>();
    private List<String> hourlist = new ArrayList<>();
    private List<String> minutelist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodpressureentry_layout);


        initView();
        initListener();

        // The list building runs off the main thread; the Handler made here posts runnable to this
        // thread's new Looper, and runnable quits that Looper when done so the thread can end.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                new Handler().post(runnable);
                Looper.loop();
            }
        }.start();

    }

    private void initView() {
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("血压录入");
        backImg = findViewById(R.id.backImg);
        shousuoyawheelview = findViewById(R.id.shousuoyawheelview);
        shuzhangyawheelview = findViewById(R.id.shuzhangyawheelview);
        xinlvwheelview = findViewById(R.id.xinlvwheelview);
        tianchongleftview = findViewById(R.id.tianchongleftview);
        tianchongrightview = findViewById(R.id.tianchongrightview);
        save_tv = findViewById(R.id.save_tv);
        testtime_tv = findViewById(R.id.testtime_tv);
        testtime_tv.setText(defaulttime);
    }

    private void initAdapter() {   // 初始化adapter
        shousuoyawheelview.setItems(weightzhengshulist);
        shuzhangyawheelview.setItems(weightxiaoshulist);
        xinlvwheelview.setItems(weightdanweilist);
        tianchongleftview.setItems(tianchonglist);
        tianchongrightview.setItems(tianchonglist);

        // Index 3 preselects "23 mmHg" on both pressure wheels and "4 bpm" on the heart rate
        // wheel, because the lists start at 20 and 1.
        shousuoyawheelview.setSeletion(3); // 默认选中position
        shuzhangyawheelview.setSeletion(3);
        xinlvwheelview.setSeletion(3);

    }


    private void initListener() {
        backImg.setOnClickListener(listener);
        testtime_tv.setOnClickListener(listener);
        save_tv.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.testtime_tv:
                    // The dialog's own item callback does nothing; its submit and cancel buttons
                    // are instead set to this listener, which handles them through the
                    // dialog_submit and dialog_cancle cases below.
                    common_dialog_public = new Common_Dialog_selectyear_Public(BloodpressureEntryActivity.this, new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View view, Object obj) {
                            switch (view.getId()) {
                            }
                        }
                    }, datelist, hourlist, minutelist, tianchonglist);
                    common_dialog_public.show();
                    common_dialog_public.dialog_submit.setOnClickListener(listener);
                    common_dialog_public.dialog_cancle.setOnClickListener(listener);
                    break;
                case R.id.dialog_cancle:
                    common_dialog_public.dismiss();
                    break;
                case R.id.dialog_submit:
                    // Finds the full date whose month-day plus characters 16 to 20 (the space and
                    // the start of the weekday suffix) equals the selected dialog label, which
                    // datelist built as "MM-dd weekday".
                    for (int i = 0; i < zongdatelist.size(); i++) {
                        if (common_dialog_public.date_wheelview.getSeletedItem().equals(zongdatelist.get(i).substring(5, 10) + zongdatelist.get(i).substring(16, 20))) {
                            Log.e("TAG", "相同");
                            // Keeps "yyyy-MM-dd" from the matched entry and takes the first two
                            // characters of the hour and minute items, so "08 时" and "05 分" give
                            // "yyyy-MM-dd 08:05".
                            testtime_tv.setText(zongdatelist.get(i).substring(0, 10) + " " + common_dialog_public.hour_wheelview.getSeletedItem().substring(0, 2) + ":" + common_dialog_public.minute_wheelview.getSeletedItem().substring(0, 2));
                        }
                    }
                    common_dialog_public.dismiss();

                    break;
                case R.id.save_tv:
                    // Removing the last five characters strips " mmHg", so "120 mmHg" parses as
                    // 120; a systolic value at or below the diastolic one stops the save with a
                    // message.
                    if (Integer.parseInt(shousuoyawheelview.getSeletedItem().substring(0, shousuoyawheelview.getSeletedItem().length() - 5)) <= Integer.parseInt(shuzhangyawheelview.getSeletedItem().substring(0, shuzhangyawheelview.getSeletedItem().length() - 5))) {
                        Utils.show(BloodpressureEntryActivity.this, "收缩压不能小于等于舒张压");
                        return;
                    }
                    saveData();
                    break;
            }
        }
    };


    private void saveData() {
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        JSONObject jo2 = new JSONObject();
        JSONObject jo3 = new JSONObject();

        // A JSONException is only printed, and the three objects are still appended, possibly
        // incomplete.
        try {
            jo.put("itemName", "收缩压");
            jo.put("itemPeriodTime", "");
            jo.put("itemUnti", "mmHg");
            jo.put("itemValue", shousuoyawheelview.getSeletedItem().substring(0, shousuoyawheelview.getSeletedItem().length() - 5));

            jo2.put("itemName", "舒张压");
            jo2.put("itemPeriodTime", "");
            jo2.put("itemUnti", "mmHg");
            jo2.put("itemValue", shuzhangyawheelview.getSeletedItem().substring(0, shuzhangyawheelview.getSeletedItem().length() - 5));

            jo3.put("itemName", "心率");
            jo3.put("itemPeriodTime", "");
            jo3.put("itemUnti", "bpm");
            // Heart rate items end in " bpm", so four characters are removed instead of five,
            // giving "72 bpm" as "72".
            jo3.put("itemValue", xinlvwheelview.getSeletedItem().substring(0, xinlvwheelview.getSeletedItem().length() - 4));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ja.put(jo);
        ja.put(jo2);
        ja.put(jo3);

        Log.e("TAG", "json串=" + ja.toString());
        // The reading is sent with type "3", the same type BloodpressureRecordActivity lists, and
        // the text in testtime_tv is used as the measurement time.
        RetrofitManager.createService(UserApiService.class).addRecord("3", getUserInfo().getId(), testtime_tv.getText().toString(), "0", "", "", ja.toString())
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean bean) {

                        // Flag "1" shows the server's error text, and flag "0" means success; any
                        // other flag shows nothing.
                        if ("1".equals(bean.getFlag())) {
                            Utils.show(BloodpressureEntryActivity.this, bean.getErr());
                        } else if ("0".equals(bean.getFlag())) {
                            Utils.show(BloodpressureEntryActivity.this, "保存成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(BloodpressureEntryActivity.this, "网络异常");
                    }
                }, this, ""));
    }


    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Runs on the worker thread; message what=1 tells mHandler that the lists are ready
            // for initAdapter.
            try {
                initData();
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Looper.myLooper().quit();
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so handleMessage, and with it
     * initAdapter, runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Log.e("TAG", "数据填充完毕");
                initAdapter();
            }
        }
    };

    private void initData() {
        for (int i = 20; i < 201; i++) {
            weightzhengshulist.add(i + " mmHg");
        }

        for (int i = 20; i < 201; i++) {
            weightxiaoshulist.add(i + " mmHg");
        }

        for (int i = 1; i < 200; i++) {
            weightdanweilist.add(i + " bpm");
        }

        // Today comes first, then 29 earlier days from getDate in descending order, giving 30
        // entries in both datelist and zongdatelist.
        datelist.add(currenttoday.substring(5, 10) + " " + Utils.getWeek(currenttoday));
        zongdatelist.add(currenttoday + " " + Utils.getWeek(currenttoday));
        for (int i = 0; i < 29; i++) {
            datelist.add(getDate());
        }

        // Hours 01 to 23 come first, and "00 时" is appended last, for 24 entries.
        for (int i = 1; i < 24; i++) {
            if (i < 10) {
                hourlist.add("0" + i + " 时");
            } else {
                hourlist.add(i + " 时");
            }
        }
        hourlist.add("00 时");
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutelist.add("0" + i + " 分");
            } else {
                minutelist.add(i + " 分");
            }
        }
    }

    /**
     * Each call moves currenttoday one day back and returns that day. It also appends the full
     * form to zongdatelist, so repeated calls walk backwards day by day and keep both lists
     * aligned.
     */
    private String getDate() {
        // 前一天的日期
        Date d = null;
        try {
            d = sj.parse(currenttoday);    //当前日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(d);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Log.e("TAG", "时间===" + sj.format(calendar.getTime()) + " " + Utils.getWeek(sj.format(calendar.getTime())));
        currenttoday = sj.format(calendar.getTime());
        zongdatelist.add(sj.format(calendar.getTime()) + " " + Utils.getWeek(sj.format(calendar.getTime())));
        return sj.format(calendar.getTime()).substring(5, 10) + " " + Utils.getWeek(sj.format(calendar.getTime()));
    }

}
