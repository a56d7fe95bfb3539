/*
 * Feeds a guide pager built on IndicatorViewPager. An array of drawable resource IDs sets the page
 * count. Each page shows one picture loaded by Picasso, plus a fixed title and subtitle for the
 * first three positions. Each tab view is an indicator item inflated from newsinfo_tab_guide.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dallerio.healthsanshi.R;
import com.dallerio.viewpager.view.IndicatorViewPager;

public class NewFeaturesAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    private final LayoutInflater inflater;
    private final Context mContext;
    /**
     * Drawable resource IDs, one per page; a null array yields zero pages.
     */
    private final int[] piclist;

    public NewFeaturesAdapter(Context mContext, int[] piclist) {
        super();
        this.mContext = mContext;
        this.piclist = piclist;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return piclist == null ? 0 : piclist.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newsinfo_tab_guide, container, false);
        }
        // With a single picture every tab view is hidden, so no indicator shows for a one-page
        // guide.
        if (piclist.length == 1) {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        HolderView holderView;
        // Page views are inflated against the container without being attached to it, and their
        // child views are cached in a HolderView tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newsinfo_header_banner_item, container, false);
            holderView = new HolderView();
            holderView.lv_image_title = (ImageView) convertView.findViewById(R.id.lv_image_title);
            holderView.lv_text_title = (TextView) convertView.findViewById(R.id.lv_text_title);
            holderView.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);

            holderView.ydydabiaoti_tv = (TextView) convertView.findViewById(R.id.ydydabiaoti_tv);
            holderView.ydyxiaobiaoti_tv = (TextView) convertView.findViewById(R.id.ydyxiaobiaoti_tv);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The linear layout is hidden on every page, so only the picture and the two title texts
        // show.
        holderView.linearLayout.setVisibility(View.GONE);
        int picResId = piclist[position];
        // Positions 0, 1 and 2 each get their own title and subtitle; higher positions get no text
        // set here.
        if(position==0){
            holderView.ydydabiaoti_tv.setText("便捷就医");
            holderView.ydyxiaobiaoti_tv.setText("智能导诊、预约挂号、排队候诊、诊间支付、健康体检、报告查询...");
        }else if(position==1){
            holderView.ydydabiaoti_tv.setText("健康服务");
            holderView.ydyxiaobiaoti_tv.setText("档案查询、家医签约、慢病管理、上门护理、健康体检、健康监测...");
        }else if(position==2){
            holderView.ydydabiaoti_tv.setText("健康商城");
            holderView.ydyxiaobiaoti_tv.setText("正规、低价，可追索，送货到家");
        }

        // Picasso loads the drawable by its resource ID, for example piclist[1] for the second
        // page.
        Picasso.with(mContext).load(picResId).into(holderView.lv_image_title);

        return convertView;
    }
    class HolderView {
        ImageView lv_image_title;
        TextView lv_text_title;
        LinearLayout linearLayout;
        TextView ydydabiaoti_tv,ydyxiaobiaoti_tv;
    }

}
