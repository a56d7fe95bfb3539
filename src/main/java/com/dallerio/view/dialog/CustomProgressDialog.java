/*
 * A plain Dialog made through createDialog, which sets the theme and the layout and turns off
 * cancel on outside touch; setMessage then writes into the layout's message view.
 */
package com.dallerio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

/**
 * 加载中对话框：居中的转圈进度条和一行提示文字（文字为空时不显示）。
 * 返回键可关闭，点对话框外不关闭。
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Use this instead of the constructor: a dialog made with new has no content view, so
     * setMessage finds no message view and does nothing.
     */
    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.dlg_CustomProgressDialog);
        dialog.setContentView(R.layout.customprogressdialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 设置提示文字
     */
    public void setMessage(String strMessage) {
        TextView message = (TextView) findViewById(R.id.customprogressdialog_message);
        if (message != null) {
            message.setText(strMessage);
            // An empty or null message hides the text line instead of leaving it blank.
            message.setVisibility(TextUtils.isEmpty(strMessage) ? View.GONE : View.VISIBLE);
        }
    }
}
