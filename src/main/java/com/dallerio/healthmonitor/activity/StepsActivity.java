/*
 * Shows the step count for the day on display, with two figures derived from it, and lets the user
 * move the date back up to 30 days before today and forward up to today. currenttoday holds the
 * displayed day as a "yyyy-MM-dd" string; getDate and addDate parse it, move the shared calendar
 * by one day, store it back and relabel date_tv. Step values come only from StepUtil.getTodayStep,
 * so moving back shows zeros and arriving at today recomputes the figures. The click listener
 * checks the bounds (onemonthtime and today) before calling either shift method.
 */
package com.dallerio.healthmonitor.activity;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;
import com.dallerio.steputil.StepUtil;
import com.dallerio.util.Utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 步数
 */

public class StepsActivity extends ActivitySupport{

    private ImageButton backdate_ib,adddate_ib;
    private RelativeLayout backdate_rl,adddate_rl;
    /**
     * One formatter for every date string. The output is fixed-width, so equals on two strings
     * compares calendar days.
     */
    private SimpleDateFormat sj=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The moment of creation is "today" for all bounds; the methods declare a local date, so they
     * reach this field as this.date.
     */
    private Date date=new Date(System.currentTimeMillis());
    private String currenttoday=sj.format(date);
    /**
     * Shared by every date shift; each shift first calls setTime with the parsed currenttoday, so
     * no offset carries over from an earlier shift.
     */
    private Calendar calendar = Calendar.getInstance();//日历对象
    private TextView date_tv,bushu_tv,gongli_tv,kaluli_tv;

    private SensorManager mSensorManager;// 传感器管理器
    /**
     * Lower bound for moving back: the day 30 days before today, set in initView.
     */
    private String onemonthtime="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.steps_layout);

        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView(){

        title= (TextView) findViewById(R.id.title);
        title.setText("步数");

        backdate_ib= (ImageButton) findViewById(R.id.backdate_ib);
        date_tv= (TextView) findViewById(R.id.date_tv);
        backImg= (ImageButton) findViewById(R.id.backImg);
        adddate_ib= (ImageButton) findViewById(R.id.adddate_ib);
        backdate_rl = (RelativeLayout) findViewById(R.id.backdate_rl);
        adddate_rl = (RelativeLayout) findViewById(R.id.adddate_rl);

        bushu_tv = (TextView) findViewById(R.id.bushu_tv);
        gongli_tv = (TextView) findViewById(R.id.gongli_tv);
        kaluli_tv = (TextView) findViewById(R.id.kaluli_tv);

        Date date = null;
        try {
            date = sj.parse(currenttoday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // Moving back goes one day at a time and stops on equality with this value, which happens
        // after exactly 30 steps back.
        calendar.add(Calendar.DATE, -30);//把日期往前推30天
        Log.e("TAG","时间==="+sj.format(calendar.getTime())+"  "+Utils.getWeek(sj.format(calendar.getTime())));
        onemonthtime = sj.format(calendar.getTime());

        // The count is turned into a string for display and parsed back below for the second
        // figure.
        String strStep=StepUtil.getTodayStep(this)+"";
        Log.e("TAG","步数=="+strStep);
        bushu_tv.setText(strStep);
        // For example, 2000 steps gives 2000*0.7/1000 = 1.4, rounded half up to 2 places and shown
        // as "1.4", because the double drops the trailing zero.
        float gongli = StepUtil.getTodayStep(this)*0.7f/1000;
        double longnum2=new BigDecimal(gongli).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        gongli_tv.setText(""+longnum2);
        // For example, 2000 steps gives 2000*0.6*60*1.036/1000 = 74.592, rounded half up to 1
        // place and shown as "74.6".
        float kaluli = Integer.parseInt(strStep)*0.6f*60*1.036f/1000;
        double longnum3=new BigDecimal(kaluli).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        kaluli_tv.setText(""+longnum3);
    }

    private void getDate(){

        Date date = null;
        try {
            date = sj.parse(currenttoday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // One day back from the displayed day.
        calendar.add(Calendar.DATE, -1);//把日期往前推1天
        Log.e("TAG","时间==="+sj.format(calendar.getTime())+"  "+Utils.getWeek(sj.format(calendar.getTime())));
        currenttoday = sj.format(calendar.getTime());
        // substring(5,10) drops the "yyyy-" prefix and keeps "MM-dd", followed by the weekday from
        // Utils.getWeek.
        date_tv.setText(sj.format(calendar.getTime()).substring(5,10)+"  "+Utils.getWeek(sj.format(calendar.getTime())));

        if(currenttoday.equals(sj.format(this.date))){
            adddate_rl.setVisibility(View.INVISIBLE);
        }else{
            adddate_rl.setVisibility(View.VISIBLE);

            // Only today's count is available, so a past day shows zeros.
            bushu_tv.setText("0");
            gongli_tv.setText("0");
            kaluli_tv.setText("0");
        }
    }

    private void addDate(){
        Date date = null;
        try {
            date = sj.parse(currenttoday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // One day forward from the displayed day.
        calendar.add(Calendar.DATE, 1);//把日期往后增加1天
        Log.e("TAG","时间==="+sj.format(calendar.getTime())+"  "+Utils.getWeek(sj.format(calendar.getTime())));
        currenttoday = sj.format(calendar.getTime());
        date_tv.setText(sj.format(calendar.getTime()).substring(5,10)+"  "+Utils.getWeek(sj.format(calendar.getTime())));

        // On reaching today, the forward control is hidden and the three figures are recomputed
        // with the same formulas as in initView.
        if(currenttoday.equals(sj.format(this.date))){
            adddate_rl.setVisibility(View.INVISIBLE);

            String strStep=StepUtil.getTodayStep(this)+"";
            bushu_tv.setText(strStep);
            float gongli = StepUtil.getTodayStep(this)*0.7f/1000;
            double longnum2=new BigDecimal(gongli).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            gongli_tv.setText(""+longnum2);
            float kaluli = Integer.parseInt(strStep)*0.6f*60*1.036f/1000;
            double longnum3=new BigDecimal(kaluli).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            kaluli_tv.setText(""+longnum3);

        }else{
            adddate_rl.setVisibility(View.VISIBLE);
        }
    }

    private void initListener(){

        backImg.setOnClickListener(listener);
        backdate_rl.setOnClickListener(listener);
        adddate_rl.setOnClickListener(listener);
        backdate_ib.setOnClickListener(listener);
        adddate_ib.setOnClickListener(listener);
    }

    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backImg:
                    finish();
                    break;

                case R.id.backdate_rl:
                case R.id.backdate_ib:

                    // Uses the exact 30-days-back string as the bound for moving back.
                    if(currenttoday.equals(onemonthtime)){
                        Utils.show(StepsActivity.this,"只能查看近一个月记录");
                    }else{
                        getDate();
                    }

                    break;

                case R.id.adddate_rl:
                case R.id.adddate_ib:

                    // Moving forward stops at today.
                    if(currenttoday.equals(sj.format(date))){
                        Utils.show(StepsActivity.this,"只能查看今日之前记录");
                    }else{
                        addDate();
                    }

                    break;
            }
        }
    };

}
