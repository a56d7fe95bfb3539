/*
 * Shows a placeholder screen for a service that is not yet available. Its title, heading,
 * description, notice and image are chosen from the "intentflag" intent extra. Four keys are
 * recognized, and a missing or different value leaves the layout's own texts and image. The back
 * button only closes the screen.
 */
package com.dallerio.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

public class HomeThreemodleNodataActivit extends ActivitySupport {
    /**
     * Read from the intent in onCreate before initView checks it, so that call order matters.
     */
    private String intentflag = "";
    private TextView titlestr_tv;
    private TextView content_tv;
    private TextView tips_tv;
    private ImageView zhanweitu_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homethreemodlenodata_layout);
        intentflag = getIntent().getStringExtra("intentflag");
        initView();
        initListener();
    }

    private void initView() {
        // title and backImg are inherited from ActivitySupport and must be bound here before
        // initListener attaches the back handler.
        title = (TextView) findViewById(R.id.title);
        backImg = (ImageButton) findViewById(R.id.backImg);
        titlestr_tv = (TextView) findViewById(R.id.titlestr_tv);
        content_tv = (TextView) findViewById(R.id.content_tv);
        tips_tv = (TextView) findViewById(R.id.tips_tv);
        zhanweitu_img = (ImageView) findViewById(R.id.zhanweitu_img);
        // Calling equals on the literal makes a null extra match no branch instead of throwing.
        if ("dzjkk".equals(intentflag)) {
            title.setText("电子健康卡");
            titlestr_tv.setText("电子健康卡");
            content_tv.setText("在线申领/扫码快捷就医");
            tips_tv.setText("电子健康卡服务即将上线，敬请期待");
            zhanweitu_img.setBackgroundResource(R.mipmap.dzjkknodata);
        } else if ("wdjy".equals(intentflag)) {
            title.setText("我的家医");
            titlestr_tv.setText("我的家医");
            content_tv.setText("家医签约，享受贴身医疗健康服务");
            tips_tv.setText("家医服务即将上线，敬请期待");
            zhanweitu_img.setBackgroundResource(R.mipmap.wdjynodata);
        } else if ("jkda".equals(intentflag)) {
            title.setText("健康档案");
            titlestr_tv.setText("健康档案");
            content_tv.setText("就诊记录、用药、处方等档案查询");
            tips_tv.setText("健康档案服务即将上线，敬请期待");
            zhanweitu_img.setBackgroundResource(R.mipmap.jkdanodata);
        }else if ("bmfw".equals(intentflag)) {
            title.setText("便民服务");
            titlestr_tv.setText("便民服务");
            content_tv.setText("医疗卫生资源一站式服务");
            tips_tv.setText("便民服务即将上线，敬请期待");
            zhanweitu_img.setBackgroundResource(R.mipmap.bianminfuwuimg);
        }
    }

    private void initListener() {
        // Only the back button gets a handler; the screen has no other interaction.
        backImg.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    //返回
                    finish();
                    break;
            }
        }
    };
}
