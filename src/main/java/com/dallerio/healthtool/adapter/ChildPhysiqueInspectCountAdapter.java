/*
 * Binds a list of indicator records into rows that each show a name, a date and a description,
 * reusing row views through a ViewHolder kept in the view tag. The separator is hidden on the last
 * row. Rows whose iszuijin value is "yes" get their name and date in an accent colour instead of
 * black. Each text passes through Utils.isBlankString before it is shown.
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
import com.dallerio.healthtool.bean.ChildPhysiqueInspectCountDataListBean;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChildPhysiqueInspectCountAdapter extends BaseAdapter_T<ChildPhysiqueInspectCountDataListBean> {
    /**
     * Replaced in the constructor by the caller's list; its size decides which position counts as
     * the last row.
     */
    private List<ChildPhysiqueInspectCountDataListBean> mMedicalServiceList = new ArrayList<ChildPhysiqueInspectCountDataListBean>();
    class ViewHolder {
        TextView remarks_tv;
        View levelSepratorNew;
       TextView title_tv;
       TextView date_tv;
    }
    private View.OnClickListener listener;
    public ChildPhysiqueInspectCountAdapter(Context context, List<ChildPhysiqueInspectCountDataListBean> mMedicalServiceList,View.OnClickListener listener) {
        super(context, mMedicalServiceList);
        this.mMedicalServiceList = mMedicalServiceList;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder saved in its tag
        // lets later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.childphysiqueinspectcount_item_layout, null);
            holder.remarks_tv = ((TextView)convertView.findViewById(R.id.remarks_tv));
            holder.title_tv= ((TextView)convertView.findViewById(R.id.title_tv));
            holder.date_tv= ((TextView)convertView.findViewById(R.id.date_tv));
            holder.levelSepratorNew= convertView.findViewById(R.id.levelSepratorNew);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows read from the base class's listDatas, while the separator check uses the
        // constructor's list.
        ChildPhysiqueInspectCountDataListBean model = listDatas.get(position);
        holder.title_tv.setText(Utils.isBlankString(model.getIndicatorName()));
        holder.date_tv.setText(Utils.isBlankString(model.getIndicatorDate()));
        holder.remarks_tv.setText(Utils.isBlankString(model.getIndicatorDesc()));
        // With five items, position 4 hides its separator and positions 0 to 3 show it.
        if(position==mMedicalServiceList.size()-1){
            holder.levelSepratorNew.setVisibility(View.INVISIBLE);
        }else {
            // Visibility is set in both branches because a recycled row may still carry the hidden
            // state of the former last row.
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
