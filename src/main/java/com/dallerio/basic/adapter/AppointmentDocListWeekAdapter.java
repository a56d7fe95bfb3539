/*
 * Shows one selectable date cell per week bean in a BaseQuickAdapter list, writing a shortened
 * date and the weekday text. The cell whose bean reports isIsselect() true gets the
 * bg_color_00a8ff background with white text. All other cells get the bg_color_f0f0f0 background
 * with a dark date and a grey weekday.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.basic.bean.AppointmentDocListWeekBean;
import com.dallerio.healthsanshi.R;

import java.util.List;

/**
 * 预约医生号源选择日期
 *
 */
public class AppointmentDocListWeekAdapter extends BaseQuickAdapter<AppointmentDocListWeekBean, BaseViewHolder> {


    /**
     * Kept only to look up colour resources.
     */
    private Context mContext;

    public AppointmentDocListWeekAdapter(Context mContext, List<AppointmentDocListWeekBean> data) {
        super(R.layout.appointmentdoclistweek_item_layout, data);
        this.mContext=mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, AppointmentDocListWeekBean item) {
        LinearLayout bg_ll = helper.getView(R.id.bg_ll);
        TextView date_tv = helper.getView(R.id.date_tv);
        TextView week_tv = helper.getView(R.id.week_tv);


        // Keeps the characters at index 5 through 9 of the date string. A date shorter than 10
        // characters makes substring throw, and a null date throws as well.
        helper.setText(R.id.date_tv, item.getDate().substring(5, 10));
        helper.setText(R.id.week_tv, item.getWeek());

        // The background and both text colours are set in each branch, so a recycled holder never
        // keeps the previous cell's highlight.
        if (item.isIsselect()){
            bg_ll.setBackgroundResource(R.color.bg_color_00a8ff);
            date_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            week_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            bg_ll.setBackgroundResource(R.color.bg_color_f0f0f0);
            date_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_333333));
            week_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_999999));
        }
    }
}
