/*
 * Binds a list of MyServiceAddressBean to serviceaddress_item_layout rows through
 * BaseQuickAdapter, showing one address line per row.
 */
package com.dallerio.basic.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallerio.basic.bean.MyServiceAddressBean;
import com.dallerio.healthsanshi.R;

import java.util.List;

/**
 * 服务地址适配器
 */
public class ServiceAddressAdapter extends BaseQuickAdapter<MyServiceAddressBean, BaseViewHolder> {


    private Context mContext;
    /**
     * Held for callers through getCode and setCode; convert never reads it.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ServiceAddressAdapter(Context context, List<MyServiceAddressBean> data) {
        super(R.layout.serviceaddress_item_layout, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyServiceAddressBean item) {

        // Province, city and area are separated by single spaces, but the address follows the area
        // directly, e.g. P, C, A and X give "P C AX".
        helper.setText(R.id.address_tv, item.getProvinceName() + " " + item.getCityName() + " " + item.getAreaName() + item.getAddress());

    }

}
