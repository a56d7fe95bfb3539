/*
 * Supplies rows for a tool menu, each showing the name and image of a HealthMonitiorSecondBean,
 * and reuses row views through a ViewHolder kept in the view tag.
 */
package com.dallerio.healthtool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.basic.bean.HealthMonitiorSecondBean;
import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

public class HealthToolAdapter extends BaseAdapter_T<HealthMonitiorSecondBean> {
    private List<HealthMonitiorSecondBean> mServiceList = new ArrayList<HealthMonitiorSecondBean>();

    class ViewHolder {
        TextView itemtxt_tv;
        ImageView itemimage;
    }


    public HealthToolAdapter(Context context, List<HealthMonitiorSecondBean> mServiceList) {
        super(context, mServiceList);
        this.mServiceList = mServiceList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the two lookups happen once per row view; recycled views bring their
        // holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.healthtool_item_layout, null);
            holder.itemtxt_tv = ((TextView) convertView.findViewById(R.id.itemtxt_tv));
            holder.itemimage = ((ImageView) convertView.findViewById(R.id.itemimage));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Data comes from the base class's listDatas, filled from the list passed to the
        // constructor.
        HealthMonitiorSecondBean model = listDatas.get(position);

        holder.itemtxt_tv.setText(model.getName());

        // getImage is used as a drawable resource id, so each bean must carry a valid resource
        // int.
        holder.itemimage.setImageResource(model.getImage());

        return convertView;
    }
}
