/*
 * Lists vehicle type beans in a BaseQuickAdapter, writing each type name and marking arrow_tv as
 * selected on the row whose name matches code. The caller sets code through setCode. The marks
 * change only when rows are bound again.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.basic.bean.CartypeDataBean;
import com.dallerio.healthsanshi.R;

import java.util.List;

/***********************************************
 * Title  车辆类型列表
 ***********************************************/
public class CartypeAdapter extends BaseQuickAdapter<CartypeDataBean, BaseViewHolder> {


    private Context mContext;
    /**
     * Type name of the chosen entry; null or empty means nothing has been chosen.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CartypeAdapter(Context mContext, List<CartypeDataBean> data) {
        super(R.layout.cartype_adapter_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartypeDataBean item) {

        TextView arrowTv = helper.getView(R.id.arrow_tv);

        // With no code, every row except position 0 is cleared. Row 0 keeps whatever selected
        // state its view already had.
        if (TextUtils.isEmpty(code)) {
            if (helper.getAdapterPosition() != 0) {

                arrowTv.setSelected(false);
            }
        } else {
            // Because equals is called on code, a bean with a null type name is simply not
            // selected. Example: code "A" selects only the rows whose type name is "A".
            if (code.equals(item.getTypeName())) {
                arrowTv.setSelected(true);
            } else {
                arrowTv.setSelected(false);
            }
        }

        helper.setText(R.id.address_tv, item.getTypeName());

    }


}
