/*
 * Supplies date and weekday cells for a doctor detail page as a BaseAdapter_T list, reusing rows
 * through a ViewHolder kept in the view tag. Each cell shows the bean's weekday, and a shortened
 * date when the date string is long enough.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.basic.bean.AppointmentDocListWeekBean;
import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生详情页面 日期星期
 */
public class DocDetailDateweekAdapter extends BaseAdapter_T<AppointmentDocListWeekBean> {

	/**
	 * Stored from the constructor but not read in this class.
	 */
	private List<AppointmentDocListWeekBean> mServiceList = new ArrayList<AppointmentDocListWeekBean>();
	public DocDetailDateweekAdapter(Context context,
									List<AppointmentDocListWeekBean> serviceList) {
		super(context, serviceList);

		this.mServiceList = serviceList;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		View view;
		// New rows are inflated and tagged with their holder; recycled rows take the holder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.docdetaildateweek_item_layout, null);
			holder.week_tv=convertView.findViewById(R.id.week_tv);
			holder.date_tv=convertView.findViewById(R.id.date_tv);

			convertView.setTag(holder);
			view = convertView;

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		//获取当前条目
		AppointmentDocListWeekBean item = listDatas.get(position);

		// Dates under 10 characters show as blank instead of letting substring(5,10) throw. A
		// longer date shows its characters at index 5 through 9. A null date still throws at
		// length().
		if (item.getDate().length()<10){
			holder.date_tv.setText("");
		}else {
			holder.date_tv.setText(item.getDate().substring(5,10));
		}

		holder.week_tv.setText(item.getWeek());

		return view;
	}

	class ViewHolder {
		TextView week_tv,date_tv;
	}
}
