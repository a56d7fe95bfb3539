/*
 * Lets the user record a blood sugar reading and send it to the server. onCreate binds the views
 * and click handlers, then a short-lived worker thread fills the list fields through initData and
 * posts message 1 to mHandler, which loads those lists into the wheel views on the UI thread.
 * Tapping the test time opens a date, hour and minute dialog fed from the same lists, and its
 * confirm button writes a "yyyy-MM-dd HH:mm" value back into testtime_tv by matching against
 * zongdatelist. Saving reads the selected wheel items and the test time text, wraps them in a
 * one-element JSON array and posts it through UserApiService.addRecord.
 */
package com.dallerio.healthmonitor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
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
 * 血糖值录入页面
 */

public class BloodsugarInputActivity extends ActivitySupport{
    /**
     * The integer and decimal wheels together give the reading, and saveData joins their selected
     * texts.
     */
    private WheelView shijianduan_wheelview,//时间段wheelview
            xuetangzhengshu_wheelview,//血糖整数部分wheelview
            xuetangxiaoshu_wheelview,//血糖小数部分wheelview
            tianchongleftview,//填充数据wheelview
            tianchongrightview;//填充数据wheelview
    private TextView save_tv;//确认
    private TextView testtime_tv;//测试时间
    private Common_Dialog_selectyear_Public common_dialog_public;//日期选择弹出控件

    private List<String> shijianduanlist = new ArrayList<>();//时间段数据源
    private List<String> xuetangzhengshulist = new ArrayList<>();//血糖值整数部分数据源
    private List<String> xuetangxiaoshulist = new ArrayList<>();//血糖值小数部分数据源
    private List<String> tianchonglist = new ArrayList<>();//填充数据源

    /**
     * Each entry is a full "yyyy-MM-dd HH:mm <week>" string, kept in the same order as datelist so
     * the dialog's short "MM-dd <week>" choice can be mapped back to a full date.
     */
    private List<String> zongdatelist = new ArrayList<>();//测试日期总的数据集合


    /**
     * Every index-based substring in this class assumes this layout: month-day at characters 5 to
     * 10, the whole date at 0 to 10 and the time at 11 to 16.
     */
    private SimpleDateFormat sj = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private Date date = new Date(System.currentTimeMillis());
    /**
     * Starts as the current time, but getDate moves it back one day per call, so after initData it
     * holds the oldest listed day.
     */
    private String currenttoday = sj.format(date);//系统当前时间
    private String defaulttime = sj.format(date);//测试时间默认显示的日期
    private Calendar calendar = Calendar.getInstance();
    //日期框数据源
    private List<String> datelist = new ArrayList<>();
    //小时数据源
    private List<String> hourlist=new ArrayList<>();
    //分钟数据源
    private List<String> minutelist=new ArrayList<>();


