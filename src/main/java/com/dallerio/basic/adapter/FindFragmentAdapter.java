/*
 * Fills rows from FindJkzxDatalistBean items with title, creation time, read count, source and a
 * Picasso-loaded picture, reusing rows through a ViewHolder kept in each row's tag. Each row's
 * item_rl gets its position as a tag and the single click listener passed to the constructor, so
 * that listener receives a view whose tag is the row position.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dallerio.basic.bean.FindJkzxDatalistBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: (列表适配器)
 * 
 */
public class FindFragmentAdapter extends BaseAdapter_T<FindJkzxDatalistBean> {

	/**
	 * Holds the same reference the caller passed, and is read only for the last-row check in
	 * getView.
	 */
	private List<FindJkzxDatalistBean> mMedicalServiceList = new ArrayList<FindJkzxDatalistBean>();
	private View.OnClickListener listener;

	public FindFragmentAdapter(Context context, List<FindJkzxDatalistBean> list, View.OnClickListener listener) {
		super(context, list);
		this.mMedicalServiceList = list;
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.findfragment_adapter_item,
					null);
			
			holder.news_img = (ImageView) convertView.findViewById(R.id.news_img);
			holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.readnum_tv = (TextView) convertView.findViewById(R.id.readnum_tv);
			holder.laiyuan_tv = (TextView) convertView.findViewById(R.id.laiyuan_tv);
			holder.levelSepratorNew = convertView.findViewById(R.id.levelSepratorNew);
			holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FindJkzxDatalistBean bean = listDatas.get(position);
		holder.title_tv.setText(Utils.isBlankString(bean.getTitle()));
		holder.time_tv.setText(bean.getCreateTime());
		holder.readnum_tv.setText(bean.getTotalNum());
		holder.laiyuan_tv.setText(bean.getSource());
		// The bean's picture path is appended to Constant.ARE_APP_FILE; for example the path
		// "x.png" becomes ARE_APP_FILE + "x.png", and a null path becomes the text "null" at the
		// end of the URL.
		String logoUrl = Constant.ARE_APP_FILE + bean.getPicUrl();
		// When Utils.isAvailablePicassoUrl rejects the combined URL, the default news image is
		// loaded directly; otherwise that image is the placeholder during loading and the fallback
		// on error.
		if (Utils.isAvailablePicassoUrl(logoUrl)) {
			Picasso.with(mContext).load(logoUrl).
			placeholder(R.mipmap.newsdefault_img).error(R.mipmap.newsdefault_img).into(holder.news_img);
		} else {
			Picasso.with(mContext)
					.load(R.mipmap.newsdefault_img)
					.into(holder.news_img);
		}
		
		if (position == mMedicalServiceList.size() - 1) {
			holder.levelSepratorNew.setVisibility(View.VISIBLE);
		} else {
			holder.levelSepratorNew.setVisibility(View.VISIBLE);
		}

		// The tag is set again on every bind because a reused row view may have shown a different
		// position before.
		holder.item_rl.setTag(position);
		holder.item_rl.setOnClickListener(listener);
		return convertView;
	}
	
	class ViewHolder {
		ImageView news_img;
		TextView title_tv;
		TextView time_tv;
		TextView readnum_tv;
		TextView laiyuan_tv;
		View levelSepratorNew;

		RelativeLayout item_rl;
	}

}
