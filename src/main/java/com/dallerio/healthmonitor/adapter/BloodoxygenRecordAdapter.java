/*
 * Fills each row of a blood-oxygen record list from an AllRecordbyTypeDataListBean: the creation
 * date, the first detail item's value and unit, a trend icon chosen by the standard flag, a source
 * label, and a separator that is hidden on the last row. Rows reuse views through a ViewHolder
 * kept in the view tag. Every delete button carries its row position and shares the listener given
 * to the constructor.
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
 * 血氧
 */
public class BloodoxygenRecordAdapter extends BaseAdapter_T<AllRecordbyTypeDataListBean> {
    private View.OnClickListener listener;

    public BloodoxygenRecordAdapter(Context context, List<AllRecordbyTypeDataListBean> listDatas, View.OnClickListener listener) {
        super(context, listDatas);
        this.listener = listener;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The theme is applied to the context before inflating so that the new row picks up
            // the current theme attributes.
            mContext.setTheme(ThemeUtils.getThemeId(mContext));
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bloodoxygenrecord_item_layout, null);

            holder.line_view = convertView.findViewById(R.id.line_view);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.temperature_tv = (TextView) convertView.findViewById(R.id.temperature_tv);
            holder.laiyuan_tv = (TextView) convertView.findViewById(R.id.laiyuan_tv);
            holder.delete = (Button) convertView.findViewById(R.id.delete);
            holder.downup_img = convertView.findViewById(R.id.downup_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllRecordbyTypeDataListBean listDatasBean = listDatas.get(position);
        holder.time_tv.setText(listDatasBean.getCreateDate());
            // Requires getDatailList to hold at least one item; the value and unit are joined with
            // no space.
            holder.temperature_tv.setText(listDatasBean.getDatailList().get(0).getItemValue()+listDatasBean.getDatailList().get(0).getItemUnti());
           // Each branch sets visibility explicitly, because a recycled row still shows the
           // previous row's icon state. INVISIBLE keeps the icon's space, so the row does not
           // shift.
           if("-1".equals(listDatasBean.getStandardFlag())){
                holder.downup_img.setVisibility(View.VISIBLE);
                holder.downup_img.setBackgroundResource(R.mipmap.jinakangjiancexiajiantou);
            }else if("1".equals(listDatasBean.getStandardFlag())){
                holder.downup_img.setVisibility(View.VISIBLE);
                holder.downup_img.setBackgroundResource(R.mipmap.jinakangjianceshangjiantou);
            }else {
                holder.downup_img.setVisibility(View.INVISIBLE);
            }
            // Source 0 is labeled as a manual record; any other value, null included, is labeled
            // as a device measurement.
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
        // The position is reset on every bind because views are recycled, so the tag always
        // matches the row now shown.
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
