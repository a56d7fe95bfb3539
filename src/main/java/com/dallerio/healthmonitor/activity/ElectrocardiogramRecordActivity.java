/*
 * Shows a titled screen with a back button and a pull-to-refresh, load-more list that has an
 * inflated header and is backed by mDataList through ElectrocardiogramRecordAdapter. onCreate
 * wires the views, adds the header, then sets the adapter and listeners, so the header is attached
 * before setAdapter. Both list callbacks only change the page counter.
 */
package com.dallerio.healthmonitor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthmonitor.adapter.ElectrocardiogramRecordAdapter;
import com.dallerio.healthsanshi.R;
import com.dallerio.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 心电图记录
 */

public class ElectrocardiogramRecordActivity extends ActivitySupport implements XListView.IXListViewListener{

    private View mHeaderView;
    private ElectrocardiogramRecordAdapter adapter;
    /**
     * Handed to the adapter in initAdapter, so the list rows come from this list; nothing in this
     * class adds to it.
     */
    private List<String> mDataList = new ArrayList<String>();
    private XListView xlistview;
    /**
     * 1-based page number, changed only by onRefresh and onLoadMore.
     */
    private int currentpage = 1;
    private boolean enableLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electrocardiogramrecord_layout);
        initView();
        initHeaderview();
        initData();
        initAdapter();
        initListener();
    }

    private void initView(){

        // title and backImg are not declared here, so they are fields inherited from
        // ActivitySupport.
        title= (TextView) findViewById(R.id.title);
        title.setText("心电图记录");

        xlistview= (XListView) findViewById(R.id.xlistview);

        backImg= (ImageButton) findViewById(R.id.backImg);
    }

    private void initHeaderview(){
        // Inflated with a null parent, so the header's root gets no layout params from a parent.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.temperaturerecord_header_layout, null);
        xlistview.addHeaderView(mHeaderView);
    }

    private void initData(){

    }

    private void initAdapter(){
        // The same listener serves the back button and is passed to the adapter; any view id other
        // than backImg falls through the switch and does nothing.
        adapter=new ElectrocardiogramRecordAdapter(this,mDataList,listener);
        xlistview.setAdapter(adapter);

        // Turns on both pull-down refresh and bottom load-more; their callbacks arrive here
        // through setXListViewListener(this).
        xlistview.setCanRefreshing(true);
        xlistview.setCanLoading(true);
        xlistview.setXListViewListener(this);
    }

    private void initListener(){

        backImg.setOnClickListener(listener);

    }

    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.backImg:
                    finish();
                    break;

            }
        }
    };

    @Override
    public void onRefresh() {
        // A refresh goes back to the first page.
        currentpage=1;



    }

    @Override
    public void onLoadMore() {
        // Each load-more moves to the next page.
        currentpage++;



    }
}
