/*
 * Binds each family member into myfamily_item_layout through BaseQuickAdapter, which calls convert
 * once per item. The name is shown as given and the mobile number after Utils.getStarChar.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.basic.bean.MyFamilyDataBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.List;

public class MyFamilyAdapter extends BaseQuickAdapter<MyFamilyDataBean, BaseViewHolder> {

    private Context mContext;
    private String userid="";
    /**
     * The layout ID goes to the superclass, which inflates it per row; the context and user id are
     * kept here.
     */
    public MyFamilyAdapter(Context mContext,List<MyFamilyDataBean> groups,String userid) {
        super(R.layout.myfamily_item_layout, groups);
        this.mContext = mContext;
        this.userid = userid;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFamilyDataBean item) {
        ImageView itemimg = holder.getView(R.id.imgarrow);
        holder
                .setText(R.id.name_tv, item.getName())
                .setText(R.id.phone_tv, Utils.getStarChar(item.getMobilePhone()));
    }

}
