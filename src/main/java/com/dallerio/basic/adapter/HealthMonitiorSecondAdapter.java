/*
 * Shows each HealthMonitiorSecondBean as a row with its name and an image, reusing rows through a
 * ViewHolder stored in the view's tag.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.basic.bean.HealthMonitiorSecondBean;
import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

public class HealthMonitiorSecondAdapter extends BaseAdapter_T<HealthMonitiorSecondBean>{

	private List<HealthMonitiorSecondBean> mServiceList = new ArrayList<HealthMonitiorSecondBean>();
	
	public HealthMonitiorSecondAdapter(Context context, List<HealthMonitiorSecondBean> list) {
		super(context, list);
		// The caller's list is stored by reference; binding itself reads items from listDatas in
		// the base class.
		this.mServiceList = list;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.healthmonitiorsecond_item_layout, null);
			holder.itemtxt_tv = (TextView) convertView.findViewById(R.id.itemtxt_tv);
			holder.itemimage = (ImageView) convertView.findViewById(R.id.itemimage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		HealthMonitiorSecondBean bean = listDatas.get(position);
		holder.itemtxt_tv.setText(bean.getName());
		// getImage must hold a drawable resource id from this app, since it goes straight to
		// setImageResource rather than through an image loader.
		holder.itemimage.setImageResource(bean.getImage());	
		return convertView;
	}
	
	class ViewHolder {
		TextView itemtxt_tv;
		ImageView itemimage;
	}

}
