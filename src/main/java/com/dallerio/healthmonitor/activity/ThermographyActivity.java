/*
 * Lets the user pick a body temperature and a measurement time with wheel pickers, then posts them
 * as a one-item JSON record. onCreate binds the views and click handlers. A worker thread then
 * fills the picker lists and messages mHandler, which attaches them to the wheels on the main
 * thread, so the wheels stay empty until that message arrives. The time dialog shows short day
 * labels from datelist. Its confirm button is routed back to this activity's listener, which maps
 * the chosen label to a full date through zongdatelist. saveData reads the two temperature wheels
 * and the time text at the moment save is tapped.
 */
package com.dallerio.healthmonitor.activity;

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

public class ThermographyActivity extends ActivitySupport {

    private WheelView wenduzhegnshuwheelview;
    private WheelView wenduxiaoshuwheelview;
    private WheelView wendudanweiwheelview;
    private WheelView tianchongleftview;
    private WheelView tianchongrightview;
    private TextView testtime_tv;
    private TextView save_tv;

    private Common_Dialog_selectyear_Public common_dialog_public;

    /**
     * Picker contents, filled once by initData on the worker thread: whole degrees, tenths, the
     * unit, and the date, hour and minute labels.
     */
    private List<String> dushuzhengshulist = new ArrayList<>();
    private List<String> dushuxiaoshulist = new ArrayList<>();
    private List<String> dushudanweilist = new ArrayList<>();
    private List<String> tianchonglist = new ArrayList<>();
    /**
     * Full date-time-plus-weekday strings in the same order as datelist, used to turn a selected
     * short label back into a full date.
     */
    private List<String> zongdatelist = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Date date = new Date(System.currentTimeMillis());
    /**
     * Working date string. initData starts from it and each getDate call moves it back one day, so
     * after initData it no longer holds the start time.
     */
    private String currenttoday = dateFormat.format(date);
    /**
     * Separate copy of the start time, shown as the default measurement time.
     */
    private String defaulttime = dateFormat.format(date);
    private Calendar calendar = Calendar.getInstance();
    private List<String> datelist = new ArrayList<>();
    private List<String> hourlist = new ArrayList<>();
    private List<String> minutelist = new ArrayList<>();

