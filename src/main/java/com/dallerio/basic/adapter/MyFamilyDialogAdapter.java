/*
 * Binds family members into a selection list, marking the member whose ID number matches code as
 * selected and hiding the divider under the last row.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.basic.bean.MyFamilyDataBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

import java.util.List;

public class MyFamilyDialogAdapter extends BaseQuickAdapter<MyFamilyDataBean, BaseViewHolder> {
    /**
     * ID number of the selected member; setCode must run before rows are bound, since convert
     * calls code.equals on it.
     */
    private String code;
    private List<MyFamilyDataBean> list;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private Context mContext;
    public MyFamilyDialogAdapter(Context mContext, List<MyFamilyDataBean> groups) {
        super(R.layout.service_object_adapter_item, groups);
        this.list = groups;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyFamilyDataBean item) {
        TextView arrow = holder.getView(R.id.arrow_tv);
        View lineview = holder.getView(R.id.lineview);
        // Selected state is set in both branches so a recycled row never keeps an old selection
        // mark.
        if(code.equals(item.getIdNo())){
            arrow.setSelected(true);
        }else {
            arrow.setSelected(false);
        }
        // Compares against the size of the list passed to the constructor; GONE also removes the
        // last divider's space.
        if(holder.getPosition() == list.size()-1){
            lineview.setVisibility(View.GONE);
        }else {
            lineview.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.name_tv, item.getName())
                .setText(R.id.phone_tv, Utils.getStarChar(item.getMobilePhone()));
    }

}
