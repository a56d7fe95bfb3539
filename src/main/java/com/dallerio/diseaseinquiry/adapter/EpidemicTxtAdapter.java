/*
 * Lists disease search results as plain text rows, one per CommonDiseaseFindDataListBean. getView
 * inflates epidemic_searchitem once per recycled view and caches its two views in a ViewHolder on
 * the tag. On each bind it makes the row visible and sets its text from getItemName.
 */
package com.dallerio.diseaseinquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.diseaseinquiry.bean.CommonDiseaseFindDataListBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.ThemeUtils;

import java.util.List;

/**
 * 搜索常见疾病列表适配器
 */
public class EpidemicTxtAdapter extends BaseAdapter_T<CommonDiseaseFindDataListBean> {

	private View.OnClickListener listener = null;


	public EpidemicTxtAdapter(Context context, List<CommonDiseaseFindDataListBean> datas, View.OnClickListener listener) {
		super(context, datas);
		this.listener = listener;
	}

	@Override
	public View getView(int i, View view_convert, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View convertView = view_convert;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			mContext.setTheme(ThemeUtils.getThemeId(mContext));
			convertView = LayoutInflater.from(mContext).inflate(R.layout.epidemic_searchitem, null);
			viewHolder.search_name = (TextView) convertView.findViewById(R.id.search_name);
			viewHolder.appoint_search_rl = (RelativeLayout) convertView.findViewById(R.id.appoint_search_rl);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both views are set visible on every bind, so a recycled row shows whatever visibility it
		// had before.
		viewHolder.search_name.setVisibility(View.VISIBLE);
		viewHolder.appoint_search_rl.setVisibility(View.VISIBLE);
		CommonDiseaseFindDataListBean listBean = listDatas.get(i);
		viewHolder.search_name.setText(listBean.getItemName());
		return convertView;
	}

	class ViewHolder {
		TextView search_name;
		RelativeLayout appoint_search_rl;
	}

}
