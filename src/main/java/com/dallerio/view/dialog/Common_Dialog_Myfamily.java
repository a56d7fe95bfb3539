/*
 * Lets the user pick a family member from a vertical list in a bottom-anchored, full-width dialog
 * with its own window background. The list opens scrolled to the member whose ID number equals the
 * given code. Construction configures the window, stores the list, the code and the listener, then
 * calls initAdapter, which needs all three. The adapter also receives the code through setCode.
 * Taps reach the caller through the listener registered as an item touch listener.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.basic.adapter.MyFamilyDialogAdapter;
import com.dallerio.basic.bean.MyFamilyDataBean;
import com.dallerio.healthsanshi.R;

import java.util.ArrayList;
import java.util.List;

public class Common_Dialog_Myfamily extends BaseDialogUserConfig {

    private final String code;
    private int position;
    private List<MyFamilyDataBean> mDataList = new ArrayList<>();
    private MyFamilyDialogAdapter mAdapter;
    private LinearLayout dialog_service_object_main;
    private RecyclerView service_object_recy;

    private OnItemClickListener onItemClickListener;

    public MyFamilyDialogAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Only swaps the field; the RecyclerView keeps the adapter set in initAdapter.
     */
    public void setmAdapter(MyFamilyDialogAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public Common_Dialog_Myfamily(Context context, String code, List<MyFamilyDataBean> mDataList, BaseDialogClickListener baseClickListener, OnItemClickListener onItemClickListener) {
        super(context, R.layout.common__dialog_myfamily_lay, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.BOTTOM);
        // Sets the background directly on the dialog window, after the super call has applied the
        // style.
        getWindow().setBackgroundDrawableResource(R.drawable.cennterdialogbg);
        setAutoDisMisss(true);
        // Unlike the car type dialogs, the auto-dismiss id here is the list container
        // dialog_service_object_main.
        setAutoDisMisss(R.id.dialog_service_object_main);

        this.mDataList = mDataList;
        this.code = code;
        this.onItemClickListener = onItemClickListener;

        initAdapter();

    }

    private void initAdapter() {
        service_object_recy = (RecyclerView) findViewById(R.id.service_object_recy);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        service_object_recy.setLayoutManager(linearLayoutManager);

        // There is no empty check here. A null code never matches, and position stays 0. A member
        // without an ID number matches nothing. With duplicate ids, the last match wins.
        for (int i = 0; i < mDataList.size(); i++) {
            if (code != null && code.equals(mDataList.get(i).getIdNo())) {
                position = i;
            }
        }

        // Built after the scan, so position is settled before scrollToPosition. For example, ids
        // [A, B] with code "B" give position 1, and the list opens at the second row.
        mAdapter = new MyFamilyDialogAdapter(mContext, mDataList);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(true);
        mAdapter.setCode(code);
        service_object_recy.setAdapter(mAdapter);
        service_object_recy.scrollToPosition(position);
        service_object_recy.addOnItemTouchListener(onItemClickListener);
    }
}
