/*
 * Row adapter for an electrocardiogram record list whose items are plain strings. It binds only
 * the separator, hidden on the last row, and the delete button, which carries its position and the
 * shared listener. The time, value and source text views are looked up and kept in the holder but
 * are not set here, so they show whatever the layout defines.
 */
package com.dallerio.healthmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.ThemeUtils;

import java.util.List;

/**
 * 心电图
 */
public class ElectrocardiogramRecordAdapter extends BaseAdapter_T<String> {
    private View.OnClickListener listener;

    public ElectrocardiogramRecordAdapter(Context context, List<String> listDatas, View.OnClickListener listener) {
        super(context, listDatas);
        this.listener = listener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The theme is set before inflating so the row takes the current theme attributes.
            mContext.setTheme(ThemeUtils.getThemeId(mContext));
            convertView = LayoutInflater.from(mContext).inflate(R.layout.electrocardiogramrecord_item_layout, null);

            holder.line_view = convertView.findViewById(R.id.line_view);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.temperature_tv = (TextView) convertView.findViewById(R.id.temperature_tv);
            holder.laiyuan_tv = (TextView) convertView.findViewById(R.id.laiyuan_tv);
            holder.delete = (Button) convertView.findViewById(R.id.delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //如果是最后一个则隐藏横线
        if(position == listDatas.size() -1){
            holder.line_view.setVisibility(View.GONE);
        }else{
            holder.line_view.setVisibility(View.VISIBLE);
        }
        // The position tag identifies the row for the listener passed to the constructor; it is
        // refreshed on every bind because views are reused.
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        private View line_view;
        private TextView time_tv, temperature_tv, laiyuan_tv;
        private Button delete;
    }
}
