/*
 * Fills each ListView row from one doctor bean: hospital, name, a value derived from the ID
 * number, title and department, plus a circular photo loaded by Glide. The photo's placeholder and
 * error image are picked from what Utils.getSexFromIdNo returns for the doctor's ID number. The
 * row layout and quguahao_tv both receive the row index as a tag and the caller's listener. On
 * every bind, however, quguahao_tv is then hidden and the jiantou arrow shown. The flag passed to
 * the constructor is stored but not read in this class.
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
import com.dallerio.basic.bean.AppointmentDocListDataDataBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室下面的医生列表
 * @ClassName:  AppointmentDoclistAdapter
 */
public class AppointmentDoclistAdapter extends BaseAdapter_T<AppointmentDocListDataDataBean> {

	/**
	 * The constructor's list, used only to find the last row. notifyDataSetChanged(List) in the
	 * base class leaves it unchanged.
	 */
	private List<AppointmentDocListDataDataBean> mMedicalServiceList = new ArrayList<AppointmentDocListDataDataBean>();
	private View.OnClickListener listener;
	private String flag;
	public AppointmentDoclistAdapter(Context context,
									 List<AppointmentDocListDataDataBean> medicalServiceList, View.OnClickListener listener,String flag) {
		super(context, medicalServiceList);
		this.flag=flag;
		this.mMedicalServiceList = medicalServiceList;
		this.listener=listener;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view;
		// Inflating with a null parent means the item root's layout_ attributes from XML are not
		// applied. A recycled row skips inflation and reuses its tagged holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.appointmentdoclist_item_layout, null);

			holder.hspname_tv = (TextView) convertView.findViewById(R.id.hspname_tv);
			holder.head_img = convertView.findViewById(R.id.head_img);
			holder.docname_tv = (TextView) convertView.findViewById(R.id.docname_tv);
			holder.docsex_tv = (TextView) convertView.findViewById(R.id.docsex_tv);
			holder.zhiwukeshi_tv = (TextView) convertView.findViewById(R.id.zhiwukeshi_tv);

			holder.quguahao_tv = (TextView) convertView.findViewById(R.id.quguahao_tv);
			holder.lineview=convertView.findViewById(R.id.lineview);
			holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
			holder.jiantou=convertView.findViewById(R.id.jiantou);
			convertView.setTag(holder);
			view = convertView;

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		//获取当前条目
		AppointmentDocListDataDataBean item = listDatas.get(position);

		//展示医生信息
		holder.hspname_tv.setText(Utils.isBlankString(item.getHospitalName()));
		holder.docname_tv.setText(Utils.isBlankString(item.getDoctorName()));
		// The same ID number goes through getSexFromIdNo again below to choose the placeholder
		// image.
		holder.docsex_tv.setText(Utils.getSexFromIdNo(item.getDoctorIdNo()));
		// Title and department are joined with three spaces. No blank check wraps them, so a null
		// part is concatenated as the text "null".
		holder.zhiwukeshi_tv.setText(item.getDoctorTitleName()+"   "+item.getDeptName());
		// The photo URL is Constant.ARE_APP_FILE followed by the bean's photo path. A null path
		// appends "null".
		String headImg_url = Constant.ARE_APP_FILE+item.getDoctorPhotoUrl();
		// Placeholder choice: a non-empty ID number whose derived value equals "男" uses
		// mandochead, and any other derived value uses womandochead. A null or empty ID number
		// falls back to mandochead. The same URL is loaded in all three cases; the placeholder
		// shows while loading and the error image if the load fails.
		if (item.getDoctorIdNo()!=null&&!"".equals(item.getDoctorIdNo())){
			if ("男".equals(Utils.getSexFromIdNo(item.getDoctorIdNo()))){
				// CircleCrop draws the photo as a circle. Calling into() on a recycled ImageView
				// replaces any earlier Glide request still bound to it.
				Glide.with(mContext)
						.load(headImg_url)
						.apply(RequestOptions.bitmapTransform(new CircleCrop())
								.error(R.mipmap.mandochead).placeholder(R.mipmap.mandochead)
								.skipMemoryCache(true)) // 不使用内存缓存
						.into(holder.head_img);
			}else {
				Glide.with(mContext)
						.load(headImg_url)
						.apply(RequestOptions.bitmapTransform(new CircleCrop())
								.error(R.mipmap.womandochead).placeholder(R.mipmap.womandochead)
								.skipMemoryCache(true)) // 不使用内存缓存
						.into(holder.head_img);
			}
		}else {
			Glide.with(mContext)
					.load(headImg_url)
					.apply(RequestOptions.bitmapTransform(new CircleCrop())
							.error(R.mipmap.mandochead).placeholder(R.mipmap.mandochead)
							.skipMemoryCache(true)) // 不使用内存缓存
					.into(holder.head_img);
		}


		// Example: with 5 doctors, only position 4 hides its divider. INVISIBLE keeps the space,
		// so row heights stay equal.
		if (position==mMedicalServiceList.size()-1){
			holder.lineview.setVisibility(View.INVISIBLE);
		}else {
			holder.lineview.setVisibility(View.VISIBLE);
		}

		// The same listener serves the button and the row, and both carry the same row index as
		// their tag.
		holder.quguahao_tv.setTag(position);
		holder.quguahao_tv.setOnClickListener(listener);

		holder.item_rl.setTag(position);
		holder.item_rl.setOnClickListener(listener);

		// These are set on every bind, so quguahao_tv stays hidden even though a listener was
		// attached to it above.
		holder.jiantou.setVisibility(View.VISIBLE);
		holder.quguahao_tv.setVisibility(View.GONE);

		return view;
	}

	class ViewHolder {

		TextView hspname_tv,docname_tv,docsex_tv,zhiwukeshi_tv,quguahao_tv;
		ImageView head_img,jiantou;
		View lineview;
		RelativeLayout item_rl;
	}

}