    /**
     * Created with the activity, so it is bound to the main thread's looper and runs initAdapter
     * there once the worker sends message 1.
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

    /**
     * Fills the lists off the main thread and then signals mHandler. An exception skips the signal
     * and leaves the wheels without items.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thermography_layout);

        initView();

        initListener();

        // The worker prepares its own looper and posts runnable to it. quitSafely before loop lets
        // loop deliver the already-due runnable and then return, so the thread ends after
        // initData.
        new Thread() {
            public void run() {

                Looper.prepare();
                new Handler().post(runnable);
                Looper.myLooper().quitSafely();
                Looper.loop();

            }
        }.start();

    }

    private void initView() {


        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("体温录入");
        backImg = (ImageButton) findViewById(R.id.backImg);
        wenduzhegnshuwheelview = (WheelView) findViewById(R.id.wenduzhegnshuwheelview);
        wenduxiaoshuwheelview = (WheelView) findViewById(R.id.wenduxiaoshuwheelview);
        wendudanweiwheelview = (WheelView) findViewById(R.id.wendudanweiwheelview);
        tianchongleftview = (WheelView) findViewById(R.id.tianchongleftview);
        tianchongrightview = (WheelView) findViewById(R.id.tianchongrightview);
        save_tv = (TextView) findViewById(R.id.save_tv);

        // Consuming every touch keeps the single-entry unit wheel from being scrolled.
        wendudanweiwheelview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        testtime_tv = (TextView) findViewById(R.id.testtime_tv);
        testtime_tv.setText(defaulttime);
    }

    /**
     * Must run on the main thread after initData. Selection 0 puts the two temperature wheels on
     * "35" and ".0".
     */
    private void initAdapter() {

        wenduzhegnshuwheelview.setItems(dushuzhengshulist);
        wenduxiaoshuwheelview.setItems(dushuxiaoshulist);
        wendudanweiwheelview.setItems(dushudanweilist);
        tianchongleftview.setItems(tianchonglist);
        tianchongrightview.setItems(tianchonglist);

        wenduzhegnshuwheelview.setSeletion(0);
        wenduxiaoshuwheelview.setSeletion(0);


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

                case R.id.testtime_tv:

                    // Each tap builds a new dialog from the prepared lists. The empty callback
                    // cases do nothing because the two buttons are re-bound below.
                    common_dialog_public = new Common_Dialog_selectyear_Public(ThermographyActivity.this, new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object data) {

                            switch (v.getId()) {

                                case R.id.dialog_submit:

                                    break;

                                case R.id.dialog_cancle:

                                    break;

                            }

                        }
                    }, datelist, hourlist, minutelist, tianchonglist);
                    common_dialog_public.show();

                    // Setting these listeners replaces the dialog's own click handlers, so confirm
                    // and cancel reach the dialog_submit and dialog_cancle cases of this same
                    // onClick.
                    common_dialog_public.dialog_submit.setOnClickListener(listener);
                    common_dialog_public.dialog_cancle.setOnClickListener(listener);

                    break;

                case R.id.dialog_submit:

                    // A day label is "MM-dd", a space and the weekday. Each full entry is cut to
                    // its month-day plus the four characters from index 16, starting at the space
                    // before its weekday, to rebuild that label for comparison. On a match, the
                    // time becomes the entry's "yyyy-MM-dd" plus the first two characters of the
                    // hour and minute items; for example, "07 时" and "05 分" give "07:05".
                    for (int i = 0; i < zongdatelist.size(); i++) {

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

                case R.id.save_tv:

                    saveData();

                    break;

            }

        }
    };

    /**
     * Sends one record as a JSON array holding a single object. itemValue joins the two wheel
     * selections, so "36" and ".5" give "36.5". The time sent is the text shown in testtime_tv.
     */
    private void saveData() {

        JSONArray array = new JSONArray();

        JSONObject obj = new JSONObject();

        try {
            obj.put("itemName", "体温");
            obj.put("itemPeriodTime", "");
            obj.put("itemUnti", "℃");
            obj.put("itemValue", wenduzhegnshuwheelview.getSeletedItem() + wenduxiaoshuwheelview.getSeletedItem());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        array.put(obj);

        Log.e("TAG", "json串=" + array.toString());

        RetrofitManager.createService(UserApiService.class).addRecord("1", getUserInfo().getId(),
                testtime_tv.getText().toString(), "0", "", "", array.toString())
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean model) {

                        // Flag "1" shows the server's error text. Only flag "0" confirms the save,
                        // and other flags show nothing.
                        if ("1".equals(model.getFlag())) {

                            Utils.show(ThermographyActivity.this, model.getErr());
                            return;

                        }

                        if ("0".equals(model.getFlag())) {

                            Utils.show(ThermographyActivity.this, "保存成功");

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        Log.e("TAG", "失败=" + e.getMessage());

                        Utils.show(ThermographyActivity.this, "网络异常");

                    }
                }, this, ""));

    }

    /**
     * Builds whole degrees 35 to 40, tenths .0 to .9, a single unit, and 30 day labels: today,
     * then 29 earlier days from getDate. It also builds hours 01 to 23 followed by 00, and minutes
     * 00 to 59. Hours and minutes are zero-padded, so their first two characters are always the
     * number read back on confirm.
     */
    private void initData() {

        for (int i = 35; i < 41; i++) {

            dushuzhengshulist.add(i + "");

        }

        for (int i = 0; i < 10; i++) {

            dushuxiaoshulist.add("." + i);

        }

        dushudanweilist.add("℃");


        // Today is added here directly because getDate steps back a day before formatting.
        datelist.add(currenttoday.substring(5, 10) + " " + Utils.getWeek(currenttoday));
        zongdatelist.add(currenttoday + " " + Utils.getWeek(currenttoday));
        for (int i = 0; i < 29; i++) {


            datelist.add(getDate());


        }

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
     * 获取前第n天
     */
    private String getDate() {

        // Each call parses the working date and moves it back one day. It stores the result in
        // currenttoday and appends the full form to zongdatelist, so call order decides which day
        // each label gets. It returns the "MM-dd weekday" label for datelist.
        Date date = null;

        try {

            date = dateFormat.parse(currenttoday);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        Log.e("TAG", "时间===" + dateFormat.format(calendar.getTime()) + " " + Utils.getWeek(dateFormat.format(calendar.getTime())));

        currenttoday = dateFormat.format(calendar.getTime());
        zongdatelist.add(dateFormat.format(calendar.getTime()) + " " + Utils.getWeek(dateFormat.format(calendar.getTime())));

        return dateFormat.format(calendar.getTime()).substring(5, 10) + " " + Utils.getWeek(dateFormat.format(calendar.getTime()));

    }

}
