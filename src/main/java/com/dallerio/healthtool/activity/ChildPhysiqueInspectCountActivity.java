/*
 * Requests a child's physical-exam schedule for the "date" intent extra. It shows the next exam
 * day and the birth date in a list header and lists the exams below. In onCreate, the header is
 * added before the adapter is set, and getChilddata runs last. setView then marks the exam whose
 * date lies nearest to the current time, before or after it, with iszuijin "yes". The adapter was
 * built over datalist, so setView appends to that same list and notifies the adapter.
 */
package com.dallerio.healthtool.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.adapter.ChildPhysiqueInspectCountAdapter;
import com.dallerio.healthtool.bean.ChildPhysiqueInspectCountBean;
import com.dallerio.healthtool.bean.ChildPhysiqueInspectCountDataBean;
import com.dallerio.healthtool.bean.ChildPhysiqueInspectCountDataListBean;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 儿童体格检查计算界面
 */
public class ChildPhysiqueInspectCountActivity extends ActivitySupport {

    private ListView listview;

    /**
     * The adapter holds this same list instance, so it must be changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<ChildPhysiqueInspectCountDataListBean> datalist = new ArrayList<>();
    private ChildPhysiqueInspectCountAdapter adapter;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private View mHeaderView;//头布局
    private TextView tijiannum_tv;//预约体检
    private TextView birthdate_tv;//出生日期

    private View.OnClickListener listener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.backImg:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childphysiqueinspectcount_layout);

        initView();
        // The header is attached before initAdapter sets the adapter, which is the order older
        // ListView versions required.
        initHeaderview();
        initAdapter();
        initListener();

        getChilddata();
    }

    private void initView(){
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("儿童体格检查");
        backImg = findViewById(R.id.backImg);

        listview = findViewById(R.id.listview);
    }

    private void initHeaderview(){
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.childphysiqueinspectcount_header_layout,null);
        listview.addHeaderView(mHeaderView);

        tijiannum_tv = mHeaderView.findViewById(R.id.tijiannum_tv);
        birthdate_tv = mHeaderView.findViewById(R.id.birthdate_tv);
    }

    private void initListener(){
        backImg.setOnClickListener(listener);
    }

    private void initAdapter(){
        adapter = new ChildPhysiqueInspectCountAdapter(this,datalist,listener);
        listview.setAdapter(adapter);
    }


    /**
     * Sends the "date" extra as is. A null result is ignored, flag "1" toasts the server's error
     * text, and anything else goes to setView.
     */
    public void getChilddata(){
        RetrofitManager.createService(UserApiService.class)
                .getChilddata(getIntent().getStringExtra("date"))
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<ChildPhysiqueInspectCountBean>(new SubscriberOnNextListener<ChildPhysiqueInspectCountBean>() {
                    @Override
                    public void onNext(ChildPhysiqueInspectCountBean childPhysiqueInspectCountBean) {
                        if(childPhysiqueInspectCountBean == null){
                            return;
                        }
                        if("1".equals(childPhysiqueInspectCountBean.getFlag())){
                            Utils.show(ChildPhysiqueInspectCountActivity.this,childPhysiqueInspectCountBean.getErr());
                        }else{
                            setView(childPhysiqueInspectCountBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("TAG","失败="+throwable.getMessage());
                        Utils.show(ChildPhysiqueInspectCountActivity.this,"网络异常");
                    }
                },this,""));
    }

    private void setView(ChildPhysiqueInspectCountDataBean dataBean){
        tijiannum_tv.setText(dataBean.getNextExamDay());
        birthdate_tv.setText("出生日期："+dataBean.getBirthDate());

        // With no exams, the header is still filled but the list stays empty.
        if(dataBean.getExamList() == null || dataBean.getExamList().isEmpty()){
            return;
        }

        // This array runs parallel to the exam list. A date that fails to parse leaves a null
        // entry, and the loop below skips it.
        Date date[] = new Date[dataBean.getExamList().size()];
        for(int i=0;i<dataBean.getExamList().size();i++){
            try {
                date[i] = sdf.parse(dataBean.getExamList().get(i).getIndicatorDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Date now = Calendar.getInstance().getTime();//获取当前系统时间
        int index = 0;//默认第一个为最近
        // Starting from the largest long lets the first parsed date always win the first
        // comparison. Example: exams 10 days ago and 20 days ahead give differences of 10 and 20
        // days, so index 0 is chosen. Because the test is strict, a tie keeps the earlier index.
        // If no date parses, index stays 0 and the first exam is marked.
        long times = Long.MAX_VALUE;
        for(int i=0;i<date.length;i++){
            if(date[i] == null){
                continue;
            }
            long diff = Math.abs(now.getTime() - date[i].getTime());
            if(diff < times){
                index = i;
                times = diff;
            }
        }

        // Every exam is set to "yes" or "no", so exactly one is marked as nearest.
        for(int i=0;i<dataBean.getExamList().size();i++){
            if(index == i){
                dataBean.getExamList().get(i).setIszuijin("yes");
            }else{
                dataBean.getExamList().get(i).setIszuijin("no");
            }
        }
        // Appends without clearing. getChilddata is called only from onCreate, so the list is
        // still empty at this point.
        datalist.addAll(dataBean.getExamList());
        adapter.notifyDataSetChanged();
    }


}
