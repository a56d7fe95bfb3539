/*
 * Binds HomeHspListDataDataBean items into rows with a name, a combined grade and type line,
 * registration time, address and a circular logo loaded by Glide. Rows are reused through a
 * ViewHolder kept in the view's tag; the separator is hidden on the last row, and each row's
 * item_rl carries its position as the tag plus the constructor's click listener.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.bean.HomeHspListDataDataBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: (列表适配器)
 * 
 */
public class HomeHspAdapter extends BaseAdapter_T<HomeHspListDataDataBean> {

	private List<HomeHspListDataDataBean> mMedicalServiceList = new ArrayList<HomeHspListDataDataBean>();
	private View.OnClickListener listener;

	public HomeHspAdapter(Context context, List<HomeHspListDataDataBean> list, View.OnClickListener listener) {
		super(context, list);
		this.mMedicalServiceList = list;
		this.listener = listener;
	}

	/**
	 * The lint suppression covers the concatenated text set on hspdj_tv and hspappointtime_tv.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.homehspadapter_item_layout,
					null);
			
			holder.hspname_tv = (TextView) convertView.findViewById(R.id.hspname_tv);
			holder.hspdj_tv = (TextView) convertView.findViewById(R.id.hspdj_tv);
			holder.hspappointtime_tv = (TextView) convertView.findViewById(R.id.hspappointtime_tv);
			holder.hspaddress_tv = (TextView) convertView.findViewById(R.id.hspaddress_tv);
			holder.hsp_img = (ImageView) convertView.findViewById(R.id.hsp_img);
			holder.levelSepratorNew = convertView.findViewById(R.id.levelSepratorNew);
			holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HomeHspListDataDataBean bean = listDatas.get(position);
		holder.hspname_tv.setText(Utils.isBlankString(bean.getItemName()));
		// Each part passes through Utils.isBlankString, and they are joined as grade, unit type,
		// three spaces, hospital type; parts "A", "B" and "C" give "AB   C".
		holder.hspdj_tv.setText(Utils.isBlankString(bean.getCommConfigUnitgradeName())+
				Utils.isBlankString(bean.getCommConfigUnitypeName())+"   "+
				Utils.isBlankString(bean.getCommConfigHospitalTypeName()));
		holder.hspappointtime_tv.setText("挂号："+Utils.isBlankString(bean.getRegistrationTime()));
		holder.hspaddress_tv.setText(Utils.isBlankString(bean.getAddress()));
		
		// A null logo path becomes the text "null" in the URL, and a failed Glide load then shows
		// hsp_defaultimg, the same image used as the placeholder.
		String logoUrl = Constant.ARE_APP_FILE + bean.getHspLogoUrl();
		// 圆形裁剪的医院图标
		Glide.with(mContext).load(logoUrl).
		apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.hsp_defaultimg)
				.placeholder(R.mipmap.hsp_defaultimg))
				.into(holder.hsp_img);
		
		// Checked against the constructor list's size; INVISIBLE keeps the separator's space while
		// hiding it.
		if (position == mMedicalServiceList.size() - 1) {
			holder.levelSepratorNew.setVisibility(View.INVISIBLE);
		} else {
			holder.levelSepratorNew.setVisibility(View.VISIBLE);
		}

		// The position tag is rewritten on every bind because reused row views move between
		// positions.
		holder.item_rl.setTag(position);
		holder.item_rl.setOnClickListener(listener);
		return convertView;
	}
	
	class ViewHolder {
		ImageView hsp_img;
		TextView hspname_tv;
		TextView hspdj_tv;
		TextView hspappointtime_tv;
		TextView hspaddress_tv;
		View levelSepratorNew;

		RelativeLayout item_rl;
	}

}
