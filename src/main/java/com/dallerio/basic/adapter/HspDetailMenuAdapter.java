/*
 * Supplies one page of a paged hospital-detail menu grid, using the same page arithmetic as the
 * home menu: curIndex selects the page and pageSize its length within a shared list. Each cell
 * shows the menu name and a logo that Glide loads from Constant.ARE_APP_FILE plus the item's
 * relative path. It also shows an advertising label, hidden when blank.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallerio.basic.bean.HospitalMenuListBean;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.StringUtil;

import java.util.List;

public class HspDetailMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int curIndex;
    private int pageSize;
    private List<HospitalMenuListBean> mDatas;
    private Context context;

    public HspDetailMenuAdapter(Context context, List<HospitalMenuListBean> datas, int curIndex, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.mDatas = datas;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        this.context = context;
    }

    /**
     * 返回真实每一页有多少条数据
     */
    public int getCount() {
        // Returns pageSize for full pages and the leftover count for the last; with 5 items and
        // pageSize 4, page 1 returns 5 - 4 = 1.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize
                : (mDatas.size() - curIndex * pageSize);
    }

    public Object getItem(int position) {
        return mDatas.get(position + curIndex * pageSize);
    }

    public long getItemId(int position) {
        // Ids are absolute indexes into the shared list, so they stay unique across pages.
        return position + curIndex * pageSize;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hspdetailmenu_item_layout, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.textView);
            holder.iv = (ImageView) convertView.findViewById(R.id.imageView);
            holder.advertising_tv = (TextView) convertView.findViewById(R.id.advertising_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int index = 0;
        // Converts the page-local position into the shared list's index; on page 2 with pageSize
        // 4, position 1 maps to 1 + 2 * 4 = 9.
        index = position + curIndex * pageSize;
        holder.tv.setText(mDatas.get(index).getPhoneMenuName());
        String img_url = Constant.ARE_APP_FILE + mDatas.get(index).getPhoneMenuLogoUrl();
        // skipMemoryCache(true) makes Glide bypass its in-memory cache for these logos, so each
        // bind loads again instead of reusing a bitmap held in memory.
        Glide.with(context).load(img_url)
                .apply(new RequestOptions().error(R.mipmap.mandochead)
                        .placeholder(R.mipmap.mandochead).skipMemoryCache(true)).into(holder.iv);
        // Visibility is set in both branches because a recycled cell may still show the previous
        // item's label.
        if (StringUtil.isBlank(mDatas.get(index).getAdvertising())) {
            holder.advertising_tv.setVisibility(View.GONE);
        } else {
            holder.advertising_tv.setVisibility(View.VISIBLE);
            holder.advertising_tv.setText(mDatas.get(index).getAdvertising());
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
        ImageView iv;
        TextView advertising_tv;
    }

}
