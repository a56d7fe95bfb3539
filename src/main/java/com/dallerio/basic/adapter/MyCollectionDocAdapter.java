/*
 * Backs a list of the user's collected doctors. Each row inflates mycollectiondoc_item_layout once
 * and caches its child views in a ViewHolder stored as the view's tag. Each bind then fills name,
 * sex, title with department, and hospital text, loads a circular head photo and toggles the
 * bottom divider. Every row's clickable layout goes to the one listener passed in, with the row
 * position stored as its tag. Item data is read from listDatas and the context from mContext, both
 * supplied by BaseAdapter_T.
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
import com.dallerio.basic.bean.CollectionDatadoctorListBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionDocAdapter extends BaseAdapter_T<CollectionDatadoctorListBean> {

    /**
     * Holds the same list reference given to the constructor; only its size is read, to spot the
     * last row.
     */
    private List<CollectionDatadoctorListBean> mMedicalServiceList = new ArrayList();
    private String flag;
    private View.OnClickListener listener;

    public MyCollectionDocAdapter(Context context,
                                  List<CollectionDatadoctorListBean> MsoList,
                                  View.OnClickListener listener,
                                  String flag) {
        super(context, MsoList);
        this.flag =flag;
        this.mMedicalServiceList = MsoList;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means no recycled row exists, so the layout is inflated and each
        // child looked up once; recycled rows reuse the holder from the tag and skip the
        // findViewById calls.
        if (convertView == null) {
            // 实例化listview控件
            holder = new ViewHolder();
            // 实例化自定义布局
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.mycollectiondoc_item_layout, null);
            holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
            holder.docname_tv = (TextView) convertView.findViewById(R.id.docname_tv);
            holder.docsex_tv = (TextView) convertView.findViewById(R.id.docsex_tv);
            holder.lineview = (View) convertView.findViewById(R.id.lineview);
            holder.docitem_rl = (RelativeLayout) convertView.findViewById(R.id.docitem_rl);
            holder.jiantou = (ImageView) convertView.findViewById(R.id.jiantou);
            holder.hspdept_tv = (TextView) convertView.findViewById(R.id.hspdept_tv);
            holder.zhiwu_tv = (TextView) convertView.findViewById(R.id.zhiwu_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so every field below is set on each call and no text or image from an
        // earlier item stays behind.
        CollectionDatadoctorListBean data = listDatas.get(position);
        holder.docname_tv.setText(Utils.isBlankString(data.getDoctorName()));
        holder.docsex_tv.setText(Utils.getSexFromIdNo(data.getDoctorIdNo()));
        // Title and department are each passed through Utils.isBlankString and joined by two
        // spaces, so title A and department B give "A  B".
        holder.zhiwu_tv.setText(Utils.isBlankString(data.getDoctorTitleName()) + "  " +
                Utils.isBlankString(data.getRegionDepartmentListName()));
        holder.hspdept_tv.setText(Utils.isBlankString(data.getRegionHospitalListName()));
        //加载图片
        String url = Constant.ARE_APP_FILE+data.getDoctorPhotoUrl();
        // The photo URL is the Constant.ARE_APP_FILE prefix plus the photo path. A missing or
        // empty ID number falls back to the mandochead drawable. Otherwise "男" from
        // Utils.getSexFromIdNo picks mandochead and any other result picks womandochead. The
        // chosen drawable serves as both placeholder and error image, the photo is circle-cropped,
        // and skipMemoryCache(true) makes Glide bypass its memory cache on each bind.
        if(data.getDoctorIdNo()==null||"".equals(data.getDoctorIdNo())){
            Glide.with(mContext).load(url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.mandochead)
                            .placeholder(R.mipmap.mandochead).skipMemoryCache(true))
                    .into(holder.head_img);
        }else {
            if ("男".equals(Utils.getSexFromIdNo(data.getDoctorIdNo()))) {
                Glide.with(mContext).load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .error(R.mipmap.mandochead)
                                .placeholder(R.mipmap.mandochead).skipMemoryCache(true))
                        .into(holder.head_img);
            } else {
                Glide.with(mContext).load(url)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .error(R.mipmap.womandochead)
                                .placeholder(R.mipmap.womandochead).skipMemoryCache(true))
                        .into(holder.head_img);
            }
        }
        // With three items only position 2 equals size - 1 and hides its divider, and INVISIBLE
        // keeps its space; the else branch must reset VISIBLE because a recycled last-row view may
        // arrive hidden.
        if (position == mMedicalServiceList.size() - 1) {
            holder.lineview.setVisibility(View.INVISIBLE);
        } else {
            holder.lineview.setVisibility(View.VISIBLE);
        }
        // The shared listener tells rows apart by reading this Integer tag off the clicked view.
        holder.docitem_rl.setTag(position);
        holder.docitem_rl.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        ImageView head_img;       //头像
        TextView docname_tv;    //名字
        TextView docsex_tv;        //性别
        TextView zhiwu_tv;   //职务
        TextView hspdept_tv;
        View lineview;
        RelativeLayout docitem_rl;
        ImageView jiantou;
    }
}
