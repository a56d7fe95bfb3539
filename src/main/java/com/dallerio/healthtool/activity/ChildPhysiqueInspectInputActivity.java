/*
 * Lets the user pick a date for the child physique check and opens
 * ChildPhysiqueInspectCountActivity with it as the "date" extra, in yyyy-MM-dd form. initData
 * fills the year, month and day label lists once. Each tap on the time row builds a picker dialog
 * over those same lists and routes the dialog's submit and cancel buttons back into the shared
 * click listener. A WheelviewSelectEvent posted on EventBus refills the day list in place for the
 * chosen year and month. The date starts as today, so confirming without opening the picker sends
 * today's date.
 */
package com.dallerio.healthtool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.bean.WheelviewSelectEvent;
import com.dallerio.util.Utils;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_jkgjselectyear_Public;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChildPhysiqueInspectInputActivity extends ActivitySupport{
    private RelativeLayout time_rl;
    private TextView selectdate_tv,sure_tv;
    private List<String> yearlist = new ArrayList<>();
    private List<String> monthlist = new ArrayList<>();
    private List<String> daylist = new ArrayList<>();
    private List<String> tianchonglist = new ArrayList<>();
    private SimpleDateFormat yearsdp = new SimpleDateFormat("yyyy");
    private SimpleDateFormat currentsdp = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once at construction, so initData takes the year range and initView takes the
     * starting date text from the same moment.
     */
    private Date date = new Date(System.currentTimeMillis());
    private Common_Dialog_jkgjselectyear_Public common_dialog_public;
    private View view = null;
    /**
     * Date sent on confirm; initView sets it to today's formatted date and each dialog submit
     * overwrites it.
     */
    private String selectdate = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childphysiqueinspectinput_layout);
        initData();
        // Subscribes onEventMainThread to WheelviewSelectEvent posts while this activity exists;
        // the matching unregister in onDestroy keeps a destroyed activity from staying subscribed.
        EventBus.getDefault().register(this);
        initView();
        initListener();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initView(){
        title = (TextView)findViewById(R.id.title);
        title.setText("儿童体格检查");
        backImg = (ImageButton)findViewById(R.id.backImg);
        time_rl = (RelativeLayout)findViewById(R.id.time_rl);
        sure_tv = (TextView)findViewById(R.id.sure_tv);
        selectdate_tv = (TextView)findViewById(R.id.selectdate_tv);
        selectdate_tv.setText(currentsdp.format(date));
        selectdate = selectdate_tv.getText().toString();
    }
    private void initListener(){
        backImg.setOnClickListener(listener);
        time_rl.setOnClickListener(listener);
        sure_tv.setOnClickListener(listener);
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backImg:
                    finish();
                    break;
                case R.id.time_rl:
                    // A new dialog is created on every tap, but always over the same four list
                    // objects, so onEventMainThread can refill daylist in place and hand that same
                    // list back to the day wheel.
                    common_dialog_public = new Common_Dialog_jkgjselectyear_Public(ChildPhysiqueInspectInputActivity.this,new BaseDialogClickListener() {
                            @Override
                            public void onDialogItemClick(View view, Object obj) {
                                switch (view.getId()){
                                }
                            }
                        },yearlist,monthlist,daylist,tianchonglist);
                    common_dialog_public.show();
                    // The dialog's own submit and cancel buttons get this listener, which is why
                    // the dialog_cancle and dialog_submit cases below exist; those cases act on
                    // the dialog the latest tap created.
                    common_dialog_public.dialog_submit.setOnClickListener(listener);
                    common_dialog_public.dialog_cancle.setOnClickListener(listener);
                    break;
                case R.id.dialog_cancle:
                    common_dialog_public.dismiss();
                    break;
                case R.id.dialog_submit:
                    // Builds yyyy-MM-dd from the three wheels: the year label's first four
                    // characters plus the first two of the month and day labels, e.g. "03月" and
                    // "07日" give "03" and "07". The two-character cut works only because months
                    // and days are zero-padded wherever their labels are built.
                    selectdate = common_dialog_public.date_wheelview.getSeletedItem().substring(0,4)+"-"+common_dialog_public.hour_wheelview.getSeletedItem().substring(0,2)+"-"+common_dialog_public.minute_wheelview.getSeletedItem().substring(0,2);
                    selectdate_tv.setText(selectdate);
                    common_dialog_public.dismiss();
                    break;
                case R.id.sure_tv:
                    if ("".equals(selectdate)){
                        Utils.show(ChildPhysiqueInspectInputActivity.this,"请选择日期");
                        return;
                    }
                    startActivity(new Intent(ChildPhysiqueInspectInputActivity.this,ChildPhysiqueInspectCountActivity.class).putExtra("date",selectdate));
                    break;
            }
        }
    };
    private void initData(){
        // Adds six years, newest first: for current year Y the labels run Y年, (Y-1)年 down to
        // (Y-5)年, since the loop stops when i reaches Y-6.
        for (int i = Integer.parseInt(yearsdp.format(date));i>Integer.parseInt(yearsdp.format(date))-6;i--){
            yearlist.add(i+"年");
        }
        // Months 1 to 12, with a leading zero below 10 so every label starts with two digits, e.g.
        // 01月, 09月, 10月.
        for (int i = 1;i<13;i++){
            if (i < 10){
                monthlist.add("0"+i+"月");
            }else {
                monthlist.add(i+"月");
            }
        }
        // The first day list is sized by Utils.getDaysByMonth for the key "<newest year>-01",
        // taken from the first four characters of yearlist's first label.
        int maxdaybymonth = Utils.getDaysByMonth(yearlist.get(0).substring(0,4)+"-01");
        for (int i = 1;i<=maxdaybymonth;i++){
            if (i < 10){
                daylist.add("0"+i+"日");
            }else {
                daylist.add(i+"日");
            }
        }
        tianchonglist.add("");
    }
    /**
     * Runs on the main thread for each WheelviewSelectEvent. It reads the year and month now on
     * the open dialog's wheels, e.g. "02月" gives the key "<year>-02". It then refills daylist with
     * one zero-padded label per day that Utils.getDaysByMonth returns.
     */
    public void onEventMainThread(WheelviewSelectEvent event){
        daylist.clear();
        common_dialog_public.minute_wheelview.removedataView();
        int maxdaybymonth = Utils.getDaysByMonth(common_dialog_public.date_wheelview.getSeletedItem().substring(0,4)+"-"+common_dialog_public.hour_wheelview.getSeletedItem().substring(0,2));
        for (int i = 1;i<=maxdaybymonth;i++){
            if (i < 10){
                daylist.add("0"+i+"日");
            }else {
                daylist.add(i+"日");
            }
        }
        common_dialog_public.minute_wheelview.setItems(daylist);
        // Moves the day wheel back to its first entry, 01日, so a day position from a longer month
        // does not stay selected.
        common_dialog_public.minute_wheelview.setSeletion(0);
        Log.e("TAG","重置数据=="+daylist.size());
    }
}
