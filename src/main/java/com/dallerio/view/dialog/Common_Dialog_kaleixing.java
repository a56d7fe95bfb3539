/*
 * Presents car types in a vertical RecyclerView inside a bottom-anchored, full-width dialog built
 * from its own layout. It uses the same matching, scrolling and click wiring as
 * Common_Dialog_Cartype. The constructor stores the list, the code and the listener before calling
 * initAdapter, which reads all three. Taps on rows reach the caller through the
 * OnItemClickListener added as an item touch listener.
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

public class Common_Dialog_kaleixing extends BaseDialogUserConfig {

    private final String itemCode;
    private int position;
    private List<CartypeDataBean> mDataList = new ArrayList<>();
    private CartypeAdapter mAdapter;
    private LinearLayout dialog_service_object_main;
    private RecyclerView service_address_recy;

    private OnItemClickListener onItemClickListener;

    public CartypeAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Only swaps the field; the RecyclerView keeps the adapter attached in initAdapter.
     */
    public void setmAdapter(CartypeAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public Common_Dialog_kaleixing(Context context, String itemCode, List<CartypeDataBean> mDataList, BaseDialogClickListener baseClickListener, OnItemClickListener onItemClickListener) {
        super(context, R.layout.common__dialog_kaleixing_lay, R.style.dialogStyle_floating_bgdark);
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

        // A null or empty code skips the scan, and the list opens at row 0.
        if (!TextUtils.isEmpty(itemCode)) {
            // The scan does not stop at a match, so the last equal type name wins: names [X, Y, Y]
            // with code "Y" give position 2. With no match, position stays 0.
            for (int i = 0; i < mDataList.size(); i++) {
                if (itemCode.equals(mDataList.get(i).getTypeName())) {
                    position = i;
                }
            }
        }

        mAdapter = new CartypeAdapter(mContext, mDataList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Animates each row only on its first appearance.
        mAdapter.isFirstOnly(true);
        mAdapter.setCode(itemCode);
        service_address_recy.setAdapter(mAdapter);
        // Brings the matched row into view after the adapter is attached.
        service_address_recy.scrollToPosition(position);
        service_address_recy.addOnItemTouchListener(onItemClickListener);

    }
}
