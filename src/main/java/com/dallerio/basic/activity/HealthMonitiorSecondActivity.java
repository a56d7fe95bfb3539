/*
 * Shows a grid of eight health-monitoring entries and opens the matching monitor screen when one
 * is tapped. onCreate binds the views, builds the list of name and icon beans, attaches the
 * adapter and then the listeners. That order matters because the adapter reads list and the click
 * handler looks items up in it by position. The back image simply finishes the activity.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.adapter.HealthMonitiorSecondAdapter;
import com.dallerio.basic.bean.HealthMonitiorSecondBean;
import com.dallerio.healthmonitor.activity.BloodoxygenActivity;
import com.dallerio.healthmonitor.activity.BloodpressureActivity;
import com.dallerio.healthmonitor.activity.BloodsugarActivity;
import com.dallerio.healthmonitor.activity.ElectrocardiogramActivity;
import com.dallerio.healthmonitor.activity.ShorttermRecordActivity;
import com.dallerio.healthmonitor.activity.StepsActivity;
import com.dallerio.healthmonitor.activity.TemperatureActivity;
import com.dallerio.healthmonitor.activity.WeightActivity;
import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康监测
 */
public class HealthMonitiorSecondActivity extends ActivitySupport {

    private GridView gridview;
    private HealthMonitiorSecondAdapter adapter;
    /**
     * Backing list shared by the adapter and the click handler; grid position i is element i here.
     */
    private List<HealthMonitiorSecondBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthmonitiorsecond_layout);
        initView();
        initData();
        initAdapter();
        initListener();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("健康监测");

        gridview = (GridView) findViewById(R.id.gridview);

        backImg = (ImageButton) findViewById(R.id.backImg);
    }

    private void initData() {
        // Names and icons are parallel lists, so index i of monitiorName goes with index i of
        // monitiorIcon. A new entry must be added to both at the same position. The loop runs over
        // the icon count, so the name array needs at least that many entries.
        String[] monitiorName = {"健康记录", "步数", "体温", "体重", "血压", "血糖", "血氧", "心电图"};
        List<Integer> monitiorIcon = new ArrayList<>();
        monitiorIcon.add(R.mipmap.jiankangjiluimg);//健康记录
        monitiorIcon.add(R.mipmap.bushuimg);//步数
        monitiorIcon.add(R.mipmap.tiwenimg);//体温
        monitiorIcon.add(R.mipmap.tizhongimg);//体重
        monitiorIcon.add(R.mipmap.xueya);//血压
        monitiorIcon.add(R.mipmap.xuetangimg);//血糖
        monitiorIcon.add(R.mipmap.xueyangimg);//血氧
        monitiorIcon.add(R.mipmap.xindiantuimg);//心电图

        for (int i = 0; i < monitiorIcon.size(); i++) {
            HealthMonitiorSecondBean bean = new HealthMonitiorSecondBean();
            bean.setName(monitiorName[i]);
            bean.setImage(monitiorIcon.get(i));
            list.add(bean);
        }
    }

    private void initAdapter() {
        adapter = new HealthMonitiorSecondAdapter(this, list);
        gridview.setAdapter(adapter);
    }

    private void initListener() {
        // The shared listener field is set when the object is constructed, so it already exists
        // when onCreate wires it here.
        backImg.setOnClickListener(listener);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = null;
                // Dispatch goes by the item's display name, so the case labels must match the
                // strings in initData exactly. A name with no matching case opens nothing.
                switch (list.get(i).getName()) {
                    case "健康记录":
                        intent = new Intent(HealthMonitiorSecondActivity.this, ShorttermRecordActivity.class);
                        startActivity(intent);
                        break;
                    case "步数":
                        intent = new Intent(HealthMonitiorSecondActivity.this, StepsActivity.class);
                        startActivity(intent);
                        break;
                    case "体温":
                        intent = new Intent(HealthMonitiorSecondActivity.this, TemperatureActivity.class);
                        startActivity(intent);
                        break;
                    case "体重":
                        intent = new Intent(HealthMonitiorSecondActivity.this, WeightActivity.class);
                        startActivity(intent);
                        break;
                    case "血压":
                        intent = new Intent(HealthMonitiorSecondActivity.this, BloodpressureActivity.class);
                        startActivity(intent);
                        break;
                    case "血糖":
                        intent = new Intent(HealthMonitiorSecondActivity.this, BloodsugarActivity.class);
                        startActivity(intent);
                        break;
                    case "血氧":
                        intent = new Intent(HealthMonitiorSecondActivity.this, BloodoxygenActivity.class);
                        startActivity(intent);
                        break;
                    case "心电图":
                        intent = new Intent(HealthMonitiorSecondActivity.this, ElectrocardiogramActivity.class);
                        startActivity(intent);

                        break;
                }
            }
        });
    }

    /**
     * Handles only backImg; finishing returns to whichever screen opened this one.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.backImg:
                    HealthMonitiorSecondActivity.this.finish();
                    break;
            }
        }
    };
}
