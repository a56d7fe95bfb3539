/*
 * Binds rows that show only a title and a shortened creation time for each FindJkzxDatalistBean,
 * reusing rows through a ViewHolder stored in the row's tag. The separator line is hidden under
 * the last row, and each row's ggitem_rl gets its position as the tag plus the listener passed to
 * the constructor.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.bean.FindJkzxDatalistBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.HttpUrlUtil;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: (列表适配器)
 * 
 */
public class FindGgFragmentAdapter extends BaseAdapter_T<FindJkzxDatalistBean> {

	private List<FindJkzxDatalistBean> mMedicalServiceList = new ArrayList<FindJkzxDatalistBean>();
	private View.OnClickListener listener;

	public FindGgFragmentAdapter(Context context, List<FindJkzxDatalistBean> list, View.OnClickListener listener) {
		super(context, list);
		this.mMedicalServiceList = list;
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.findggfragment_adapter_item,
					null);
			
			holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.levelSepratorNew = convertView.findViewById(R.id.levelSepratorNew);
			holder.ggitem_rl = (RelativeLayout) convertView.findViewById(R.id.ggitem_rl);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FindJkzxDatalistBean bean = listDatas.get(position);
		holder.title_tv.setText(Utils.isBlankString(bean.getTitle()));
		// Drops the last 8 characters of the creation time, so a 19-character value keeps its
		// first 11; a value shorter than 8 characters gives a negative end index and substring
		// throws, and a null value throws as well.
		holder.time_tv.setText(bean.getCreateTime().substring(0, bean.getCreateTime().length() - 8));
		HttpUrlUtil.getHttpUrl(bean.getPicUrl());
		
		// The last row is found by the constructor list's size; INVISIBLE hides the separator but
		// keeps its space, unlike GONE.
		if (position == mMedicalServiceList.size() - 1) {
			holder.levelSepratorNew.setVisibility(View.INVISIBLE);
		} else {
			holder.levelSepratorNew.setVisibility(View.VISIBLE);
		}

		holder.ggitem_rl.setTag(position);
		holder.ggitem_rl.setOnClickListener(listener);
		return convertView;
	}
	
	class ViewHolder {
		TextView title_tv;
		TextView time_tv;
		View levelSepratorNew;

		RelativeLayout ggitem_rl;
	}

}
