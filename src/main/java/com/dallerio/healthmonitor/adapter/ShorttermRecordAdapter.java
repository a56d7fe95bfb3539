/*
 * Binds a flat list of health records to list rows, one row per record, reusing an offered view
 * when there is one. Each row shows the record's day, a title built from name, value and unit, the
 * time, a reference value, a source label and an image chosen by the standard flag. A day header
 * with its two lines appears only on the first row of each run of equal day values, so records of
 * one day must sit next to each other in the list. The divider is dropped on the last row.
 */
package com.dallerio.healthmonitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.healthmonitor.bean.AllRecordlistBydateDatadatalistRecordlistBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShorttermRecordAdapter extends BaseAdapter_T<AllRecordlistBydateDatadatalistRecordlistBean> {

    /**
     * Holds the list passed to the constructor. getView reads it for the day comparison with the
     * previous row and for the last-row check, while the record it binds comes from listDatas.
     */
    private List<AllRecordlistBydateDatadatalistRecordlistBean> datalist = new ArrayList<>();

    private View.OnClickListener listener;

    public ShorttermRecordAdapter(Context mContext, List<AllRecordlistBydateDatadatalistRecordlistBean> mListDatas, View.OnClickListener listener) {
        super(mContext, mListDatas);
        this.datalist = mListDatas;
        this.listener = listener;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        // A row is inflated only when no view is offered for reuse. Its child views are looked up
        // once and kept in a ViewHolder stored as the row's tag, which the else branch reads back.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.shorttermrecord_item_layout, null);

            viewHolder.downup_img = (ImageView) convertView.findViewById(R.id.downup_img);
            viewHolder.yeartime_tv = (TextView) convertView.findViewById(R.id.yeartime_tv);
            viewHolder.bigtitle_tv = (TextView) convertView.findViewById(R.id.bigtitle_tv);
            viewHolder.hourtime_tv = (TextView) convertView.findViewById(R.id.hourtime_tv);
            viewHolder.cankaozhi_tv = (TextView) convertView.findViewById(R.id.cankaozhi_tv);
            viewHolder.lurutype_tv = (TextView) convertView.findViewById(R.id.lurutype_tv);
            viewHolder.levelSepratorNew = (View) convertView.findViewById(R.id.levelSepratorNew);
            viewHolder.yeartimedownline_view = (View) convertView.findViewById(R.id.yeartimedownline_view);
            viewHolder.yeartimeupline_view = (View) convertView.findViewById(R.id.yeartimeupline_view);
            viewHolder.item_rl = (LinearLayout) convertView.findViewById(R.id.item_rl);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AllRecordlistBydateDatadatalistRecordlistBean data = listDatas.get(position);
        viewHolder.yeartime_tv.setText(Utils.isBlankString(data.getCreateDatezijian()));
        // Joins name and value with a full-width colon and a space, then appends the unit with no
        // gap after the value. Each part goes through Utils.isBlankString first.
        viewHolder.bigtitle_tv.setText(Utils.isBlankString(data.getItemName()) + "： " + Utils.isBlankString(data.getItemValue()) + Utils.isBlankString(data.getItemUnit()));
        // Only the exact strings "-1" and "1" show the image, each with its own resource. Any
        // other flag, null included, hides it with INVISIBLE, which keeps its space. Every branch
        // sets visibility because a recycled row may still carry the last record's state.
        if ("-1".equals(data.getStandardFlag())) {
            viewHolder.downup_img.setVisibility(View.VISIBLE);
            viewHolder.downup_img.setBackgroundResource(R.mipmap.jinakangjiancexiajiantou);
        } else if ("1".equals(data.getStandardFlag())) {
            viewHolder.downup_img.setVisibility(View.VISIBLE);
            viewHolder.downup_img.setBackgroundResource(R.mipmap.jinakangjianceshangjiantou);
        } else {
            viewHolder.downup_img.setVisibility(View.INVISIBLE);
        }
        viewHolder.hourtime_tv.setText(data.getCreateDate());
        viewHolder.cankaozhi_tv.setText("参考值：" + data.getReferenceValue());
        // Only a source of exactly "0" gets the manual-record label. Any other value, null
        // included, is labelled as a device measurement.
        if ("0".equals(data.getSource())) {
            viewHolder.lurutype_tv.setText("手工记录");
        } else {
            viewHolder.lurutype_tv.setText("设备测量");
        }
        // Shows the day header for position 0 and wherever this record's day differs from the
        // previous row's. For days A, A, B the rows get shown, hidden, shown. GONE lets a hidden
        // header take no space, and all three branches set all three views because rows are
        // recycled.
        if (position == 0) {
            viewHolder.yeartime_tv.setVisibility(View.VISIBLE);
            viewHolder.yeartimeupline_view.setVisibility(View.VISIBLE);
            viewHolder.yeartimedownline_view.setVisibility(View.VISIBLE);
        } else if (datalist.get(position).getCreateDatezijian().equals(datalist.get(position - 1).getCreateDatezijian())) {
            viewHolder.yeartime_tv.setVisibility(View.GONE);
            viewHolder.yeartimeupline_view.setVisibility(View.GONE);
            viewHolder.yeartimedownline_view.setVisibility(View.GONE);
        } else {
            viewHolder.yeartime_tv.setVisibility(View.VISIBLE);
            viewHolder.yeartimeupline_view.setVisibility(View.VISIBLE);
            viewHolder.yeartimedownline_view.setVisibility(View.VISIBLE);
        }
        // Hides the divider under the last row only; with 3 records, position 2 has none.
        if (position == datalist.size() - 1) {
            viewHolder.levelSepratorNew.setVisibility(View.GONE);
        } else {
            viewHolder.levelSepratorNew.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches one row's child views so that binding a recycled row skips findViewById.
     */
    class ViewHolder {
        private TextView yeartime_tv;
        private TextView bigtitle_tv;
        private TextView hourtime_tv;
        private TextView cankaozhi_tv;
        private TextView lurutype_tv;
        private ImageView downup_img;
        private View levelSepratorNew;
        private View yeartimedownline_view;
        private View yeartimeupline_view;
        private LinearLayout item_rl;
    }

}
