/*
 * Shows a fixed, locally built grid of service icons under a "服务" title, with a back button that
 * closes the screen. No request is made, and initAdapter alone decides what the grid holds.
 */
package com.dallerio.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dallerio.basic.adapter.HomeItemGridviewAdapter;
import com.dallerio.basic.bean.HomeMenuDataBean;
import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

public class HomeIconServiceActivity extends ActivitySupport {

    private HomeItemGridviewAdapter itemgridviewadapter;

    private GridView allserviceicon_gridview;

    private TextView set_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeiconservice_layout);

        // initView must run first, because initListener and initAdapter use the views it looks up.
        initView();
        initListener();
        initAdapter();
    }

    private void initView() {
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("服务");
        backImg = findViewById(R.id.backImg);
        allserviceicon_gridview = findViewById(R.id.allserviceicon_gridview);
        set_tv = findViewById(R.id.set_tv);
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        set_tv.setOnClickListener(listener);
    }

    private void initAdapter() {
        // Collects eight service icon resource ids in a fixed order; each becomes a grid cell.
        List<Integer> custom = new ArrayList<>();
        custom.add(R.mipmap.yuyueguahao_img);
        custom.add(R.mipmap.zhenjianzhifu_img);
        custom.add(R.mipmap.paiduihouzhen_img);
        custom.add(R.mipmap.baogaochaxun_img);
        custom.add(R.mipmap.zhaoyisheng_img);
        custom.add(R.mipmap.shangmenhuli_img);
        custom.add(R.mipmap.qutijianimg);
        custom.add(R.mipmap.gengduo_img);
        // Each bean gets only its icon, through setGengduoimg, and every other field keeps its
        // default. The beans keep the order of custom.
        List<HomeMenuDataBean> items = new ArrayList<>();
        for (Integer icon : custom) {
            HomeMenuDataBean item = new HomeMenuDataBean();
            item.setGengduoimg(icon);
            items.add(item);
        }
        itemgridviewadapter = new HomeItemGridviewAdapter(this, items);
        allserviceicon_gridview.setAdapter(itemgridviewadapter);
    }

    /**
     * Both backImg and set_tv are routed here. Only the back id has a case, and it finishes the
     * activity.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
            }
        }
    };
}
