/*
 * Shows a device-connection waiting screen for one of five measurement types chosen by the "flag"
 * string extra, revealing that type's panel, device image and title. onCreate inflates the layout,
 * then initView binds the views, starts a nine-second CountDownTimer and picks the measurement
 * panel, and initListener wires the back button and the shop link. The timer animates three dots
 * once per second and shows a connection-failed toast when it runs out. The timer is cancelled
 * only in onDestroy.
 */
package com.dallerio.healthmonitor.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.application.SystemApplcation;
import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.event.BacktoHomeEvent;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import de.greenrobot.event.EventBus;

/**
 * 工具连接
 */

public class ToolConnectActivity extends ActivitySupport {

    /**
     * Three dots animated by the timer in initView; they are only ever switched between VISIBLE
     * and INVISIBLE, so their layout space is kept.
     */
    private View donghuadianone;//动画点
    private View donghuadiantwo;
    private View donghuadianthree;


    /**
     * Per-measurement panels, one for each of body temperature, weight, blood pressure, blood
     * glucose and blood oxygen; initView makes at most one of them visible, chosen by the flag
     * extra.
     */
    private RelativeLayout tiwen_rl;//体温
    private RelativeLayout tizhong_rl;//体重
    private LinearLayout xueya_ll;//血压
    private RelativeLayout xuetang_rl;//血糖
    private RelativeLayout xueyang_rl;//血氧
    private ImageView shebei_img;
    private TextView toshangcheng_tv;//去商城

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolconnect_layout);
        initView();
        initListener();


    }

    private void initView() {
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        backImg = (ImageButton) findViewById(R.id.backImg);
        donghuadianone = (View) findViewById(R.id.donghuadianone);
        donghuadiantwo = (View) findViewById(R.id.donghuadiantwo);
        donghuadianthree = (View) findViewById(R.id.donghuadianthree);

        tiwen_rl = (RelativeLayout) findViewById(R.id.tiwen_rl);
        tizhong_rl = (RelativeLayout) findViewById(R.id.tizhong_rl);
        xueya_ll = (LinearLayout) findViewById(R.id.xueya_ll);
        xuetang_rl = (RelativeLayout) findViewById(R.id.xuetang_rl);
        xueyang_rl = (RelativeLayout) findViewById(R.id.xueyang_rl);
        shebei_img = (ImageView) findViewById(R.id.shebei_img);
        toshangcheng_tv = (TextView) findViewById(R.id.toshangcheng_tv);

        // Runs for 9000 ms and ticks every 1000 ms; it is started before the flag switch, so the
        // dots animate even when no panel matches.
        timer = new CountDownTimer(9000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated by integer division, so 7999 ms gives 7 and each
                // value from 8 down to 0 selects one frame below.
                long longstr = millisUntilFinished / 1000;

                Log.e("TAG", "倒计时==" + longstr);

                // Seconds 8, 7 and 6 reveal the dots one at a time without hiding any; from 5 down
                // the pattern cycles one dot, two dots, three dots, and repeats at 2, 1 and 0.
                if (longstr == 8) {
                    donghuadianone.setVisibility(View.VISIBLE);
                } else if (longstr == 7) {
                    donghuadiantwo.setVisibility(View.VISIBLE);
                } else if (longstr == 6) {
                    donghuadianthree.setVisibility(View.VISIBLE);
                } else if (longstr == 5) {
                    donghuadianone.setVisibility(View.VISIBLE);
                    donghuadiantwo.setVisibility(View.INVISIBLE);
                    donghuadianthree.setVisibility(View.INVISIBLE);
                } else if (longstr == 4) {
                    donghuadianone.setVisibility(View.VISIBLE);
                    donghuadiantwo.setVisibility(View.VISIBLE);
                    donghuadianthree.setVisibility(View.INVISIBLE);
                } else if (longstr == 3) {
                    donghuadianone.setVisibility(View.VISIBLE);
                    donghuadiantwo.setVisibility(View.VISIBLE);
                    donghuadianthree.setVisibility(View.VISIBLE);
                } else if (longstr == 2) {
                    donghuadianone.setVisibility(View.VISIBLE);
                    donghuadiantwo.setVisibility(View.INVISIBLE);
                    donghuadianthree.setVisibility(View.INVISIBLE);
                } else if (longstr == 1) {
                    donghuadianone.setVisibility(View.VISIBLE);
                    donghuadiantwo.setVisibility(View.VISIBLE);
                    donghuadianthree.setVisibility(View.INVISIBLE);
                } else if (longstr == 0) {
                    donghuadianone.setVisibility(View.VISIBLE);
                    donghuadiantwo.setVisibility(View.VISIBLE);
                    donghuadianthree.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Reached after the full nine seconds; only onDestroy cancels the timer, so the
                // toast shows whenever the screen stays open that long.
                Utils.show(ToolConnectActivity.this, "设备连接失败");
            }
        };
        timer.start();

        // The extra is matched by exact string equality against the five Chinese measurement
        // names; a value that matches none leaves every panel hidden and the title and device
        // image unchanged.
        String flag = getIntent().getStringExtra("flag");


        switch (flag) {
            case "体温":
                tiwen_rl.setVisibility(View.VISIBLE);
                shebei_img.setBackgroundResource(R.mipmap.tiwenqiangimg);
                title.setText("体温测量");
                break;
            case "体重":
                tizhong_rl.setVisibility(View.VISIBLE);
                shebei_img.setBackgroundResource(R.mipmap.tizhongyiimg);
                title.setText("体重测量");
                break;
            case "血压":
                xueya_ll.setVisibility(View.VISIBLE);
                shebei_img.setBackgroundResource(R.mipmap.xueyayiimg);
                title.setText("血压测量");
                break;
            case "血糖":
                xuetang_rl.setVisibility(View.VISIBLE);
                shebei_img.setBackgroundResource(R.mipmap.xuetangyiimg);
                title.setText("血糖测量");
                break;
            case "血氧":
                xueyang_rl.setVisibility(View.VISIBLE);
                shebei_img.setBackgroundResource(R.mipmap.xueyangyiimg);
                title.setText("血氧测量");
                break;
        }

    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // Both views share the single listener below, which dispatches on the clicked view's id.
        backImg.setOnClickListener(listener);
        toshangcheng_tv.setOnClickListener(listener);
    }

    private CountDownTimer timer;

    /**
     * Built by a field initializer, so it already exists when onCreate calls initListener, even
     * though it is declared further down.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.toshangcheng_tv:
                    // The BacktoHomeEvent, with ishome set to "2", is posted to the default
                    // EventBus before the application object is asked to return to the main
                    // screen.
                    BacktoHomeEvent eventbus = new BacktoHomeEvent();
                    eventbus.ishome = "2";
                    EventBus.getDefault().post(eventbus);
                    SystemApplcation.getInstance().backToMain();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick and onFinish callbacks, so the toast and dot updates
        // do not fire after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
