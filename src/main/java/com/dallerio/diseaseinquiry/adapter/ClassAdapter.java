/*
 * Renders each DJBean as one styled TextView chip that shows the two item names joined and looks
 * different when selected. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, so inflation and the findViewById lookup happen once per row view.
 */
package com.dallerio.diseaseinquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.diseaseinquiry.bean.DJBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.ThemeUtils;

import java.util.List;

public class ClassAdapter extends BaseAdapter_T<DJBean> {
	private Context mContext=null;
	private List<DJBean> list=null;
	public ClassAdapter(Context context, List<DJBean> datas) {
		super(context, datas);
		this.mContext=context;
		this.list=datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			// The theme from ThemeUtils is applied to the context before inflating, so theme
			// attributes in the layout resolve against it.
			mContext.setTheme(ThemeUtils.getThemeId(mContext));
			convertView= LayoutInflater.from(mContext).inflate(R.layout.type_item,null);
			viewHolder.typeitem_btn=(TextView)convertView.findViewById(R.id.typeitem_btn);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		DJBean clasBean = listDatas.get(position);
		// The label is jitemName followed directly by ditemName, with no separator.
		viewHolder.typeitem_btn.setText(list.get(position).getJitemName()+list.get(position).getDitemName());
		// Only the exact string "true" selects; null or any other value takes the else branch, and
		// both branches reset background and text colour so a recycled view drops the previous
		// row's look.
		if("true".equals(clasBean.getIsselect())){
			viewHolder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select);
			viewHolder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.white));
		}else {
			viewHolder.typeitem_btn.setBackgroundResource(R.drawable.hspshaixuan_rb_select_false);
			viewHolder.typeitem_btn.setTextColor(mContext.getResources().getColor(R.color.type_hui));
		}
		return convertView;
	}
	class ViewHolder{
		TextView typeitem_btn;
	}

}
