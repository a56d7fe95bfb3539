/*
 * Shows HomeIconSecondListDataBean items as rows with a menu name and an icon that Glide loads
 * from Constant.ARE_APP_FILE plus the bean's logo path. Rows are reused through a ViewHolder
 * stored in the view's tag, so a recycled row only gets its text and image replaced.
 */
package com.dallerio.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.bean.HomeIconSecondListDataBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: (列表适配器)
 * 
 */
public class HomeIconSecondListAdapter extends BaseAdapter_T<HomeIconSecondListDataBean> {

	private List<HomeIconSecondListDataBean> mMedicalServiceList = new ArrayList<HomeIconSecondListDataBean>();
	private View.OnClickListener listener;

	/**
	 * Both the list and the listener are kept by reference; the list also goes to the base class,
	 * which supplies the listDatas read during binding.
	 */
	public HomeIconSecondListAdapter(Context context, List<HomeIconSecondListDataBean> list, View.OnClickListener listener) {
		super(context, list);
		this.mMedicalServiceList = list;
		this.listener = listener;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.homeiconsecondlist_item_layout,
					null);
			
			holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.imgview = (ImageView) convertView.findViewById(R.id.imgview);
			holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HomeIconSecondListDataBean bean = listDatas.get(position);
		holder.name_tv.setText(Utils.isBlankString(bean.getPhoneMenuName()));
		
		// Concatenation turns a null logo path into the text "null", and Glide then shows
		// hsp_defaultimg, which also serves as the placeholder while loading.
		String logoUrl = Constant.ARE_APP_FILE + bean.getPhoneMenuLogoUrl();
		Glide.with(mContext).load(logoUrl).
		apply(new RequestOptions().error(R.mipmap.hsp_defaultimg)
				.placeholder(R.mipmap.hsp_defaultimg))
				.into(holder.imgview);
		
		return convertView;
	}
	
	class ViewHolder {
		TextView name_tv;
		ImageView imgview;

		RelativeLayout item_rl;
	}

}
