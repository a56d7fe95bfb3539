/*
 * Lists messages, each row showing title, content and creation date. getView colors a row's texts
 * with bg_color_999999 when its isRead flag is "1" and with black otherwise. It hides the
 * separator under the last row and tags the row with its position before attaching the shared
 * click listener.
 */
package com.dallerio.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.bean.MessageListDataListBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter_T<MessageListDataListBean> {

    /**
     * Holds the constructor's list, used only to find the last row for the separator.
     */
    private List<MessageListDataListBean> mMedicalServiceList = new ArrayList<>();
    private View.OnClickListener listener;

    public MessageListAdapter(Context context, List<MessageListDataListBean> list, View.OnClickListener listener) {
        super(context, list);
        this.mMedicalServiceList = list;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its views in a holder stored as the tag, so recycled rows
        // reuse them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.messagelist_item_layout, null);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.lineview = (View) convertView.findViewById(R.id.lineview);
            holder.item_rl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageListDataListBean messageListDataListBean = listDatas.get(position);

        // Title and content pass through Utils.isBlankString; the creation date is set as
        // returned.
        holder.title_tv.setText(Utils.isBlankString(messageListDataListBean.getTitle()));
        holder.content_tv.setText(Utils.isBlankString(messageListDataListBean.getMsgContent()));
        holder.time_tv.setText(messageListDataListBean.getCreateDate());

        // Both branches set all three colors because a recycled row may still show the previous
        // message's read state; any value other than "1", null included, takes the black branch.
        if (messageListDataListBean.getIsRead()!=null&&"1".equals(messageListDataListBean.getIsRead())) {
            holder.title_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_999999));
            holder.content_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_999999));
            holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.bg_color_999999));
        }else{
            holder.title_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.content_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.time_tv.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // The last row's line is INVISIBLE, so it keeps its height without drawing.
        if (position == mMedicalServiceList.size() - 1) {
            holder.lineview.setVisibility(View.INVISIBLE);
        } else {
            holder.lineview.setVisibility(View.VISIBLE);
        }


        // The position tag lets the shared listener find which message was tapped.
        holder.item_rl.setTag(position);
        holder.item_rl.setOnClickListener(listener);


        return convertView;
    }

    class ViewHolder {
        TextView title_tv, time_tv, content_tv;
        View lineview;
        RelativeLayout item_rl;
    }

}
