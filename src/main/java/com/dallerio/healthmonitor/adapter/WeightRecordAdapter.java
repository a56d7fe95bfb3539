/*
 * Binds records of one type to list rows through their own row layout. Each row shows the creation
 * time, the first detail entry's value and unit in the view held as temperature_tv, a source label
 * and an image picked by the standard flag. The delete button of each row holds its position as a
 * tag and uses the shared listener from the constructor, so one listener serves every row.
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

public class WeightRecordAdapter extends BaseAdapter_T<AllRecordbyTypeDataListBean> {

    private View.OnClickListener listener;

    public WeightRecordAdapter(Context mContext, List<AllRecordbyTypeDataListBean> mListDatas, View.OnClickListener listener) {
        super(mContext, mListDatas);
        this.listener = listener;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The theme from ThemeUtils is set on the context before inflation so the inflated row
            // resolves its theme attributes against it.
            mContext.setTheme(ThemeUtils.getThemeId(mContext));
            convertView = LayoutInflater.from(mContext).inflate(R.layout.weightrecord_item_layout, null);
            viewHolder.line_view = (View) convertView.findViewById(R.id.line_view);
            viewHolder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.temperature_tv = (TextView) convertView.findViewById(R.id.temperature_tv);
            viewHolder.laiyuan_tv = (TextView) convertView.findViewById(R.id.laiyuan_tv);
            viewHolder.downup_img = (ImageView) convertView.findViewById(R.id.downup_img);
            viewHolder.delete = convertView.findViewById(R.id.delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AllRecordbyTypeDataListBean data = listDatas.get(position);
        viewHolder.time_tv.setText(data.getCreateDate());
        // Only the first detail entry is read, so a record with an empty detail list cannot be
        // bound; value and unit are joined directly.
        viewHolder.temperature_tv.setText(data.getDatailList().get(0).getItemValue() + data.getDatailList().get(0).getItemUnti());
        // Exactly "-1" or "1" makes the image visible with its own resource; every other flag
        // value hides it without freeing its space.
        if ("-1".equals(data.getStandardFlag())) {
            viewHolder.downup_img.setVisibility(View.VISIBLE);
            viewHolder.downup_img.setBackgroundResource(R.mipmap.jinakangjiancexiajiantou);
        } else if ("1".equals(data.getStandardFlag())) {
            viewHolder.downup_img.setVisibility(View.VISIBLE);
            viewHolder.downup_img.setBackgroundResource(R.mipmap.jinakangjianceshangjiantou);
        } else {
            viewHolder.downup_img.setVisibility(View.INVISIBLE);
        }
        // A source of "0" gives the manual label; anything else, null included, gives the device
        // label.
        if ("0".equals(data.getSource())) {
            viewHolder.laiyuan_tv.setText("手工记录");
        } else {
            viewHolder.laiyuan_tv.setText("设备测量");
        }
        // With 4 records only position 3 loses its divider.
        if (position == listDatas.size() - 1) {
            viewHolder.line_view.setVisibility(View.GONE);
        } else {
            viewHolder.line_view.setVisibility(View.VISIBLE);
        }
        // Set on each bind, not just at inflation, since a reused row now stands at a new
        // position.
        viewHolder.delete.setTag(position);
        viewHolder.delete.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        private TextView time_tv;
        private TextView temperature_tv;
        private TextView laiyuan_tv;
        private View line_view;
        private ImageView downup_img;
        private Button delete;
    }

}
