/*
 * Backs a list of the user's reviews of doctors. Each row is inflated once from
 * myevaluate_item_layout, with its children cached in a ViewHolder kept as the view tag. Each bind
 * fills doctor name and sex, a circle-cropped head photo, review time, hospital, title with
 * department, a star rating, a label for the score and the review text. The score string drives
 * both the stars and the label, and row clicks go to the shared listener with the position as tag.
 */
package com.dallerio.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.bean.DocEvaluateListDataListBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;
import com.dallerio.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateListAdapter extends BaseAdapter_T<DocEvaluateListDataListBean> {

    /**
     * Same list reference passed to the constructor; only its size is read, for the last-row
     * check.
     */
    private List<DocEvaluateListDataListBean> mMedicalServiceList = new ArrayList();
    private String flag;
    private View.OnClickListener listener;

    public MyEvaluateListAdapter(Context context,
                                 List<DocEvaluateListDataListBean> MsoList,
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
        // Inflate and look up children only when nothing is being recycled; otherwise the cached
        // holder is taken from the tag.
        if (convertView == null) {
            // 实例化listview控件
            holder = new ViewHolder();
            // 实例化自定义布局
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.myevaluate_item_layout, null);
            holder.head_img = (ImageView) convertView.findViewById(R.id.head_img);
            holder.docname_tv = (TextView) convertView.findViewById(R.id.docname_tv);
            holder.docsex_tv = (TextView) convertView.findViewById(R.id.docsex_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.hspdeptzhiwu_tv = (TextView) convertView.findViewById(R.id.hspdeptzhiwu_tv);
            holder.deptzhiwu_tv = (TextView) convertView.findViewById(R.id.deptzhiwu_tv);
            holder.ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            holder.evaluatename_tv = (TextView) convertView.findViewById(R.id.evaluatename_tv);
            holder.pingyu_tv = (TextView) convertView.findViewById(R.id.pingyu_tv);
            holder.lineview = (View) convertView.findViewById(R.id.lineview);
            holder.item_rl = (LinearLayout) convertView.findViewById(R.id.item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DocEvaluateListDataListBean data = listDatas.get(position);
        holder.docname_tv.setText(Utils.isBlankString(data.getDoctorName()));
        // Sex text is derived from the doctor ID number by Utils.getSexFromIdNo, and the same call
        // below picks the head drawable.
        holder.docsex_tv.setText(Utils.getSexFromIdNo(data.getDoctorIdNo()));
        //加载图片
        String url = Constant.ARE_APP_FILE + data.getDoctorPhotoUrl();
        // A missing or empty ID number falls back to mandochead. Otherwise "男" selects mandochead
        // and any other sex text selects womandochead, used as both placeholder and error image.
        // skipMemoryCache(true) makes Glide skip its memory cache, so the photo is fetched again
        // on each bind.
        if (data.getDoctorIdNo() == null || "".equals(data.getDoctorIdNo())) {
            Glide.with(mContext).load(url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.mandochead)
                            .placeholder(R.mipmap.mandochead).skipMemoryCache(true))
                    .into(holder.head_img);
        } else {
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
        // Time, hospital, title and department are set as received, without the
        // Utils.isBlankString step used for the name above.
        holder.time_tv.setText(data.getReviewTime());
        holder.hspdeptzhiwu_tv.setText(data.getRegionHospitalListName());
        // Title and department are joined with two spaces between them.
        holder.deptzhiwu_tv.setText(data.getDoctorTitleName() + "  " + data.getRegionDepartmentListName());

        holder.ratingbar.setClickable(false);
        // The score arrives as a string: "4" parses to 4.0f for the stars and also matches the
        // fourth label check below.
        holder.ratingbar.setStar(Float.parseFloat(data.getReviewScore()));
        // Scores "1" to "5" each map to one fixed label text; the comparison is on the string, so
        // a value such as "4.0" matches none of them.
        if("1".equals(data.getReviewScore())){
            holder.evaluatename_tv.setText("恶劣");
        }else if("2".equals(data.getReviewScore())){
            holder.evaluatename_tv.setText("差评");
        }else if("3".equals(data.getReviewScore())){
            holder.evaluatename_tv.setText("一般");
        }else if("4".equals(data.getReviewScore())){
            holder.evaluatename_tv.setText("满意");
        }else if("5".equals(data.getReviewScore())){
            holder.evaluatename_tv.setText("非常满意");
        }
        holder.pingyu_tv.setText(data.getReviewContent());
        // Only position size - 1 hides the divider; the else branch resets it to VISIBLE because
        // views are recycled.
        if (position == mMedicalServiceList.size() - 1) {
            holder.lineview.setVisibility(View.INVISIBLE);
        } else {
            holder.lineview.setVisibility(View.VISIBLE);
        }
        // The row layout carries its position as tag so the shared listener can identify the
        // review.
        holder.item_rl.setTag(position);
        holder.item_rl.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        ImageView head_img;       //头像
        TextView docname_tv;    //名字
        TextView docsex_tv;        //性别
        TextView time_tv;   //评价时间
        TextView hspdeptzhiwu_tv;
        TextView deptzhiwu_tv;
        RatingBar ratingbar;   //评分
        TextView evaluatename_tv;   //评分表述
        TextView pingyu_tv;   //评语
        LinearLayout item_rl;
        View lineview;
    }

}
