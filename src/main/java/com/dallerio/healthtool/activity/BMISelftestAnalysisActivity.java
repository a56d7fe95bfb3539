/*
 * Shows a BMI analysis for the sex, height and weight strings passed in as intent extras, which
 * BMISelftestInputActivity sets. onCreate inflates the layout, binds the views, wires the back
 * button and then calls getBmidata. That method requests the analysis through a Retrofit
 * UserApiService. The ProgressSubscriber's listener either toasts the server's error text when the
 * flag is "1" or hands the data bean to setView, which fills the text views. Network failures show
 * a generic toast.
 */
package com.dallerio.healthtool.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.bean.BMISelftestAnalysisBean;
import com.dallerio.healthtool.bean.BMISelftestAnalysisDataBean;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;

/**
 * 体质指数自测分析界面
 */
public class BMISelftestAnalysisActivity extends ActivitySupport {

    private TextView bmi_tv;//BMI值
    private TextView standardFlag_tv;//体重状态
    private TextView standardWeight_tv;//标准体重
    private TextView sex_tv;//性别
    private TextView height_tv;//身高
    private TextView weight_tv;//体重

    private TextView healthAdvice_tv;//健康建议

    /**
     * Only the back button is registered, so only its id is handled.
     */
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
        // The layout must be set before initView, because findViewById looks up views in it.
        setContentView(R.layout.bmiselftestanalysis_layout);
        initView();
        initListener();
        getBmidata();
    }

    private void initView(){
        // title and backImg are not declared here, so they are inherited from ActivitySupport. The
        // title id is resolved from the com.baidu.ocr.ui R class, not from this app's R.
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("体质指数自测");
        backImg = findViewById(R.id.backImg);

        bmi_tv = findViewById(R.id.bmi_tv);
        standardFlag_tv = findViewById(R.id.standardFlag_tv);
        standardWeight_tv = findViewById(R.id.standardWeight_tv);
        sex_tv = findViewById(R.id.sex_tv);
        height_tv = findViewById(R.id.height_tv);
        weight_tv = findViewById(R.id.weight_tv);
        healthAdvice_tv = findViewById(R.id.healthAdvice_tv);
    }

    private void initListener(){
        backImg.setOnClickListener(listener);
    }


    /**
     * Forwards the three extras unchanged as strings, so any parsing or range check of height and
     * weight happens on the server side of the request.
     */
    public void getBmidata(){
        RetrofitManager.createService(UserApiService.class)
                .getBmidata(getIntent().getStringExtra("sex"),getIntent().getStringExtra("height"),
                        getIntent().getStringExtra("weight")
                )
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber<BMISelftestAnalysisBean>(new SubscriberOnNextListener<BMISelftestAnalysisBean>() {
                    @Override
                    public void onNext(BMISelftestAnalysisBean bmISelftestAnalysisBean) {
                        // A null result is dropped silently, leaving the views as the layout
                        // defines them.
                        if(bmISelftestAnalysisBean == null){
                            return;
                        }
                        // Only flag "1" counts as an error; any other flag, including null, is
                        // treated as success and its data is displayed.
                        if("1".equals(bmISelftestAnalysisBean.getFlag())){
                            Utils.show(BMISelftestAnalysisActivity.this,bmISelftestAnalysisBean.getErr());
                        }else{
                            setView(bmISelftestAnalysisBean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("TAG","失败="+throwable.getMessage());
                        Utils.show(BMISelftestAnalysisActivity.this,"网络异常");
                    }
                },this,""));
    }

    private void setView(BMISelftestAnalysisDataBean dataBean){
        bmi_tv.setText(dataBean.getBmi());
        // Maps the weight status code: -1 thin, 0 normal, 1 overweight, 2 obese. Any other value
        // leaves this text view unchanged.
        if("-1".equals(dataBean.getStandardFlag())){
            standardFlag_tv.setText("（偏瘦）");
        }else if("0".equals(dataBean.getStandardFlag())){
            standardFlag_tv.setText("（正常）");
        }else if("1".equals(dataBean.getStandardFlag())){
            standardFlag_tv.setText("（偏胖）");
        }else if("2".equals(dataBean.getStandardFlag())){
            standardFlag_tv.setText("（肥胖）");
        }
        standardWeight_tv.setText("标准体重（kg）:"+dataBean.getStandardWeight());
        sex_tv.setText(dataBean.getSex());
        // Units are appended to the raw strings, so a height of "170" shows as "170cm".
        height_tv.setText(dataBean.getHeight()+"cm");
        weight_tv.setText(dataBean.getWeight()+"kg");
        healthAdvice_tv.setText(dataBean.getHealthAdvice());
    }

}
