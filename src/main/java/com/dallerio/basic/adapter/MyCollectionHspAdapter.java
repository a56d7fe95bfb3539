/*
 * Backs a list of collected hospitals with the same recycle-and-bind pattern as the doctor list.
 * Each row inflates mycollectionhsp_item_layout once per recycled view and caches its children in
 * a ViewHolder tag. Each bind sets the name and the grade-plus-type text, hides the last row's
 * divider and tags the row with its position for the shared click listener.
 */
package com.dallerio.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.bean.CollectionDatahospitalListBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionHspAdapter extends BaseAdapter_T<CollectionDatahospitalListBean> {

    /**
     * Same reference as the list given to the constructor; only its size is read.
     */
    private List<CollectionDatahospitalListBean> mMedicalServiceList = new ArrayList();
    private View.OnClickListener listener;

    public MyCollectionHspAdapter(Context context,
                                  List<CollectionDatahospitalListBean> MsoList,
                                  View.OnClickListener listener) {
        super(context, MsoList);
        this.mMedicalServiceList = MsoList;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflate and look up children only when nothing is being recycled; otherwise the cached
        // holder comes from the tag.
        if (convertView == null) {
            // 实例化listview控件
            holder = new ViewHolder();
            // 实例化自定义布局
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.mycollectionhsp_item_layout, null);
            holder.hspname_tv = (TextView) convertView.findViewById(R.id.hspname_tv);
            holder.dengji_tv = (TextView) convertView.findViewById(R.id.dengji_tv);
            holder.lineview = (View) convertView.findViewById(R.id.lineview);
            holder.hspitem_rl = (RelativeLayout) convertView.findViewById(R.id.hspitem_rl);
            holder.jiantou = (ImageView) convertView.findViewById(R.id.jiantou);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectionDatahospitalListBean data = listDatas.get(position);
        holder.hspname_tv.setText(Utils.isBlankString(data.getItemName()));
        // Grade name and type name are concatenated with no separator, each first passed through
        // Utils.isBlankString.
        holder.dengji_tv.setText(Utils.isBlankString(data.getCommConfigUnitGradeName())
                + Utils.isBlankString(data.getCommConfigUnitypeName()));

        // Only the last row, at position size - 1, hides its divider; the else branch restores it
        // on recycled views.
        if (position == mMedicalServiceList.size() - 1) {
            holder.lineview.setVisibility(View.INVISIBLE);
        } else {
            holder.lineview.setVisibility(View.VISIBLE);
        }
        // The position tag lets the one listener work out which hospital row was tapped.
        holder.hspitem_rl.setTag(position);
        holder.hspitem_rl.setOnClickListener(listener);

        return convertView;
    }

    class ViewHolder {
        TextView hspname_tv;       //医院名字
        TextView dengji_tv;    //等级
        View lineview;
        RelativeLayout hspitem_rl;
        ImageView jiantou;
    }

}
