/*
 * Fetches due-date figures from the server for the "date" extra and shows them. Single values go
 * into a list header, and the dated indicator entries go into the list below it. When the response
 * arrives, setView marks the entry whose date lies nearest to the current time with iszuijin "yes"
 * and every other entry "no", then appends the entries to the adapter's backing list. onCreate
 * adds the header before setting the adapter and creates the adapter before starting the request,
 * because setView writes through both.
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
import com.dallerio.healthtool.adapter.DueSelftestCountAdapter;
import com.dallerio.healthtool.bean.DueSelftestCountBean;
import com.dallerio.healthtool.bean.DueSelftestCountDataBean;
import com.dallerio.healthtool.bean.DueSelftestCountDataDuelistBean;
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

public class DueSelftestCountActivity extends ActivitySupport{
    private ListView listview;
    /**
     * Backing list shared with the adapter; setView appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<DueSelftestCountDataDuelistBean> datalist = new ArrayList<>();
    private DueSelftestCountAdapter adapter;
    private View mHeaderView;
    private TextView birthnum_tv,duedate_tv,chajianname_tv,chajiannum_tv;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dueselftestcount_layout);
        initView();
        initHeaderview();
        initAdapter();
        initListener();
        getDuedata();
    }
    private void initView(){
        title = (TextView)findViewById(R.id.title);
        title.setText("预产期自测");
        backImg = (ImageButton)findViewById(R.id.backImg);
        listview = (ListView)findViewById(R.id.listview);
    }
    private void initHeaderview(){
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.dueselftestcount_header_layout,null);
        listview.addHeaderView(mHeaderView);
        birthnum_tv = (TextView)mHeaderView.findViewById(R.id.birthnum_tv);
        duedate_tv = (TextView)mHeaderView.findViewById(R.id.duedate_tv);
        chajianname_tv = (TextView)mHeaderView.findViewById(R.id.chajianname_tv);
        chajiannum_tv = (TextView)mHeaderView.findViewById(R.id.chajiannum_tv);
    }
    private void initListener(){
        backImg.setOnClickListener(listener);
    }
    private void initAdapter(){
        // The adapter is also handed this activity's click listener, whose switch acts only on
        // backImg.
        adapter = new DueSelftestCountAdapter(DueSelftestCountActivity.this,datalist,listener);
        listview.setAdapter(adapter);
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backImg:
                    finish();
                    break;
            }
        }
    };
    public void getDuedata(){
        // Sends the date string taken from the intent's "date" extra, as the input screen put it
        // there, to UserApiService.getDuedata; the outcome reaches the listener below through
        // ProgressSubscriber.
        RetrofitManager.createService(UserApiService.class).getDuedata(getIntent().getStringExtra("date")).onErrorResumeNext(new HttpResultFunc<DueSelftestCountBean>()).compose(TransformUtils.<DueSelftestCountBean>defaultSchedulers()).subscribe(new ProgressSubscriber<DueSelftestCountBean>(new SubscriberOnNextListener<DueSelftestCountBean>() {
            @Override
            public void onNext(DueSelftestCountBean dueSelftestCountBean) {
                // A null result ends quietly; a flag of "1" shows the server's err text instead of
                // the data, and any other flag value goes on to setView.
                if (dueSelftestCountBean == null){
                    return;
                }
                if ("1".equals(dueSelftestCountBean.getFlag())){
                    Utils.show(DueSelftestCountActivity.this,dueSelftestCountBean.getErr());
                    return;
                }
                setView(dueSelftestCountBean.getData());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG","失败="+e.getMessage());
                Utils.show(DueSelftestCountActivity.this,"网络异常");
            }
        },DueSelftestCountActivity.this,""));
    }
    private void setView(DueSelftestCountDataBean dueSelftestCountDataBean){
        // Header values are set before the list check, so they show even when the response has no
        // entries.
        birthnum_tv.setText(dueSelftestCountDataBean.getBornDay());
        duedate_tv.setText("预产期："+dueSelftestCountDataBean.getDueDate());
        chajianname_tv.setText("离"+dueSelftestCountDataBean.getLatestIndicatorName()+"还有");
        chajiannum_tv.setText(dueSelftestCountDataBean.getLatestDay());
        // With a null or empty entry list, datalist stays as it was and the adapter is not
        // notified.
        if (dueSelftestCountDataBean.getDueList() == null||dueSelftestCountDataBean.getDueList().size() == 0){
            return;
        }
        // Array parallel to the entry list by index; a date that fails to parse leaves its slot
        // null and only prints the stack trace.
        Date[] datearry = new Date[dueSelftestCountDataBean.getDueList().size()];
        for (int i = 0;i<dueSelftestCountDataBean.getDueList().size();i++){
            try {
                datearry[i] = sdf.parse(dueSelftestCountDataBean.getDueList().get(i).getIndicatorDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Date currentdate = Calendar.getInstance().getTime();
        long min = Long.MAX_VALUE;
        int index = 0;
        // Picks the entry with the smallest absolute distance in milliseconds from now, before or
        // after it. Ties keep the earlier index because the comparison is strict. For example,
        // with entries 10 days ago and 3 days ahead, the second one wins. If every slot is null,
        // index stays 0 and the first entry is marked.
        for (int i = 0;i<datearry.length;i++){
            if (datearry[i] == null){
                continue;
            }
            long diff = Math.abs(currentdate.getTime()-datearry[i].getTime());
            if (diff<min){
                index = i;
                min = diff;
            }
        }
        // Exactly one entry gets "yes" and all the others get "no".
        for (int i = 0;i<dueSelftestCountDataBean.getDueList().size();i++){
            if (index == i){
                dueSelftestCountDataBean.getDueList().get(i).setIszuijin("yes");
            }else {
                dueSelftestCountDataBean.getDueList().get(i).setIszuijin("no");
            }
        }
        // Appends rather than replaces, so the list also keeps whatever earlier calls added.
        datalist.addAll(dueSelftestCountDataBean.getDueList());
        adapter.notifyDataSetChanged();
    }
}
