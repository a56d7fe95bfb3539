/*
 * Binds due self-test records into rows of name, date and description, recycling rows with a
 * ViewHolder stored in the view tag. The row at the last position of the constructor's list loses
 * its separator, and records marked "yes" in iszuijin have their name and date coloured with the
 * accent colour, others black. Each text passes through Utils.isBlankString before display.
 */
package com.dallerio.healthtool.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.bean.DueSelftestCountDataDuelistBean;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DueSelftestCountAdapter extends BaseAdapter_T<DueSelftestCountDataDuelistBean> {
    /**
     * Set to the caller's list in the constructor; only its size is read, for the last-row check.
     */
    private List<DueSelftestCountDataDuelistBean> mMedicalServiceList = new ArrayList<DueSelftestCountDataDuelistBean>();
    class ViewHolder {
        TextView remarks_tv;
        View levelSepratorNew;
       TextView title_tv;
       TextView date_tv;
    }
    private View.OnClickListener listener;
    public DueSelftestCountAdapter(Context context, List<DueSelftestCountDataDuelistBean> mMedicalServiceList,View.OnClickListener listener) {
        super(context, mMedicalServiceList);
        this.mMedicalServiceList = mMedicalServiceList;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated only when nothing can be recycled; later calls recover the holder
        // from the tag instead of searching the views again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.dueselftestcount_item_layout, null);
            holder.remarks_tv = ((TextView)convertView.findViewById(R.id.remarks_tv));
            holder.title_tv= ((TextView)convertView.findViewById(R.id.title_tv));
            holder.date_tv= ((TextView)convertView.findViewById(R.id.date_tv));
            holder.levelSepratorNew= convertView.findViewById(R.id.levelSepratorNew);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DueSelftestCountDataDuelistBean model = listDatas.get(position);
        holder.title_tv.setText(Utils.isBlankString(model.getIndicatorName()));
        holder.date_tv.setText(Utils.isBlankString(model.getIndicatorDate()));
        holder.remarks_tv.setText(Utils.isBlankString(model.getIndicatorDesc()));
        // For a three-item list, only position 2 hides its separator; visibility is set either way
        // because rows are reused.
        if(position==mMedicalServiceList.size()-1){
            holder.levelSepratorNew.setVisibility(View.INVISIBLE);
        }else {
            holder.levelSepratorNew.setVisibility(View.VISIBLE);
        }
        //是否为最近的指标
        if("yes".equals(model.getIszuijin())){
            holder.title_tv.setTextColor(this.mContext.getResources().getColor(R.color.bg_color_fb7832));
            holder.date_tv.setTextColor(this.mContext.getResources().getColor(R.color.bg_color_fb7832));
        }else{
            holder.title_tv.setTextColor(this.mContext.getResources().getColor(R.color.black));
            holder.date_tv.setTextColor(this.mContext.getResources().getColor(R.color.black));
        }

        return convertView;
    }


}
