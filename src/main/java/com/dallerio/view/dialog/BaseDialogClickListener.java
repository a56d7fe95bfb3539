package com.dallerio.view.dialog;

import android.view.View;

/**
 * BaseDialogUserConfig 对话框中按钮点击的回调
 */
public interface BaseDialogClickListener {

    /**
     * @param view  被点击的控件（按 getId() 区分）
     * @param value 该控件的 tag（未设置时为 null）
     */
    void onDialogItemClick(View view, Object value);
}
