/*
 * Shows the electrocardiogram screen: it sets the title, writes the time the activity was created
 * into todaydate_tv and fills mubiaozhibiao_tv with a fixed text of target ECG values. The back
 * button finishes the activity, and share_btn starts ElectrocardiogramRecordActivity.
 */
package com.dallerio.healthmonitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 心电图活动类
 */
public class ElectrocardiogramActivity extends ActivitySupport {
    /**
     * The pattern gives the year, month and day plus a 24-hour hour and minute, with no seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//格式化日期
    /**
     * Captured when the activity object is constructed and formatted once in initView, so the
     * shown time does not advance while the screen stays open.
     */
    private Date date = new Date(System.currentTimeMillis());//获取当前时间
    private ImageView share_btn;
    private TextView mubiaozhibiao_tv;
    private TextView todaydate_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electrocardiogram_layout);
        initView();
        initListener();
    }

    private void initView() {
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("心电图");
        share_btn = findViewById(R.id.share_btn);
        backImg = findViewById(R.id.backImg);
        todaydate_tv = findViewById(R.id.todaydate_tv);
        todaydate_tv.setText(sdf.format(date));
        mubiaozhibiao_tv = findViewById(R.id.mubiaozhibiao_tv);
        // Fixed reference text; nothing else in this class reads or changes it.
        mubiaozhibiao_tv.setText("目标指标：\n" +
                "心率：60-100 次/分；" +
                "PR间期>0.12S；" +
                "0.08S<QRS<0.12S；" +
                "QT/QTC：60次心率不超过0.44S，100次不短于0.30S；" +
                "P/QRS/T电轴度：容+-30度；" +
                "RV5/SV1幅度：" +
                "RV5不高于2.50mv，RV5+SV1不高于3.5/4.0mv（男4.0，女3.5）");
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        share_btn.setOnClickListener(listener);
    }

    /**
     * One listener shared by both buttons, switched on view id; ids outside the two cases are
     * ignored.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.share_btn:
                    Intent intent = new Intent(ElectrocardiogramActivity.this, ElectrocardiogramRecordActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
}
