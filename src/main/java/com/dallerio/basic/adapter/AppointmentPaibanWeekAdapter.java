/*
 * Shows one date cell per week bean for choosing a schedule day, with a shortened date and the
 * weekday. Every cell keeps a white background and a grey weekday. Only the date colour differs:
 * bg_color_ff9b02 for the bean whose isIsselect() is true, bg_color_333333 for the rest.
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
 * 排班信息选择日期
 *
 */
public class AppointmentPaibanWeekAdapter extends BaseQuickAdapter<AppointmentDocListWeekBean, BaseViewHolder> {


    /**
     * Used only to look up colour resources.
     */
    private Context mContext;

    public AppointmentPaibanWeekAdapter(Context mContext, List<AppointmentDocListWeekBean> data) {
        super(R.layout.appointmentpaibanweek_item_layout, data);
        this.mContext=mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, AppointmentDocListWeekBean item) {
        LinearLayout bg_ll = helper.getView(R.id.bg_ll);
        TextView date_tv = helper.getView(R.id.date_tv);
        TextView week_tv = helper.getView(R.id.week_tv);


        // Takes the characters at index 5 through 9. A date shorter than 10 characters, or a null
        // date, makes this line throw.
        helper.setText(R.id.date_tv, item.getDate().substring(5, 10));
        helper.setText(R.id.week_tv, item.getWeek());

        // Each branch sets all three colours, so a recycled holder picks up the current bean's
        // state rather than the previous one's.
        if (item.isIsselect()){
            bg_ll.setBackgroundResource(R.color.white);
            date_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_ff9b02));
            week_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_999999));
        }else {
            bg_ll.setBackgroundResource(R.color.white);
            date_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_333333));
            week_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_999999));
        }
    }
}
