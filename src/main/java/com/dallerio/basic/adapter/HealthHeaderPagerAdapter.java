/*
 * Supplies pages and tab indicators to an IndicatorViewPager, one page per
 * FindAdvertingListDatadatalistBean, each showing the bean's picture resized to the screen width.
 * Page views are reused through a HolderView stored in the view's tag, while tab views are reused
 * as they are. With exactly one item the tab indicator is hidden, and each page's linearLayout is
 * hidden on every bind.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dallerio.basic.bean.FindAdvertingListDatadatalistBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;
import com.dallerio.viewpager.view.IndicatorViewPager;

import java.util.List;

/**
 * @Description: (广告栏ViewPager适配器)
 * 
 */
public class HealthHeaderPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

	private final List<FindAdvertingListDatadatalistBean> piclist;
	private final LayoutInflater inflater;
	private final Context mContext;

	public HealthHeaderPagerAdapter(Context context, List<FindAdvertingListDatadatalistBean> piclist) {
		mContext = context;
		this.piclist = piclist;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return piclist == null ? 0 : piclist.size();
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {

		if (convertView == null) {
			// Inflating against the container with attachToRoot false keeps the layout root's
			// parameters and leaves adding the view to the caller.
			convertView = inflater.inflate(R.layout.newsinfo_tab_guide, container, false);
		}
		// Visibility is set in both branches because a reused tab view may carry the state from an
		// earlier count.
		if (getCount() == 1) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public View getViewForPage(int position, View convertView, ViewGroup container) {

		HolderView holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.healthheaderpager_item_layout, container, false);
			holder = new HolderView();
			holder.lv_image_title = (ImageView) convertView
					.findViewById(R.id.lv_image_title);
			holder.lv_text_title = (TextView) convertView
					.findViewById(R.id.lv_text_title);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
			
			convertView.setTag(holder);
		} else
			holder = (HolderView) convertView.getTag();

		FindAdvertingListDatadatalistBean bean = piclist.get(position);

		holder.linearLayout.setVisibility(View.GONE);
		
		// The screen width is read on every bind, and Picasso resizes the picture to that width by
		// a fixed 290 pixels, so a 1080-pixel-wide screen gives 1080 x 290.
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;

		if(Utils.isAvailablePicassoUrl(bean.getPicUrl())) {
			try {
				// A URL containing "http" is loaded as given; anything else is treated as a path
				// and prefixed with Constant.ARE_APP_FILE.
				if(bean.getPicUrl().contains("http")) {
					Picasso.with(mContext)
					.load(bean.getPicUrl())
					.resize(width, 290)
					.error(R.mipmap.home_banner_defaultimg)
					.into(holder.lv_image_title);
				}else {
					Picasso.with(mContext)
					.load(Constant.ARE_APP_FILE + bean.getPicUrl())
					.resize(width, 290)
					.error(R.mipmap.home_banner_defaultimg)
					.into(holder.lv_image_title);
				}
			}catch (Exception e) {
				
			}
		} else {
			// When the URL check fails, the bundled banner image is shown without resizing.
			Picasso.with(mContext)
			.load(R.mipmap.home_banner_defaultimg)
			.into(holder.lv_image_title);
		}

		return convertView;
	}
	
	class HolderView {
		ImageView lv_image_title;
		TextView lv_text_title;
		LinearLayout linearLayout;
	}
}
