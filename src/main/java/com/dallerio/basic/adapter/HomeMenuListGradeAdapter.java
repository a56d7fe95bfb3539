/*
 * Feeds one page of a paged home-menu grid from a shared item list, with curIndex picking which
 * page of pageSize items this adapter shows. getCount, getItem, getItemId and getView all map a
 * page-local position to the list index position + curIndex * pageSize. Each cell shows the menu
 * name, a logo loaded by Glide and an optional advertising label.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.bean.HomeMenuDataBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.StringUtil;

import java.util.List;

/**
 * 主页菜单分页滑动适配
 */

public class HomeMenuListGradeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int curIndex;
	private int pageSize;
	private List<HomeMenuDataBean> mDatas;
	private Context context;
	public HomeMenuListGradeAdapter(Context context,List<HomeMenuDataBean> datas, int curIndex, int pageSize) {
		inflater = LayoutInflater.from(context);
		this.mDatas = datas;
		this.curIndex = curIndex;
		this.pageSize = pageSize;
		this.context=context;
	}

	class ViewHolder {
		TextView itemtxt_tv;
		ImageView itemimage;//照片
		TextView advertising_tv;
	}

	/**
	 * 返回真实每一页有多少条数据
	 */
	public int getCount() {
		// Full pages return pageSize and the last page returns the remainder; with 10 items and
		// pageSize 8, page 0 gives 8 (10 > 8) and page 1 gives 10 - 8 = 2.
		return mDatas.size() > (curIndex + 1) * pageSize ? pageSize
				: (mDatas.size() - curIndex * pageSize);
	}

	public Object getItem(int position) {
		return mDatas.get(position + curIndex * pageSize);
	}
	

	public long getItemId(int position) {
		// Returns the absolute index in the shared list, not the page-local position.
		return position + curIndex * pageSize;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.homeitemgridview_item_layout, parent, false);
			holder = new ViewHolder();
			holder.itemtxt_tv = (TextView) convertView.findViewById(R.id.itemtxt_tv);
			holder.itemimage = (ImageView) convertView.findViewById(R.id.itemimage);
			holder.advertising_tv = (TextView) convertView.findViewById(R.id.advertising_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int index=0;
		// Converts the page-local position into the shared list's index; on page 1 with pageSize
		// 8, position 0 maps to 8.
		index = position + curIndex * pageSize;
		holder.itemtxt_tv.setText(mDatas.get(index).getPhoneMenuName());
		String img_url=Constant.ARE_APP_FILE+mDatas.get(index).getPhoneMenuLogoUrl();
		Glide.with(context).load(img_url)
				.apply(new RequestOptions().error(R.mipmap.hsp_defaultimg)
						.placeholder(R.mipmap.hsp_defaultimg)).into(holder.itemimage);
		// Visibility is set in both branches because a recycled cell may still carry the previous
		// item's label.
		if(StringUtil.isBlank(mDatas.get(index).getAdvertising())){
			holder.advertising_tv.setVisibility(View.GONE);
		}else{
			holder.advertising_tv.setVisibility(View.VISIBLE);
			holder.advertising_tv.setText(mDatas.get(index).getAdvertising());
		}

		return convertView;
	}

}
