/*
 * Binds home-menu entries to grid cells, each showing a logo and a name. getView reuses a recycled
 * cell through its ViewHolder tag and reads the entry at the position from the inherited
 * listDatas. It then loads the image with Glide and sets the menu name.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.bean.HomeMenuDataBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

public class HomeItemGridviewAdapter extends BaseAdapter_T<HomeMenuDataBean>{
	/**
	 * Keeps the list passed to the constructor; getView reads items through the inherited
	 * listDatas instead.
	 */
	private List<HomeMenuDataBean> mServiceList = new ArrayList<HomeMenuDataBean>();
	
	
	
	public HomeItemGridviewAdapter(Context context, List<HomeMenuDataBean> list) {
		super(context, list);
		this.mServiceList=list;
	}
	
	class ViewHolder {
		TextView itemtxt_tv;
		ImageView itemimage;//照片
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated and its views are looked up once; the holder is stored as the tag
		// so recycled cells skip findViewById.
		if (convertView == null) {
			holder= new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.homeitemgridview_item_layout, null);
			holder.itemtxt_tv = (TextView) convertView.findViewById(R.id.itemtxt_tv);
			holder.itemimage = (ImageView) convertView.findViewById(R.id.itemimage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		HomeMenuDataBean homemenudata = listDatas.get(position);
		// Logo paths are relative and are appended to Constant.ARE_APP_FILE; an item with an icon
		// of the app's own (gengduoimg) shows that instead.
		String img_url=Constant.ARE_APP_FILE+homemenudata.getPhoneMenuLogoUrl();
		// The default image serves both as placeholder while loading and as error image if the
		// load fails.
		Glide.with(mContext).load(homemenudata.getGengduoimg()!=null ? homemenudata.getGengduoimg() : img_url)
				.apply(new RequestOptions().error(R.mipmap.hsp_defaultimg)
			.placeholder(R.mipmap.hsp_defaultimg)).into(holder.itemimage);
		holder.itemtxt_tv.setText(homemenudata.getPhoneMenuName());
		
		return convertView;
	}
	
	
	
	
}
