/*
 * Drives the home-page banner carousel: getViewForPage shows one advertising picture per page and
 * getViewForTab supplies each indicator tab. The page count follows the banner list, with null
 * counting as none, and the indicator is hidden when there is only one banner. Pictures are loaded
 * with Picasso, resized to the screen width by 290 pixels, and fall back to a default banner
 * image.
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

public class MainHeaderPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private final Context mContext;
    private final LayoutInflater inflater;
    private final List<FindAdvertingListDatadatalistBean> piclist;

    public MainHeaderPagerAdapter(Context context, List<FindAdvertingListDatadatalistBean> piclist) {
        mContext = context;
        this.piclist = piclist;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than failing.
        return piclist == null ? 0 : piclist.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newsinfo_tab_guide, container, false);
        }
        // With a single banner each tab view is GONE, so no indicator shows; otherwise it is made
        // VISIBLE again, which matters for recycled views.
        if (getCount() == 1) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = inflater.inflate(R.layout.mainheaderpager_item_layout, container, false);
            holderView.lv_image_title = convertView.findViewById(R.id.lv_image_title);
            holderView.lv_text_title = convertView.findViewById(R.id.lv_text_title);
            holderView.linearLayout = convertView.findViewById(R.id.linearLayout);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        FindAdvertingListDatadatalistBean infoBean = piclist.get(position);
        // The LinearLayout in the page layout is hidden on every bind.
        holderView.linearLayout.setVisibility(View.GONE);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // The screen width in pixels sets the resize target, so the banner spans the display at a
        // fixed height of 290 pixels.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width1;
        width1 = metrics.widthPixels;
        // Only URLs accepted by Utils.isAvailablePicassoUrl are fetched; others show the default
        // banner directly.
        if (Utils.isAvailablePicassoUrl(infoBean.getPicUrl())) {
            // Any exception thrown while building either Picasso request is caught and ignored.
            try {
                // A path containing "http" is loaded as given; anything else is treated as
                // relative and prefixed with Constant.ARE_APP_FILE.
                if (infoBean.getPicUrl().contains("http")) {
                    Picasso.with(mContext).
                            load(infoBean.getPicUrl()).
                            resize(width1, 290).error(R.mipmap.home_banner_defaultimg).
                            into(holderView.lv_image_title);
                } else {
                    Picasso.with(mContext).
                            load(Constant.ARE_APP_FILE + infoBean.getPicUrl()).
                            resize(width1, 290).
                            error(R.mipmap.home_banner_defaultimg)
                            .into(holderView.lv_image_title);
                }
            } catch (Exception e) {

            }
        } else {
            Picasso.with(mContext)
                    .load(R.mipmap.home_banner_defaultimg).into(holderView.lv_image_title);
        }

        return convertView;
    }

    /**
     * Caches the banner image, title text and LinearLayout of one page.
     */
    class HolderView {
        ImageView lv_image_title;
        TextView lv_text_title;
        LinearLayout linearLayout;
    }
}
