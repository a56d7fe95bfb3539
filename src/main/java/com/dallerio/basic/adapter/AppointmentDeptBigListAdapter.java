/*
 * Binds each department bean to a ListView row that shows the top-level department name, reusing
 * inflated rows through a ViewHolder kept in each row's tag. A bean whose isIsselect() is true is
 * drawn larger, black and bold, while the others are smaller and grey. The last row hides its
 * divider. A tap on any row goes to the one listener supplied by the caller, with the row index
 * stored in the tapped view's tag.
 */
package com.dallerio.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.bean.AppointmentDeptDataDataBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大的科室列表 适配器
 * @ClassName:  AppointmentDeptBigListAdapter
 */
public class AppointmentDeptBigListAdapter extends BaseAdapter_T<AppointmentDeptDataDataBean> {

	/**
	 * Read only by the last-row check. It is the list given to the constructor, which
	 * notifyDataSetChanged(List) in the base class does not replace.
	 */
	private List<AppointmentDeptDataDataBean> mMedicalServiceList = new ArrayList<AppointmentDeptDataDataBean>();
	private View.OnClickListener listener;
	public AppointmentDeptBigListAdapter(Context context,
										 List<AppointmentDeptDataDataBean> medicalServiceList, View.OnClickListener listener) {
		super(context, medicalServiceList);

		this.mMedicalServiceList = medicalServiceList;
		this.listener=listener;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		// A recycled convertView already carries its ViewHolder in its tag, so the findViewById
		// lookups run only once for each inflated row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.appointmentdeptbiglist_item_layout, null);

			holder.bigdeptname_tv = (TextView) convertView.findViewById(R.id.bigdeptname_tv);
			holder.bigitem_rl = (RelativeLayout) convertView.findViewById(R.id.bigitem_rl);
			holder.lineview=convertView.findViewById(R.id.lineview);
			convertView.setTag(holder);
			view = convertView;

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		//获取当前条目
		AppointmentDeptDataDataBean item = listDatas.get(position);

		//展示挂号科室信息
		holder.bigdeptname_tv.setText(Utils.isBlankString(item.getBigDepartmentName()));

		// Both branches set size, colour and bold because rows are recycled. If the unselected
		// case set nothing, a reused row would keep the previous row's styling.
		if (item.isIsselect()){

			holder.bigdeptname_tv.setTextSize(15);
			holder.bigdeptname_tv.setTextColor(mContext.getResources().getColor(R.color.black));
			// Fake bold is a flag on the view's own TextPaint, so it stays on until the other
			// branch clears it.
			holder.tp = holder.bigdeptname_tv.getPaint();
			holder.tp.setFakeBoldText(true);
		}else {
			holder.bigdeptname_tv.setTextSize(14);
			holder.bigdeptname_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_333333));
			holder.tp = holder.bigdeptname_tv.getPaint();
			holder.tp.setFakeBoldText(false);
		}

		// Example: with 4 items, only position 3 hides its divider. INVISIBLE keeps the divider's
		// space, so that row keeps the same height as the others.
		if (position==mMedicalServiceList.size()-1){
			holder.lineview.setVisibility(View.INVISIBLE);
		}else {
			holder.lineview.setVisibility(View.VISIBLE);
		}

		// The tag carries the row index, so the shared listener can tell which row was tapped.
		holder.bigitem_rl.setTag(position);
		holder.bigitem_rl.setOnClickListener(listener);
		return view;
	}

	/**
	 * Stored in the row's tag; tp is fetched again from the text view on every bind.
	 */
	class ViewHolder {

		TextView bigdeptname_tv;
		RelativeLayout bigitem_rl;
		View lineview;
		TextPaint tp ;
	}

}
