/*
 * Shows each hospital-type entry as a selectable chip, taking the label from getItemName and the
 * state from isselect. Rows are recycled through a ViewHolder on the view tag, and the ThemeUtils
 * theme is applied to the context before each inflation. getList hands back the same list the
 * adapter draws from, so isselect flags changed on its items appear the next time the rows redraw.
 */
package com.dallerio.diseaseinquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.diseaseinquiry.bean.CommonConfigDictDataHsptypelistBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.ThemeUtils;

import java.util.List;

/**
 * 类型筛选器的适配器
 */
public class TypeAdapter extends BaseAdapter_T<CommonConfigDictDataHsptypelistBean> {
	private Context mContext=null;
	private List<CommonConfigDictDataHsptypelistBean> list=null;
	public TypeAdapter(Context context, List<CommonConfigDictDataHsptypelistBean> datas) {
		super(context, datas);
		this.mContext=context;
		this.list=datas;
	}

	/**
	 * Returns the reference stored by the constructor, not a copy.
	 */
	public List<CommonConfigDictDataHsptypelistBean> getList() {
		return this.list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			mContext.setTheme(ThemeUtils.getThemeId(mContext));
			convertView= LayoutInflater.from(mContext).inflate(R.layout.type_item,null);
			viewHolder.typeitem_btn=(TextView)convertView.findViewById(R.id.typeitem_btn);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		CommonConfigDictDataHsptypelistBean clasBean = listDatas.get(position);
		viewHolder.typeitem_btn.setText(list.get(position).getItemName());
		// Only the exact string "true" selects, so null, "TRUE" or any other text renders
		// unselected. Both branches set the background and text colour so a recycled chip gets
		// repainted.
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
