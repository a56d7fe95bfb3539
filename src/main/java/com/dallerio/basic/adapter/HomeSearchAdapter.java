/*
 * Renders mixed search results in a list, where each row's type picks one of three sections: "1" a
 * hospital, "2" a department and "3" a doctor. getView shows only the matching section, colors
 * part of the name red where the search key occurs, and fills the rest of that section from the
 * item's nested bean. The search key is read from the static HomeSearchListActivity.searchkey, so
 * it has to be set before the list binds. All three sections share one click listener and carry
 * the row position as their tag.
 */
package com.dallerio.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.activity.HomeSearchListActivity;
import com.dallerio.basic.bean.HomeSearchDataDataBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchAdapter extends BaseAdapter_T<HomeSearchDataDataBean> {

    /**
     * Keeps the constructor's list only to spot the last row when hiding the separator.
     */
    private List<HomeSearchDataDataBean> mMedicalServiceList = new ArrayList<>();
    /**
     * Shared click handler attached to every section of every row.
     */
    private View.OnClickListener listener;

    public HomeSearchAdapter(Context context, List<HomeSearchDataDataBean> list, View.OnClickListener listener) {
        super(context, list);
        this.mMedicalServiceList = list;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row once and caches all section and text views in the holder, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.homesearch_item_layout, null);
            holder.hspmoudle_rl = (RelativeLayout) convertView.findViewById(R.id.hspmoudle_rl);
            holder.docmoudle_rl = (RelativeLayout) convertView.findViewById(R.id.docmoudle_rl);
            holder.deptmoudle_rl = (RelativeLayout) convertView.findViewById(R.id.deptmoudle_rl);
            holder.hsp_hspname_tv = (TextView) convertView.findViewById(R.id.hsp_hspname_tv);
            holder.docname_tv = (TextView) convertView.findViewById(R.id.docname_tv);
            holder.docsex_tv = (TextView) convertView.findViewById(R.id.docsex_tv);
            holder.zhiwukeshi_tv = (TextView) convertView.findViewById(R.id.zhiwukeshi_tv);
            holder.doc_hspname_tv = (TextView) convertView.findViewById(R.id.doc_hspname_tv);
            holder.deptname_tv = (TextView) convertView.findViewById(R.id.deptname_tv);
            holder.dept_hspname_tv = (TextView) convertView.findViewById(R.id.dept_hspname_tv);
            holder.levelSepratorNew = (View) convertView.findViewById(R.id.levelSepratorNew);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item skips all section binding but still gets the separator and click wiring
        // below.
        HomeSearchDataDataBean homeSearchDataDataBean = listDatas.get(position);
        if (homeSearchDataDataBean != null) {
            // Each type branch sets all three section visibilities, since a recycled row may have
            // shown a different type; a type other than these three leaves them unchanged.
            if ("1".equals(homeSearchDataDataBean.getType())) {
                holder.hspmoudle_rl.setVisibility(View.VISIBLE);
                holder.deptmoudle_rl.setVisibility(View.GONE);
                holder.docmoudle_rl.setVisibility(View.GONE);

                // Logs where the search key first occurs in the hospital name.
                Log.e("TAG", "文字索引下标==" + homeSearchDataDataBean.getHspBean().getHospitalName().indexOf(HomeSearchListActivity.searchkey));
                SpannableString ss = new SpannableString(homeSearchDataDataBean.getHspBean().getHospitalName());
                // The span covers one character at the first match: for name "ABCD" and key "BC",
                // indexOf gives 1 and the span [1, 2) colors only "B".
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), homeSearchDataDataBean.getHspBean().getHospitalName().indexOf(HomeSearchListActivity.searchkey), homeSearchDataDataBean.getHspBean().getHospitalName().indexOf(HomeSearchListActivity.searchkey) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.hsp_hspname_tv.setText(ss);

            } else if ("2".equals(homeSearchDataDataBean.getType())) {
                holder.hspmoudle_rl.setVisibility(View.GONE);
                holder.deptmoudle_rl.setVisibility(View.VISIBLE);
                holder.docmoudle_rl.setVisibility(View.GONE);

                // Department and doctor rows fill their texts only when the nested bean is
                // present; otherwise the recycled views keep their old text.
                if (homeSearchDataDataBean.getDepartmentBean() != null) {
                    SpannableString ss = new SpannableString(homeSearchDataDataBean.getDepartmentBean().getDepartmentName());
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), homeSearchDataDataBean.getDepartmentBean().getDepartmentName().indexOf(HomeSearchListActivity.searchkey), homeSearchDataDataBean.getDepartmentBean().getDepartmentName().indexOf(HomeSearchListActivity.searchkey) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.deptname_tv.setText(ss);
                    holder.dept_hspname_tv.setText(Utils.isBlankString(homeSearchDataDataBean.getDepartmentBean().getRegionHospitalName()));
                }

            } else if ("3".equals(homeSearchDataDataBean.getType())) {
                holder.hspmoudle_rl.setVisibility(View.GONE);
                holder.deptmoudle_rl.setVisibility(View.GONE);
                holder.docmoudle_rl.setVisibility(View.VISIBLE);
                if (homeSearchDataDataBean.getDoctorBean() != null) {
                    SpannableString ss = new SpannableString(homeSearchDataDataBean.getDoctorBean().getDoctorName());
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), homeSearchDataDataBean.getDoctorBean().getDoctorName().indexOf(HomeSearchListActivity.searchkey), homeSearchDataDataBean.getDoctorBean().getDoctorName().indexOf(HomeSearchListActivity.searchkey) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.docname_tv.setText(ss);

                    // The sex label comes from Utils.getSexFromIdNo applied to the doctor's ID
                    // number.
                    holder.docsex_tv.setText(Utils.getSexFromIdNo(Utils.isBlankString(homeSearchDataDataBean.getDoctorBean().getDoctorIdNo())));
                    // Title and department share one line, separated by three spaces.
                    holder.zhiwukeshi_tv.setText(Utils.isBlankString(homeSearchDataDataBean.getDoctorBean().getTitleName()) + "   " + Utils.isBlankString(homeSearchDataDataBean.getDoctorBean().getDepartmentName()));
                    holder.doc_hspname_tv.setText(Utils.isBlankString(homeSearchDataDataBean.getDoctorBean().getHospitalName()));
                }

            }
        }
        // The separator under the final row is INVISIBLE, keeping its space but not drawing the
        // line.
        if (position == mMedicalServiceList.size() - 1) {
            holder.levelSepratorNew.setVisibility(View.INVISIBLE);
        } else {
            holder.levelSepratorNew.setVisibility(View.VISIBLE);
        }


        // Storing the position as each section's tag lets the shared listener tell which row was
        // tapped.
        holder.hspmoudle_rl.setTag(position);
        holder.hspmoudle_rl.setOnClickListener(listener);

        holder.deptmoudle_rl.setTag(position);
        holder.deptmoudle_rl.setOnClickListener(listener);

        holder.docmoudle_rl.setTag(position);
        holder.docmoudle_rl.setOnClickListener(listener);

        return convertView;
    }

    /**
     * Caches the three section layouts, their text views and the separator for one row.
     */
    class ViewHolder {
        RelativeLayout hspmoudle_rl, deptmoudle_rl, docmoudle_rl;
        TextView hsp_hspname_tv, docname_tv, docsex_tv, zhiwukeshi_tv, doc_hspname_tv;
        TextView deptname_tv, dept_hspname_tv;
        View levelSepratorNew;
    }

}
