/*
 * Lets the user pick a blood-oxygen saturation value and a test time on wheel pickers, then sends
 * them as one record. onCreate builds the views. It then starts a background thread with its own
 * Looper, which runs initData to fill the option lists and messages mHandler. mHandler hands the
 * lists to the wheels on the main thread. Tapping the time text opens a date/hour/minute dialog,
 * and its submit button is routed back to the same click listener to rewrite that text. Saving
 * reads the chosen saturation and the time text and posts them through UserApiService.addRecord.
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

public class BloodoxygenInputActivity extends ActivitySupport {


    private WheelView baohedu_wheelview,danwei_wheelview,tianchongleftview,tianchongrightview;
    private TextView save_tv,testtime_tv;

    /**
     * baohedulist ends up holding "0" to "99" and danweilist only "%". tianchonglist is given to
     * both tianchong wheels and to the time dialog.
     */
    private List<String> baohedulist=new ArrayList<>();
    private List<String> danweilist=new ArrayList<>();
    private List<String> tianchonglist=new ArrayList<>();


    /**
     * Holds one full label per offered day, in the same order as datelist: sj output, a space,
     * then the Utils.getWeek text. The dialog submit matches against it to recover the year.
     */
    private List<String> zongdatelist=new ArrayList<>();
    private SimpleDateFormat sj=new SimpleDateFormat("yyyy-MM-dd HH:mm");  //获取当前时间的格式
    private Date date= new Date(System.currentTimeMillis());
    /**
     * currenttoday and defaulttime start equal. Every getDate call moves currenttoday one day
     * back, while defaulttime stays the opening time shown in testtime_tv.
     */
    private String currenttoday=sj.format(date);
    private String defaulttime=sj.format(date);
    /**
     * Shared with getDate, which resets it from currenttoday on each call.
     */
    private Calendar calendar = Calendar.getInstance();

    private Common_Dialog_selectyear_Public common_dialog_public;
    /**
     * These lists feed the time dialog's date, hour and minute wheels.
     */
    private List<String> datelist=new ArrayList<>();
    private List<String> hourlist=new ArrayList<>();
    private List<String> minutelist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bloodoxygeninput_layout);
        initView();
        initListener();

        // The thread prepares a Looper so a Handler can be made on it, posts runnable, and loops
        // until runnable quits that Looper, which lets the thread end.
        new Thread() {
            public void run() {
                Looper.prepare();

                new Handler().post(runnable);

                Looper.loop();
            }

            ;
        }.start();
    }



    private void initView(){
        title=(TextView)findViewById(com.baidu.ocr.ui.R.id.title);

        title.setText("血氧录入");
        backImg=(ImageButton)findViewById(R.id.backImg);


        baohedu_wheelview=(WheelView)findViewById(R.id.baohedu_wheelview);
        danwei_wheelview=(WheelView)findViewById(R.id.danwei_wheelview);
        tianchongleftview=(WheelView)findViewById(R.id.tianchongleftview);
        tianchongrightview=(WheelView)findViewById(R.id.tianchongrightview);
        save_tv=(TextView)findViewById(R.id.save_tv);


        testtime_tv=(TextView)findViewById(R.id.testtime_tv);
        // saveData sends this text as the record time, so whatever is written here must stay in
        // sj's "yyyy-MM-dd HH:mm" shape.
        testtime_tv.setText(defaulttime);

    }
    /**
     * Needs the filled lists, so it is only called from mHandler after initData has finished.
     */
    private void initAdapter(){
        baohedu_wheelview.setItems(baohedulist);

        danwei_wheelview.setItems(danweilist);
        tianchongleftview.setItems(tianchonglist);
        tianchongrightview.setItems(tianchonglist);

    }
    private void initListener(){
        backImg.setOnClickListener(listener);

        testtime_tv.setOnClickListener(listener);
        save_tv.setOnClickListener(listener);
    }

    private void saveData(){


        JSONArray array=new JSONArray();
        JSONObject obj=new JSONObject();
        try {
            obj.put("itemName","血氧饱和度");
            obj.put("itemPeriodTime","");
            obj.put("itemUnti","%");
            // The value sent is the wheel's selected string, for example "97", with "%" as its
            // unit.
            obj.put("itemValue",baohedu_wheelview.getSeletedItem());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        array.put(obj);


        // "5" is the same record type code that BloodoxygenRecordActivity passes when listing
        // records. The time is taken straight from testtime_tv's text.
        RetrofitManager.createService(UserApiService.class)
                .addRecord("5",getUserInfo().getId(),
                        testtime_tv.getText().toString(),"0","","",array.toString())
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean publicBean) {
                        // Flag "1" shows the server's error text and "0" shows a success toast.
                        // Any other flag shows nothing.
                        if("1".equals(publicBean.getFlag())){
                            Utils.show(BloodoxygenInputActivity.this,publicBean.getErr());
                        }else if("0".equals(publicBean.getFlag())){
                            Utils.show(BloodoxygenInputActivity.this,"保存成功");
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG","失败="+e.getMessage());
                        Utils.show(BloodoxygenInputActivity.this,"网络异常");

                    }
                }, BloodoxygenInputActivity.this,""));





    }


    /**
     * This field is initialised while the activity is constructed on the main thread, so
     * handleMessage and initAdapter run there even though the message comes from the background
     * thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1) {
                Log.e("TAG","数据填充完毕");
                initAdapter();
            }
        }
    };
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // If initData throws, no message is sent and the wheels keep no items, but the
                // Looper is still quit below.
                initData();
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Quitting makes Looper.loop return, so the background thread finishes after this
            // single task.
            Looper.myLooper().quit();
        }
    };
    private void initData() {
        for (int i=0;i<100;i++){
            baohedulist.add(i+"");
        }
        danweilist.add("%");

        // Today comes first. Its label is characters 5 to 9 of the sj text (the "MM-dd" part) plus
        // a space and the week text.
        datelist.add(currenttoday.substring(5,10)+" "+ Utils.getWeek(currenttoday));
        zongdatelist.add(currenttoday+" "+ Utils.getWeek(currenttoday));


        // Each of the 29 calls steps one more day back, so datelist and zongdatelist both end with
        // 30 days, newest first.
        for (int i=0;i<29;i++){ //for循环代表添加多少天
            datelist.add(getDate());
        }
        // Builds "01 时" through "23 时" and then appends "00 时" last, 24 entries in all. Each
        // starts with a two-digit hour, which dialog submit reads with substring(0,2).
        for (int i=1;i<24;i++){
            if(i<10){
                hourlist.add("0"+i+" 时");
            }else{
                hourlist.add(i+" 时");
            }
        }
        hourlist.add("00 时");


        // Builds "00 分" through "59 分", 60 entries in all.
        for (int i=0;i<60;i++){
            if(i<10){
                minutelist.add("0"+i+" 分");
            }else{
                minutelist.add(i+" 分");
            }
        }
    }
    /**
     * Works from currenttoday, not from calendar's previous state. It parses currenttoday, steps
     * one day back and writes the result back, so the next call goes a further day back. It also
     * records the full label in zongdatelist and returns the short "MM-dd week" label.
     */
    private String getDate(){
        Date data = null;
        try {
            data = sj.parse(currenttoday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(data);
        calendar.add(Calendar.DATE, -1);//向后推算一天，如果为负数的话就是向前一天，如果为正数的话就是向后一天
        Log.e("TAG","时间==="+sj.format(calendar.getTime())+" "+Utils.getWeek(sj.format(calendar.getTime())));
        currenttoday=sj.format(calendar.getTime());
        zongdatelist.add(sj.format(calendar.getTime())+" "+Utils.getWeek(sj.format(calendar.getTime())));

        return  sj.format(calendar.getTime()).substring(5,10)+ " "+Utils.getWeek(sj.format(calendar.getTime()));	//获取向前推算一天的时间
    }


    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backImg:
                    finish();
                    break;
                case R.id.testtime_tv:
                    // A new dialog is built on every tap, and its own item listener does nothing.
                    common_dialog_public = new Common_Dialog_selectyear_Public(BloodoxygenInputActivity.this, new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object obj) {
                            switch (v.getId()) {
                                default:
                                    break;
                            }
                        }
                    },datelist,hourlist,minutelist,tianchonglist);
                    common_dialog_public.show();
                    // Routing submit and cancel to this listener is what makes the dialog_submit
                    // and dialog_cancle cases below run.
                    common_dialog_public.dialog_submit.setOnClickListener(listener);
                    common_dialog_public.dialog_cancle.setOnClickListener(listener);

                    break;

                case R.id.dialog_submit:
                    for(int i=0;i<zongdatelist.size();i++){

                        // The sj part of a zongdatelist entry is 16 characters, followed by a
                        // space. substring(5,10) gives "MM-dd", and substring(16,20) gives that
                        // space plus the next three characters. Together they equal the datelist
                        // label when the week text is three characters long.
                        if(common_dialog_public.date_wheelview.getSeletedItem().equals(zongdatelist.get(i).substring(5,10)+zongdatelist.get(i).substring(16,20))){
                            Log.e("TAG","相同");
                            // Joins the matched entry's "yyyy-MM-dd" with the first two characters
                            // of the hour and minute items. For example, "07 时" and "05 分" give
                            // "07:05". The loop does not stop at a match.
                            testtime_tv.setText(zongdatelist.get(i).substring(0,10)+" "
                                    +common_dialog_public.hour_wheelview.getSeletedItem().substring(0,2)+":"
                                    +common_dialog_public.minute_wheelview.getSeletedItem().substring(0,2)
                            );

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
}
