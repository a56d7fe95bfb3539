/*
 * Shows a service menu screen with three tappable rows and a back button, all routed through one
 * shared click listener that switches on the clicked view's id. onCreate must inflate the layout
 * before initView looks up the views, and initView must run before initListener, which uses them.
 */
package com.dallerio.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

public class BianminServiceActivity extends ActivitySupport {

    private RelativeLayout jcbg_rl,jybg_rl,xdbg_rl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bianminservice_layout);
        initView();
        initListener();
    }

    /**
     * 初始化视图
     */
    private void initView(){

        // title and backImg are fields inherited from ActivitySupport; the title id comes from the
        // OCR library's resource class, so the layout has to contain a view with that id.
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("便民服务");
        backImg = (ImageButton) findViewById(R.id.backImg);
        jcbg_rl = (RelativeLayout)findViewById(R.id.jcbg_rl);
        jybg_rl = (RelativeLayout)findViewById(R.id.jybg_rl);
        xdbg_rl = (RelativeLayout)findViewById(R.id.xdbg_rl);

    }
    /**
     * 初始化监听
     */
    private void initListener(){

        backImg.setOnClickListener(listener);
        jcbg_rl.setOnClickListener(listener);
        jybg_rl.setOnClickListener(listener);
        xdbg_rl.setOnClickListener(listener);

    }
    /**
     * Created during field initialization, so it already exists when initListener attaches it from
     * onCreate.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // Back closes the screen; each of the three rows only shows the same toast message
                // and opens nothing.
                case R.id.backImg:
                    finish();
                    break;
                case R.id.jcbg_rl:
                    Utils.show(BianminServiceActivity.this,"功能建设中");
                    break;
                case R.id.jybg_rl:
                    Utils.show(BianminServiceActivity.this,"功能建设中");
                    break;
                case R.id.xdbg_rl:
                    Utils.show(BianminServiceActivity.this,"功能建设中");
                    break;
            }
        }
    };
}
