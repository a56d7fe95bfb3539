/*
 * Turns a list of plain strings into rows of docdetailpaiban_item_layout, with a ViewHolder cached
 * in each row's tag so reused rows skip the view lookups, and colors the text of two specific
 * labels.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

public class DocDetailpaibanXwAdapter extends BaseAdapter_T<String>{
	
	private List<String> mServiceList = new ArrayList<String>();
	
	public DocDetailpaibanXwAdapter(Context context, List<String> list) {
		super(context, list);
		// Stores the same list reference the caller passed, while getView reads items from
		// listDatas in the base class.
		this.mServiceList = list;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.docdetailpaiban_item_layout, null);
			holder.itemstr_tv = (TextView) convertView.findViewById(R.id.itemstr_tv);
			holder.bianxian_view = convertView.findViewById(R.id.bianxian_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		String pb = listDatas.get(position);
		holder.itemstr_tv.setText(pb);
		// Only "约满" and "预约" change the text color; other labels leave whatever color a recycled
		// row carried from its previous item.
		if("约满".equals(pb)){
			holder.itemstr_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_999999));
		}else if("预约".equals(pb)){
			holder.itemstr_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_56aa6d));
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView itemstr_tv;
		View bianxian_view;
	}

}
