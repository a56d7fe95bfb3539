/*
 * Fills each row of a blood-pressure record list from an AllRecordbyTypeDataListBean. It scans the
 * record's detail items for the systolic and diastolic entries and shows them as a pair with the
 * diastolic unit. The date, trend icon, source label and last-row separator follow the same rules
 * as the other record adapters. Rows reuse views through a ViewHolder in the view tag, and each
 * delete button carries its position for the listener given to the constructor.
 */
package com.dallerio.healthmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.healthmonitor.bean.AllRecordbyTypeDataListBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.ThemeUtils;

import java.util.List;

/**
 * 血压
 */
public class BloodpressureRecordAdapter extends BaseAdapter_T<AllRecordbyTypeDataListBean> {
    private View.OnClickListener listener;

    public BloodpressureRecordAdapter(Context context, List<AllRecordbyTypeDataListBean> listDatas, View.OnClickListener listener) {
        super(context, listDatas);
        this.listener=listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The theme is set before inflating so the row takes the current theme attributes.
            mContext.setTheme(ThemeUtils.getThemeId(mContext));
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bloodpressurerecord_item_layout, null);

            holder.line_view = convertView.findViewById(R.id.line_view);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.temperature_tv = (TextView) convertView.findViewById(R.id.temperature_tv);
            holder.laiyuan_tv = (TextView) convertView.findViewById(R.id.laiyuan_tv);
            holder.downup_img = convertView.findViewById(R.id.downup_img);
            holder.delete=(Button)convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllRecordbyTypeDataListBean listDatasBean = listDatas.get(position);
        holder.time_tv.setText(listDatasBean.getCreateDate());
        // Start as empty strings so that a missing item prints as nothing instead of null.
        String shousuoya="",shuzhangya="",danwei="";
        // Matches items by name in any order; if a name occurs twice, the later item wins.
        for(int i=0;i<listDatasBean.getDatailList().size();i++){
            if("收缩压".equals(listDatasBean.getDatailList().get(i).getItemName())){
                shousuoya=listDatasBean.getDatailList().get(i).getItemValue();
            }else if("舒张压".equals(listDatasBean.getDatailList().get(i).getItemName())){
                shuzhangya=listDatasBean.getDatailList().get(i).getItemValue();
                // The unit is taken only from the diastolic item.
                danwei=listDatasBean.getDatailList().get(i).getItemUnti();
            }
        }
        // Systolic 120 and diastolic 80 with unit U give "120/80 U"; if no diastolic item exists,
        // the result is "120/ ".
        holder.temperature_tv.setText(shousuoya+"/"+shuzhangya+" "+danwei);//收缩压/舒张压
        // Visibility is set in every branch because recycled rows keep the previous icon state.
        if("-1".equals(listDatasBean.getStandardFlag())){
            holder.downup_img.setVisibility(View.VISIBLE);
            holder.downup_img.setBackgroundResource(R.mipmap.jinakangjiancexiajiantou);
        }else if("1".equals(listDatasBean.getStandardFlag())){
            holder.downup_img.setVisibility(View.VISIBLE);
            holder.downup_img.setBackgroundResource(R.mipmap.jinakangjianceshangjiantou);
        }else {
            holder.downup_img.setVisibility(View.INVISIBLE);
        }
        if("0".equals(listDatasBean.getSource())){
            holder.laiyuan_tv.setText("手工记录");
        }else {
            holder.laiyuan_tv.setText("设备测量");
        }
        //如果是最后一个则隐藏横线
        if(position == listDatas.size() -1){
            holder.line_view.setVisibility(View.GONE);
        }else{
            holder.line_view.setVisibility(View.VISIBLE);
        }
        // The position tag lets the shared listener tell which row's delete was pressed.
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        private View line_view;
        private TextView time_tv, temperature_tv, laiyuan_tv;
        private ImageView downup_img;
        private Button delete;
    }
}
