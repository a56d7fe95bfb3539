/*
 * Binds each sub-department bean to a ListView row that shows its department name, reusing
 * inflated rows through a ViewHolder kept in the view tag. In every branch the divider and the
 * youhao_tv and wuhao_tv labels are set to GONE, so each row shows only the name. A tap on a row
 * reaches the caller's listener, with the row index stored in the row layout's tag.
 */
package com.dallerio.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.bean.AppointmentDeptDataDataDeptlistBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小的科室列表 适配器
 *
 */
public class AppointmentDeptSmallListAdapter extends BaseAdapter_T<AppointmentDeptDataDataDeptlistBean> {

	/**
	 * The same list the base class holds at construction; only the last-row comparison reads it.
	 */
	private List<AppointmentDeptDataDataDeptlistBean> mMedicalServiceList = new ArrayList<AppointmentDeptDataDataDeptlistBean>();
	private View.OnClickListener listener;
	public AppointmentDeptSmallListAdapter(Context context,
										   List<AppointmentDeptDataDataDeptlistBean> medicalServiceList, View.OnClickListener listener) {
		super(context, medicalServiceList);

		this.mMedicalServiceList = medicalServiceList;
		this.listener=listener;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		// Rows handed back for reuse already hold their ViewHolder, so views are looked up only
		// when a new row is inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.appointmentdeptsmalllist_item_layout, null);

			holder.smallitem_rl = (RelativeLayout) convertView.findViewById(R.id.smallitem_rl);
			holder.smalldeptname_tv = (TextView) convertView.findViewById(R.id.smalldeptname_tv);

			holder.youhao_tv = (TextView) convertView.findViewById(R.id.youhao_tv);
			holder.wuhao_tv = (TextView) convertView.findViewById(R.id.wuhao_tv);

			holder.lineview=convertView.findViewById(R.id.lineview);
			convertView.setTag(holder);
			view = convertView;

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		//获取当前条目
		AppointmentDeptDataDataDeptlistBean item = listDatas.get(position);

		//展示挂号科室信息
		holder.smalldeptname_tv.setText(Utils.isBlankString(item.getDepartmentName()));
		// Both outcomes set GONE, so the divider stays hidden at every position.
		if (position==mMedicalServiceList.size()-1){
			holder.lineview.setVisibility(View.GONE);
		}else {
			holder.lineview.setVisibility(View.GONE);
		}

		// Odd and even positions take the same path, and both labels end up GONE either way.
		if (position%2!=0) {
			holder.wuhao_tv.setVisibility(View.GONE);//无
			holder.youhao_tv.setVisibility(View.GONE);//有
		}else {
			holder.wuhao_tv.setVisibility(View.GONE);//无
			holder.youhao_tv.setVisibility(View.GONE);//有
		}

		// The row index travels in the tag, so one listener can serve every row.
		holder.smallitem_rl.setTag(position);
		holder.smallitem_rl.setOnClickListener(listener);
		return view;
	}

	class ViewHolder {

		TextView smalldeptname_tv,youhao_tv,wuhao_tv;
		RelativeLayout smallitem_rl;
		View lineview;
	}

}
