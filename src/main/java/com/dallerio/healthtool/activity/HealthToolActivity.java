/*
 * Shows the health tools as a grid of name-and-icon tiles and starts the input screen for the
 * tapped tool. initData pairs four names with four icons by index. The item click handler turns
 * the tapped item's name into a flag and then turns the flag into the activity to start.
 */
package com.dallerio.healthtool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.bean.HealthMonitiorSecondBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.adapter.HealthToolAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  健康工具
 */
public class HealthToolActivity extends ActivitySupport{
    private GridView gridview;
    private HealthToolAdapter adapter;
    /**
     * Items shown by the grid and looked up by position when a tile is clicked.
     */
    private List<HealthMonitiorSecondBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthtool_layout);
        initView();
        initData();
        initAdapter();
        initListener();
    }
    private void initView(){
        title = (TextView)findViewById(R.id.title);
        title.setText("健康工具");
        gridview = (GridView)findViewById(R.id.gridview);
        backImg = (ImageButton)findViewById(R.id.backImg);
    }
    /**
     *  初始化数据
     */
    private void initData(){
        // Names and icons are matched by position, and the loop runs over images.size(). Both must
        // therefore keep the same order, and an icon added without a name would throw
        // ArrayIndexOutOfBoundsException.
        String[] namestr = new String[]{"BMI自测","预产期自测","腰臀比自测","儿童体格检查"};
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.bmiziceimg);
        images.add(R.mipmap.yuchanqiziceimg);
        images.add(R.mipmap.yaotunbiimg);
        images.add(R.mipmap.ertongtgjcimg);
        //两个数组对应
        for (int i =0;i<images.size();i++){
            HealthMonitiorSecondBean b = new HealthMonitiorSecondBean();
            b.setName(namestr[i]);
            b.setImage(images.get(i));
            list.add(b);
        }
    }
    private void initAdapter(){
        adapter = new HealthToolAdapter(this,list);
        gridview.setAdapter(adapter);
    }
    private void initListener(){
        backImg.setOnClickListener(listener);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // -1 means the name matched no case, so the second switch starts nothing.
                int flag = -1;
                // Matches the exact label strings from initData, so changing a label in only one
                // place leaves that tile doing nothing when tapped.
                switch (list.get(position).getName()){
                    case "BMI自测":
                        flag = 0;
                        break;
                    case "预产期自测":
                        flag = 1;
                        break;
                    case "腰臀比自测":
                        flag = 2;
                        break;
                    case "儿童体格检查":
                        flag = 3;
                        break;
                }
                // Flag 0 opens BMISelftestInputActivity, 1 opens DueSelftestInputActivity, 2 opens
                // WaisttoHipRatioInputActivity and 3 opens ChildPhysiqueInspectInputActivity.
                switch (flag){
                    case 0:
                        startActivity(new Intent(HealthToolActivity.this,BMISelftestInputActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(HealthToolActivity.this,DueSelftestInputActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(HealthToolActivity.this,WaisttoHipRatioInputActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(HealthToolActivity.this,ChildPhysiqueInspectInputActivity.class));
                        break;
                }
            }
        });
    }
    /**
     * Handles only backImg; for any other view id nothing happens.
     */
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
}
