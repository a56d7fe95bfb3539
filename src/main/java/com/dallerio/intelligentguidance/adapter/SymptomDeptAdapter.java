/*
 * Renders recommended departments as rows of hospital name and department name, hiding the divider
 * under the final row. The row list is the one SymptomDeptActivity fills after its request, so the
 * adapter shows whatever that list holds at the next refresh.
 */
package com.dallerio.intelligentguidance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.bean.SymptomDeptDataBean;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SymptomDeptAdapter extends BaseAdapter_T<SymptomDeptDataBean> {

    /**
     * Same list object the caller passed in; its size decides which row is last.
     */
    private List<SymptomDeptDataBean> mMedicalServiceList = new ArrayList<>();
    private View.OnClickListener listener;

    public SymptomDeptAdapter(Context context, List<SymptomDeptDataBean> medicalServiceList, View.OnClickListener listener) {
        super(context, medicalServiceList);
        this.mMedicalServiceList = medicalServiceList;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.symptomdept_item_layout, null);
            viewHolder.hspname_tv = (TextView) convertView.findViewById(R.id.hspname_tv);
            viewHolder.deptname_tv = (TextView) convertView.findViewById(R.id.deptname_tv);
            viewHolder.levelSepratorNew = (View) convertView.findViewById(R.id.levelSepratorNew);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SymptomDeptDataBean bean = listDatas.get(position);

        viewHolder.hspname_tv.setText(Utils.isBlankString(bean.getHospitalName()));
        viewHolder.deptname_tv.setText(Utils.isBlankString(bean.getDepartmentName()));

        //最后一个item隐藏分割线
        if (position == mMedicalServiceList.size() - 1) {
            // Last row, e.g. position 2 when the list has 3 items; INVISIBLE hides the divider but
            // keeps its space in the layout.
            viewHolder.levelSepratorNew.setVisibility(View.INVISIBLE);
        } else {
            // Restored explicitly for other rows, since a recycled view may last have been the
            // final row.
            viewHolder.levelSepratorNew.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 存放控件
     */
    class ViewHolder {
        //医院名字
        private TextView hspname_tv;
        //科室名字
        private TextView deptname_tv;
        //分割线
        private View levelSepratorNew;
    }
}
