/*
 * Binds hospital rows from DiseaseHspListDataListBean: a round logo, the name, a grade and type
 * label, the distance and the address, with a divider under every row except the last. Rows are
 * recycled through a ViewHolder stored in the view's tag, so layout lookups run once per row view.
 * One listener passed in handles all clicks: it is attached to each row's item_rl, whose tag
 * carries the row position so the listener can find the matching bean.
 */
package com.dallerio.diseaseinquiry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.common.Constant;
import com.dallerio.diseaseinquiry.bean.DiseaseHspListDataListBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.ThemeUtils;

import java.util.List;

/**
 * 疾病查询-医院列表适配器
 */
public class EpidemicDiseaseHspListAdapter extends BaseAdapter_T<DiseaseHspListDataListBean> {

	/**
	 * The same listener serves every row, so it must read the clicked position from the view's
	 * tag.
	 */
	private View.OnClickListener listener = null;

	public EpidemicDiseaseHspListAdapter(Context context, List<DiseaseHspListDataListBean> datas,
										 View.OnClickListener listener) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.disease_hospital_list_item, null);
			viewHolder.line_view = convertView.findViewById(R.id.line_view);
			viewHolder.hosptil_class = (TextView) convertView
					.findViewById(R.id.hospil_class);
			viewHolder.hosptil_name = (TextView) convertView
					.findViewById(R.id.hospil_name);
			viewHolder.xiaofei_txt = (TextView) convertView
					.findViewById(R.id.xiaofei_txt);
			viewHolder.distance = (TextView) convertView
					.findViewById(R.id.distance);
			viewHolder.zhenduannum_txt = (TextView) convertView
					.findViewById(R.id.zhenduannum_txt);
			viewHolder.hosptil_img = (ImageView) convertView
					.findViewById(R.id.hosptil_img);
			viewHolder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DiseaseHspListDataListBean listBean = listDatas.get(i);
		// The logo address is the bean's path appended to Constant.ARE_APP_FILE.
		String img_path = Constant.ARE_APP_FILE+listBean
				.getHspLogoUrl();
		RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(img_path);
		RequestOptions requestOptions = new RequestOptions();
		// Glide crops the image to a circle and shows the default hospital image while loading and
		// on error. It also skips the memory cache, so every bind loads the logo again.
		requestBuilder.apply(requestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.hsp_defaultimg)
				.placeholder(R.mipmap.hsp_defaultimg).skipMemoryCache(true)).into(viewHolder.hosptil_img);
		viewHolder.hosptil_name.setText(listBean.getHspName());
		// A name longer than 10 characters gets a marquee repeat limit of -1, which Android treats
		// as repeating forever.
		if(listBean.getHspName().length()>10){
			viewHolder.hosptil_name.setMarqueeRepeatLimit(-1) ;
		}
		// The label reads 未评 only when both grade and type names are empty; otherwise the two
		// names are joined with no separator.
		if(TextUtils.isEmpty(listBean.getUnitgradeName())&&TextUtils.isEmpty(listBean.getUnittypeName())){
			viewHolder.hosptil_class.setText("未评");
		}else{
			viewHolder.hosptil_class.setText(listBean.getUnitgradeName()+listBean.getUnittypeName());
		}
		// "-1", null or "0" leave the distance blank; any other value gets "km" appended, so "3.2"
		// becomes "3.2km".
		if("-1".equals(listBean.getDistance())||listBean.getDistance()==null||"0".equals(listBean.getDistance())){
			viewHolder.distance.setText("");
		}else{
			viewHolder.distance.setText(listBean.getDistance()+"km");
		}
		// The consumption text is always cleared, and zhenduannum_txt carries the address.
		viewHolder.xiaofei_txt.setText("");
		viewHolder.zhenduannum_txt.setText(listBean.getAddress());
		// The divider is hidden on the final row, and the else branch restores it because a
		// recycled view may have been the last row before.
		if(i == listDatas.size()-1){
			viewHolder.line_view.setVisibility(View.GONE);
		}else {
			viewHolder.line_view.setVisibility(View.VISIBLE);
		}
		// The tag is the row index i, which the shared listener uses to tell rows apart.
		viewHolder.item_rl.setTag(i);
		viewHolder.item_rl.setOnClickListener(listener);
		return convertView;
	}

	class ViewHolder {
		ImageView hosptil_img;
		TextView hosptil_class, distance, hosptil_name, xiaofei_txt,
				zhenduannum_txt;
		View line_view;
		RelativeLayout item_rl;
	}

}
