/*
 * Presents car types in a vertical RecyclerView inside a bottom-anchored, full-width dialog,
 * scrolled to the entry whose type name equals the given code. The constructor stores the list,
 * the code and the item listener, then calls initAdapter, which builds the adapter from them, so
 * those assignments must stay before that call. Taps on rows reach the caller through the
 * OnItemClickListener, which is added to the list as a touch listener.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.basic.adapter.CartypeAdapter;
import com.dallerio.basic.bean.CartypeDataBean;
import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

public class Common_Dialog_Cartype extends BaseDialogUserConfig {

    private final String itemCode;
    private int position;
    /**
     * The constructor replaces this empty list with the caller's list reference, and the adapter
     * is built from that list.
     */
    private List<CartypeDataBean> mDataList = new ArrayList<>();
    private CartypeAdapter mAdapter;
    private LinearLayout dialog_service_object_main;
    private RecyclerView service_address_recy;

    private OnItemClickListener onItemClickListener;

    public CartypeAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Only replaces the field; the RecyclerView keeps showing the adapter attached in initAdapter.
     */
    public void setmAdapter(CartypeAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public Common_Dialog_Cartype(Context context, String itemCode, List<CartypeDataBean> mDataList, BaseDialogClickListener baseClickListener, OnItemClickListener onItemClickListener) {
        super(context, R.layout.common__dialog_cartype_lay, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.BOTTOM);
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_address_main);

        this.mDataList = mDataList;
        this.itemCode = itemCode;
        this.onItemClickListener = onItemClickListener;

        initAdapter();

    }

    private void initAdapter() {
        service_address_recy = (RecyclerView) findViewById(R.id.service_address_recy);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        service_address_recy.setLayoutManager(linearLayoutManager);

        // A null or empty code skips the search entirely, so position keeps its default of 0.
        if (!TextUtils.isEmpty(itemCode)) {
            // If several names match, the last one wins. If none match, position stays 0.
            for (int i = 0; i < mDataList.size(); i++) {
                if (itemCode.equals(mDataList.get(i).getTypeName())) {
                    position = i;
                }
            }
        }

        mAdapter = new CartypeAdapter(mContext, mDataList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Runs the alpha-in animation only the first time each row appears, not on every rebind.
        mAdapter.isFirstOnly(true);
        // The adapter also gets the code that the scroll target was matched on.
        mAdapter.setCode(itemCode);
        service_address_recy.setAdapter(mAdapter);
        // Brings the matched row into view; scrolling alone does not select it.
        service_address_recy.scrollToPosition(position);
        service_address_recy.addOnItemTouchListener(onItemClickListener);

    }
}
