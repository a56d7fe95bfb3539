/*
 * Binds hospital beans to ListView rows: name, a grade and type line, registration time, address
 * and a circular logo loaded by Glide. Rows are recycled through a ViewHolder kept in the view
 * tag, and the divider is hidden on the last row. Both the row and guahao_tv forward clicks to the
 * caller's one listener with the row index as their tag. The tag alone therefore does not say
 * which of the two was tapped.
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
 * 预约医院列表 适配器
 * @ClassName:  AppointmentHsplistAdapter
 */
public class AppointmentHsplistAdapter extends BaseAdapter_T<HomeHspListDataDataBean> {

	/**
	 * The list passed to the constructor, read only for the last-row check. The base class's
	 * notifyDataSetChanged(List) does not update it.
	 */
	private List<HomeHspListDataDataBean> mMedicalServiceList = new ArrayList<HomeHspListDataDataBean>();
	private View.OnClickListener listener;
	public AppointmentHsplistAdapter(Context context,
									 List<HomeHspListDataDataBean> medicalServiceList, View.OnClickListener listener) {
		super(context, medicalServiceList);
		this.mMedicalServiceList = medicalServiceList;
		this.listener=listener;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		// View lookups happen only when a row is first inflated; reused rows take their holder
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.appointmenthsplistadapter_item_layout, null);

			holder.hspname_tv = (TextView) convertView.findViewById(R.id.hspname_tv);
			holder.hspdj_tv = (TextView) convertView.findViewById(R.id.hspdj_tv);
			holder.hspappointtime_tv = (TextView) convertView.findViewById(R.id.hspappointtime_tv);
			holder.hspaddress_tv = (TextView) convertView.findViewById(R.id.hspaddress_tv);

			holder.guahao_tv=convertView.findViewById(R.id.guahao_tv);

			holder.hsp_img = (ImageView) convertView.findViewById(R.id.hsp_img);
			holder.levelSepratorNew=convertView.findViewById(R.id.levelSepratorNew);
			holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
			convertView.setTag(holder);
			view = convertView;

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		//获取当前条目
		HomeHspListDataDataBean item = listDatas.get(position);

		//展示医院信息
		holder.hspname_tv.setText(Utils.isBlankString(item.getItemName()));
		// The unit grade and unit type names are joined with no gap, then three spaces and the
		// hospital type name follow. Each part first goes through Utils.isBlankString.
		holder.hspdj_tv.setText(Utils.isBlankString(item.getCommConfigUnitgradeName())+Utils.isBlankString(item.getCommConfigUnitypeName())+"   "+Utils.isBlankString(item.getCommConfigHospitalTypeName()));
		holder.hspappointtime_tv.setText("挂号："+Utils.isBlankString(item.getRegistrationTime()));
		holder.hspaddress_tv.setText(Utils.isBlankString(item.getAddress()));
		// The logo URL is Constant.ARE_APP_FILE followed by the bean's logo path. A null path is
		// appended as "null".
		String headImg_url = Constant.ARE_APP_FILE+item.getHspLogoUrl();
		// hsp_defaultimg shows while the logo loads and stays if the load fails. CircleCrop draws
		// the logo as a circle.
		Glide.with(mContext)
				.load(headImg_url)
				.apply(RequestOptions.bitmapTransform(new CircleCrop())
						.error(R.mipmap.hsp_defaultimg).placeholder(R.mipmap.hsp_defaultimg)
						.skipMemoryCache(true)) // 不使用内存缓存
				.into(holder.hsp_img);

		// Example: with 3 hospitals, position 2 hides its separator, and positions 0 and 1 show
		// it. INVISIBLE keeps the separator's space.
		if (position==mMedicalServiceList.size()-1){
			holder.levelSepratorNew.setVisibility(View.INVISIBLE);
		}else {
			holder.levelSepratorNew.setVisibility(View.VISIBLE);
		}

		// Both clickable views get the same row index so the listener can find the bean in the
		// list.
		holder.item_rl.setTag(position);
		holder.item_rl.setOnClickListener(listener);

		holder.guahao_tv.setTag(position);
		holder.guahao_tv.setOnClickListener(listener);

		return view;
	}

	class ViewHolder {

		TextView hspname_tv,hspdj_tv,hspappointtime_tv,hspaddress_tv,guahao_tv;
		ImageView hsp_img;
		View levelSepratorNew;
		RelativeLayout item_rl;
	}

}
