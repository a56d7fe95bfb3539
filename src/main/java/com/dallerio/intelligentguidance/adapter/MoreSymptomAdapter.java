/*
 * Lays out a symptom list for the "more" view, grouped by header word, in which each row shows its
 * header only where a new group starts. A row also shows a mark when its bean is selected. Taps on
 * a row's container go to one listener passed in by the caller, with the row position stored as
 * the container's tag.
 */
package com.dallerio.intelligentguidance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.bean.ZhengZhuangDataBean;

import java.util.ArrayList;
import java.util.List;

public class MoreSymptomAdapter extends BaseAdapter_T<ZhengZhuangDataBean> {

    /**
     * The constructor's list, consulted only for the header word of the row before the current
     * one.
     */
    private List<ZhengZhuangDataBean> mMedicalServiceList = new ArrayList<>();
    private View.OnClickListener listener;
    private String cityname;

    public MoreSymptomAdapter(Context context, List<ZhengZhuangDataBean> medicalServiceList, View.OnClickListener listener) {
        super(context, medicalServiceList);
        this.mMedicalServiceList = medicalServiceList;
        this.listener = listener;
        this.cityname = cityname;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.morezz_item_layout, null);
            viewHolder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.flag_img = (ImageView) convertView.findViewById(R.id.flag_img);
            viewHolder.selectormore_rl = (RelativeLayout) convertView.findViewById(R.id.selectormore_rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ZhengZhuangDataBean bean = listDatas.get(position);

        String word = bean.getHeaderWord();
        // The header stays visible at position 0 or when this word differs from the previous
        // row's, e.g. C, D, D shows headers on rows 0 and 1. Items sharing a word must be adjacent
        // for this to group them, and a null word past the first row throws NullPointerException.
        viewHolder.tv_word.setText(word);
        viewHolder.tv_name.setText(bean.getItemName());

        //通过它的上一个item的首字母，来判断是否显示首字母的title
        if (position == 0) {
            //title显示
            viewHolder.tv_word.setVisibility(View.VISIBLE);
        } else {
            //获取上一个item
            String preWord = (mMedicalServiceList.get(position - 1)).getHeaderWord();
            //对比两个字母是否相同
            if (word.equals(preWord)) {
                //隐藏tv_word
                viewHolder.tv_word.setVisibility(View.GONE);
            } else {
                //不同，显示首字母
                viewHolder.tv_word.setVisibility(View.VISIBLE);
            }

        }
        // Visibility is set in both branches so a recycled view does not keep the mark from an
        // earlier row.
        if (bean.isIsselect()) {
            viewHolder.flag_img.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flag_img.setVisibility(View.GONE);
        }
        // Rebinding the tag on each call keeps a recycled container reporting its current position
        // to the listener.
        viewHolder.selectormore_rl.setTag(position);
        viewHolder.selectormore_rl.setOnClickListener(listener);
        return convertView;
    }

    /**
     * 存放控件
     */
    class ViewHolder {
        //首字母
        private TextView tv_word;
        private TextView tv_name;
        //选中标记
        private ImageView flag_img;
        /**
         * Clickable row container.
         */
        private RelativeLayout selectormore_rl;
    }


}
