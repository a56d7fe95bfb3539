/*
 * Binds each row of a doctor list from AppointmentDocListDataDataBean: hospital name, doctor name,
 * a sex label from the doctor's ID number, title with department, a divider and a round Glide
 * avatar. Recycled rows reuse a ViewHolder kept in the view's tag. Each row's item_rl gets its
 * position as a tag and the one listener given to the constructor, so clicks reach the caller with
 * the row index.
 */
package com.dallerio.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.dallerio.basic.bean.AppointmentDocListDataDataBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchDoclistAdapter extends BaseAdapter_T<AppointmentDocListDataDataBean> {

    /**
     * Used only to find the last row for the divider; row data is read from listDatas of
     * BaseAdapter_T, to which the constructor passes the same list.
     */
    private List<AppointmentDocListDataDataBean> mMedicalServiceList = new ArrayList<>();

    private View.OnClickListener listener;

    public SearchDoclistAdapter(Context context, List<AppointmentDocListDataDataBean> mMedicalServiceList, View.OnClickListener listener) {

        super(context, mMedicalServiceList);

        this.mMedicalServiceList = mMedicalServiceList;

        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Without a recycled view the row is inflated and its children are looked up once into a
        // ViewHolder stored as the tag; otherwise that holder comes back from getTag.
        if (null == convertView) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_doclist_item_layout, null);

            holder.hspname_tv = (TextView) convertView.findViewById(R.id.hspname_tv);

            holder.docname_tv = (TextView) convertView.findViewById(R.id.docname_tv);

            holder.docsex_tv = (TextView) convertView.findViewById(R.id.docsex_tv);

            holder.zhiwukeshi_tv = (TextView) convertView.findViewById(R.id.zhiwukeshi_tv);

            holder.lineview =  convertView.findViewById(R.id.lineview);

            holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);

            holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        AppointmentDocListDataDataBean bean = listDatas.get(position);

        holder.hspname_tv.setText(Utils.isBlankString(bean.getHospitalName()));

        holder.docname_tv.setText(Utils.isBlankString(bean.getDoctorName()));

        holder.docsex_tv.setText(Utils.getSexFromIdNo(bean.getDoctorIdNo()));

        // Title and department are joined with three spaces, e.g. title A and department B show as
        // "A   B".
        holder.zhiwukeshi_tv.setText(bean.getDoctorTitleName()+"   "+bean.getDeptName());

        // 最后一项不显示分隔线
        if(position==mMedicalServiceList.size()-1){
            // INVISIBLE hides the line but keeps its space in the layout.
            holder.lineview.setVisibility(View.INVISIBLE);
        }else{
            // Needed because a recycled view may still be INVISIBLE from when it showed the last
            // row.
            holder.lineview.setVisibility(View.VISIBLE);
        }

        String imageUrl = Constant.ARE_APP_FILE+bean.getDoctorPhotoUrl();

        // 根据身份证号判断性别，选择默认头像
        if(bean.getDoctorIdNo()==null || "".equals(bean.getDoctorIdNo())){

            // With no ID number the same drawable as the "男" branch, mandochead, is the
            // placeholder and error image; CircleCrop rounds the avatar and skipMemoryCache(true)
            // bypasses Glide's memory cache for this load.
            Glide.with(mContext)
                    .load(imageUrl)
                    .apply(RequestOptions
                            .bitmapTransform(new CircleCrop())
                            .error(R.mipmap.mandochead)
                            .placeholder(R.mipmap.mandochead)
                            .skipMemoryCache(true))
                    .into(holder.head_img);

        }else{

            // Only an exact "男" result from Utils.getSexFromIdNo picks mandochead; any other
            // result picks womandochead.
            if("男".equals(Utils.getSexFromIdNo(bean.getDoctorIdNo()))){

                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(RequestOptions
                                .bitmapTransform(new CircleCrop())
                                .error(R.mipmap.mandochead)
                                .placeholder(R.mipmap.mandochead)
                                .skipMemoryCache(true))
                        .into(holder.head_img);

            }else{

                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(RequestOptions
                                .bitmapTransform(new CircleCrop())
                                .error(R.mipmap.womandochead)
                                .placeholder(R.mipmap.womandochead)
                                .skipMemoryCache(true))
                        .into(holder.head_img);

            }

        }

        // Set on every bind, since a recycled view may last have shown a different position.
        holder.item_rl.setTag(position);

        holder.item_rl.setOnClickListener(listener);

        return convertView;

    }

    class ViewHolder {

        TextView hspname_tv;
        TextView docname_tv;

        TextView docsex_tv;

        TextView zhiwukeshi_tv;
        View lineview;

        ImageView head_img;

        RelativeLayout item_rl;
    }
}
