/*
 * Shows the result of a waist-to-hip ratio check: on creation it reads the sex and the two
 * measurements passed in as intent extras, sends them to the server through the Retrofit service,
 * and fills six text views from the reply. The request is an Rx chain: errors are mapped by
 * HttpResultFunc, threads are set by TransformUtils, and a ProgressSubscriber hands the reply to a
 * listener callback. That callback drops a null reply, shows the server's error text when the flag
 * is "1", and otherwise passes the data object to setView.
 */
package com.dallerio.healthtool.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.bean.WaisttoHipRatioAnalysisBean;
import com.dallerio.healthtool.bean.WaisttoHipRatioAnalysisDataBean;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;

public class WaisttoHipRatioAnalysisActivity extends ActivitySupport {
    private TextView yaotunbi_tv, standardFlag_tv, sex_tv, yaowei_tv, tunwei_tv, healthAdvice_tv;

    /**
     * Only the back button is given this listener, and it just closes this screen.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    WaisttoHipRatioAnalysisActivity.this.finish();
                    break;
                default:
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waisttohipratioanalysis_layout);
        initView();
        initListener();
        // Called after initView so the text views that setView writes to are already bound when
        // the asynchronous reply arrives.
        getBmidata();
    }

    private void initView() {
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("腰臀比");
        backImg = (ImageButton) findViewById(R.id.backImg);
        yaotunbi_tv = (TextView) findViewById(R.id.yaotunbi_tv);
        standardFlag_tv = (TextView) findViewById(R.id.standardFlag_tv);
        sex_tv = (TextView) findViewById(R.id.sex_tv);
        yaowei_tv = (TextView) findViewById(R.id.yaowei_tv);
        tunwei_tv = (TextView) findViewById(R.id.tunwei_tv);
        healthAdvice_tv = (TextView) findViewById(R.id.healthAdvice_tv);
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
    }

    public void getBmidata() {
        // The three extras are read as the strings the input screen stored; a missing extra
        // reaches the service call as null.
        RetrofitManager.createService(UserApiService.class).getWaisttohip(getIntent().getStringExtra("sex"), getIntent().getStringExtra("yaowei"), getIntent().getStringExtra("tunwei"))
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<WaisttoHipRatioAnalysisBean>() {
                    @Override
                    public void onNext(final WaisttoHipRatioAnalysisBean resultInfo) {
                        if (null == resultInfo)
                            return;
                        // A flag of "1" marks a rejected request: the err text is shown through
                        // Utils.show and no view is filled.
                        if ("1".equals(resultInfo.getFlag())) {
                            Utils.show(WaisttoHipRatioAnalysisActivity.this, resultInfo.getErr());
                            return;
                        }
                        setView(resultInfo.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the chain ends here; the message is logged and a generic
                        // network-error notice is shown, leaving the result views as the layout
                        // left them.
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(WaisttoHipRatioAnalysisActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    private void setView(WaisttoHipRatioAnalysisDataBean data) {
        yaotunbi_tv.setText(data.getWaistToHipRatio());
        // standardFlag "-1", "0" and "1" select the pear-shaped, normal and overweight labels; any
        // other value leaves the label untouched.
        if ("-1".equals(data.getStandardFlag())) {
            standardFlag_tv.setText("身材：梨型");
        } else if ("0".equals(data.getStandardFlag())) {
            standardFlag_tv.setText("身材：正常");
        } else if ("1".equals(data.getStandardFlag())) {
            standardFlag_tv.setText("身材：偏胖");
        }
        sex_tv.setText(data.getSex());
        // The reply holds bare numbers, so the unit is appended here; a waist of "70" shows as
        // "70cm".
        yaowei_tv.setText(data.getWaist() + "cm");
        tunwei_tv.setText(data.getHip() + "cm");
        healthAdvice_tv.setText(data.getHealthAdvice());

    }
}
