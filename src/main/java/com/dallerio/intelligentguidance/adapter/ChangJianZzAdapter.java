/*
 * Renders a list of symptoms grouped under header words, showing a header only on the first row of
 * each run of equal words. A check mark appears on rows whose bean is marked selected. Each row's
 * clickable container carries its position as a tag and reports to the caller's listener, which
 * can use that tag to find the bean.
 */
package com.dallerio.intelligentguidance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.bean.ZhengZhuangDataBean;

import java.util.ArrayList;
import java.util.List;

public class ChangJianZzAdapter extends BaseAdapter_T<ZhengZhuangDataBean> {

    /**
     * The list passed to the constructor, used here only to look up the previous row's header
     * word.
     */
    private List<ZhengZhuangDataBean> mMedicalServiceList = new ArrayList<>();
    private View.OnClickListener listener;
    private String cityname;

    public ChangJianZzAdapter(Context context, List<ZhengZhuangDataBean> medicalServiceList, View.OnClickListener listener) {
        super(context, medicalServiceList);
        this.mMedicalServiceList = medicalServiceList;
        this.listener = listener;
        this.cityname = cityname;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.changjianzz_item_layout, null);
            viewHolder.tv_word = (TextView) convertView.findViewById(R.id.tv_word);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.flag_img = (ImageView) convertView.findViewById(R.id.flag_img);
            viewHolder.selector_rl = (RelativeLayout) convertView.findViewById(R.id.selector_rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ZhengZhuangDataBean bean = listDatas.get(position);

        String word = bean.getHeaderWord();
        // Header text is always set and its visibility decided below: shown at position 0 or when
        // the word differs from the previous row's, e.g. words A, A, B show headers on rows 0 and
        // 2. Grouping is only correct if equal words are adjacent in the list, and a null word
        // after row 0 throws NullPointerException.
        viewHolder.tv_word.setText(word);
        viewHolder.tv_name.setText(bean.getItemName());

        //通过它的上一个item的首字母，来判断是否显示首字母的title
        if (position == 0) {
            //title显示
            viewHolder.tv_word.setVisibility(View.VISIBLE);
        } else {
            //获取上一个item
            String preWord = (mMedicalServiceList.get(position - 1)).getHeaderWord();
            //对比两个字母是否相同
            if (word.equals(preWord)) {
                //隐藏tv_word
                viewHolder.tv_word.setVisibility(View.GONE);
            } else {
                //不同，显示首字母
                viewHolder.tv_word.setVisibility(View.VISIBLE);
            }

        }
        // Both branches set visibility explicitly because a recycled row view keeps the state of
        // whichever row it showed before.
        if (bean.isIsselect()) {
            viewHolder.flag_img.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flag_img.setVisibility(View.GONE);
        }
        // The position tag lets the shared listener identify the tapped row; tag and listener are
        // reset on every bind so a recycled view never reports its old position.
        viewHolder.selector_rl.setTag(position);
        viewHolder.selector_rl.setOnClickListener(listener);
        return convertView;
    }

    /**
     * 存放控件
     */
    class ViewHolder {
        //首字母
        private TextView tv_word;
        private TextView tv_name;
        //选中标记
        private ImageView flag_img;
        /**
         * Whole-row container that serves as the click target.
         */
        private RelativeLayout selector_rl;
    }



}