    /**
     * 数据填充结束后，update界面显示数据
     */
    private Handler mHandler = new Handler() {
        // Message 1 is the only case, sent after the worker has finished initData, so the wheels
        // are filled from complete lists.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Log.e("TAG", "数据填充完毕");
                    initAdapter();
                    break;
            }
        }
    };

    /**
     * 耗时操作可能需要的线程
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                initData();
                // mHandler was created with the activity on the UI thread, so sending through it
                // moves initAdapter off the worker thread and onto the thread that may touch
                // views.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodsugarinput_layout);
        initView();
        initListener();
        /**
         * 耗时操作延时加载
         */
        new Thread() {
            @Override
            public void run() {
                // The runnable runs on this background thread, not the UI thread. quitSafely lets
                // Looper.loop() run what is already queued and then return, so this thread ends
                // once initData has run.
                Looper.prepare();//子线程建立handler时需要looper
                Handler handler = new Handler();
                handler.post(runnable);//post方法会等待线程消息队列
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    /**
     * title and backImg are inherited from ActivitySupport; the title is looked up with an id from
     * the com.baidu.ocr.ui R class.
     */
    private void initView() {
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("血糖录入");
        backImg = (ImageButton) findViewById(R.id.backImg);
        shijianduan_wheelview = (WheelView) findViewById(R.id.shijianduan_wheelview);
        xuetangzhengshu_wheelview = (WheelView) findViewById(R.id.xuetangzhengshu_wheelview);
        xuetangxiaoshu_wheelview = (WheelView) findViewById(R.id.xuetangxiaoshu_wheelview);
        tianchongleftview = (WheelView) findViewById(R.id.tianchongleftview);
        tianchongrightview = (WheelView) findViewById(R.id.tianchongrightview);
        save_tv=(TextView) findViewById(R.id.save_tv);
        testtime_tv = (TextView)findViewById(R.id.testtime_tv);
        testtime_tv.setText(defaulttime);
    }

    /**
     * 将数据源装入wheelview控件
     */
    private void initAdapter() {
        shijianduan_wheelview.setItems(shijianduanlist);
        xuetangzhengshu_wheelview.setItems(xuetangzhengshulist);
        xuetangxiaoshu_wheelview.setItems(xuetangxiaoshulist);
        tianchongleftview.setItems(tianchonglist);
        tianchongrightview.setItems(tianchonglist);
        // Only these three wheels get an explicit first selection; the two filler wheels keep
        // whatever selection setItems leaves.
        shijianduan_wheelview.setSeletion(0);
        xuetangzhengshu_wheelview.setSeletion(0);
        xuetangxiaoshu_wheelview.setSeletion(0);

    }

    private void initListener(){
        backImg.setOnClickListener(listener);
        testtime_tv.setOnClickListener(listener);
        save_tv.setOnClickListener(listener);
    }

    /**
     * 保存血糖数据
     */
    private void saveData(){
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemName","血糖值");
            jsonObject.put("itemPeriodTime",shijianduan_wheelview.getSeletedItem());
            jsonObject.put("itemUnti","mmol/L");
            // String concatenation, not addition: integer item "5" and decimal item ".6" give
            // "5.6".
            jsonObject.put("itemValue",xuetangzhengshu_wheelview.getSeletedItem()+xuetangxiaoshu_wheelview.getSeletedItem());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        Log.e("TAG","json串="+jsonArray.toString());
        // addRecord gets the fixed "4", the user's id, the test time exactly as shown in
        // testtime_tv and the JSON array as a string; ProgressSubscriber passes the result to the
        // listener below.
        RetrofitManager.createService(UserApiService.class)
                .addRecord("4",getUserInfo().getId(),testtime_tv.getText().toString(),"0","","",jsonArray.toString())
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean publicBean) {
                        // Flag "1" shows the server's error text and stops, flag "0" reports
                        // success, and any other flag shows nothing.
                        if("1".equals(publicBean.getFlag())){
                            Utils.show(BloodsugarInputActivity.this,publicBean.getErr());
                            return;
                        }
                        if("0".equals(publicBean.getFlag())){
                            Utils.show(BloodsugarInputActivity.this,"保存成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures show a generic network message to the user, with the
                        // cause only in the log.
                        Log.e("TAG","失败="+e.getMessage());
                        Utils.show(BloodsugarInputActivity.this,"网络异常");
                    }
                },BloodsugarInputActivity.this, ""));
    }

    /**
     * 向wheelview注入数据源
     */
    private void initData() {

       //注入时间段数据
        shijianduanlist.add("空腹");
        shijianduanlist.add("早餐后");
        shijianduanlist.add("午餐前");
        shijianduanlist.add("午餐后");
        shijianduanlist.add("晚餐前");
        shijianduanlist.add("晚餐后");
        shijianduanlist.add("睡前");
        shijianduanlist.add("凌晨");
        //注入血糖值整数部分
        for (int i = 0; i < 30; i++) {
            // Values 0 to 29, which give readings from 0.0 to 29.9 once joined with the decimal
            // wheel.
            xuetangzhengshulist.add(i+"");
        }
        //注入血糖值小数部分
        for (int i = 0; i < 10; i++) {
            xuetangxiaoshulist.add("."+i);
        }
        //注入日期数据源
        datelist.add(currenttoday.substring(5,10)+" "+Utils.getWeek(currenttoday));
        // Today goes into both lists here; the 29 getDate calls below then append yesterday and
        // earlier, giving 30 days, newest first, at the same index in both lists.
        zongdatelist.add(currenttoday+" "+Utils.getWeek(currenttoday));
        for (int i = 0; i < 29; i++) {
            datelist.add( getDate());
        }
        //注入小时数据源
        for(int i=1;i<24;i++){
            // Hours start at 01, and "00 时" is appended after 23, so the wheel lists 01 to 23 then
            // 00; the first two characters of each item are the zero-padded hour read on submit.
            if(i<10){
                hourlist.add("0"+i+" 时");
            }else{
                hourlist.add(i+" 时");
            }
        }
        hourlist.add("00 时");
        //注入分钟数据源
        for(int i=0;i<60;i++){
            if(i<10){
                minutelist.add("0"+i+" 分");
            }else{
                minutelist.add(i+" 分");
            }
        }
    }

    /**
     * 记录历史日期
     */
    private String getDate() {
        // Each call starts from the previous call's result, so calls must run in sequence: the
        // first gives yesterday, the second the day before, and so on.
        Date d = null;
        try {
            d = sj.parse(currenttoday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(d);
        calendar.add(Calendar.DATE, -1);
        Log.e("TAG", "时间===" + sj.format(calendar.getTime())+" "+Utils.getWeek(sj.format(calendar.getTime())));
        currenttoday = sj.format(calendar.getTime());
        zongdatelist.add(sj.format(calendar.getTime())+" "+Utils.getWeek(sj.format(calendar.getTime())));
        // Returns the same day in the short "MM-dd <week>" form used by datelist, taking
        // characters 5 to 10 of the formatted date.
        return sj.format(calendar.getTime()).substring(5,10)+" "+Utils.getWeek(sj.format(calendar.getTime()));
    }

    /**
     * Handles both the page buttons and the dialog buttons, because the dialog's submit and cancel
     * are given this same listener after it is shown.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.testtime_tv:
                    /**
                     * 时间选择框
                     */
                    common_dialog_public = new Common_Dialog_selectyear_Public(BloodsugarInputActivity.this,
                            new BaseDialogClickListener() {
                                @Override
                                public void onDialogItemClick(View v, Object obj) {
                                    v.getId();
                                }
                            },datelist,hourlist,minutelist,tianchonglist);
                    common_dialog_public.show();
                    // This must follow construction because dialog_submit and dialog_cancle are
                    // fields of this dialog instance, and a new dialog is built on every tap of
                    // the test time.
                    common_dialog_public.dialog_submit.setOnClickListener(listener);
                    common_dialog_public.dialog_cancle.setOnClickListener(listener);
                    break;
                case R.id.dialog_cancle:
                    common_dialog_public.dismiss();
                    break;
                case R.id.dialog_submit:
                    //通过"月-日 星期"匹配选中的日期
                    for(int i=0;i<zongdatelist.size();i++){
                      // A zongdatelist entry has a space at index 16 with the week after it, so
                      // substring(5,10) plus substring(16,20) rebuilds the "MM-dd <week>" shape of
                      // a datelist item; a match needs the week text to be exactly three
                      // characters.
                      if(common_dialog_public.date_wheelview.getSeletedItem().equals((zongdatelist.get(i).substring(5,10)+zongdatelist.get(i).substring(16,20)))){
                          Log.e("TAG","相同");
                          // Keeps the matched full date and replaces its time with the first two
                          // characters of the hour and minute items; for example "07 时" and "05 分"
                          // give "07:05".
                          testtime_tv.setText(zongdatelist.get(i).substring(0,10)+" "+common_dialog_public.hour_wheelview.getSeletedItem().substring(0,2)+":"+common_dialog_public.minute_wheelview.getSeletedItem().substring(0,2));
                      }
                    }
                    common_dialog_public.dismiss();
                    break;
                case R.id.save_tv:
                    saveData();
                    break;
            }
        }
    };
}
