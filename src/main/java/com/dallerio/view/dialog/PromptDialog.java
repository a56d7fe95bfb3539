/*
 * Made through createDialog, which loads the layout, allows cancel on outside touch and wires the
 * OK button to dismiss; setMessage only changes the text.
 */
package com.dallerio.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

/**
 * 提示对话框：一段提示文字和“确定”按钮，点“确定”、返回键或对话框外关闭。
 */
public class PromptDialog extends Dialog {

    public PromptDialog(Context context, int theme) {
        super(context, theme);
    }

    public static PromptDialog createDialog(Context context) {
        // Declared final so the click handler can capture the dialog it closes.
        final PromptDialog dialog = new PromptDialog(context, R.style.dlg_PromptDialog);
        dialog.setContentView(R.layout.promptdialog);
        dialog.setCanceledOnTouchOutside(true);
        // The OK handler dismisses rather than cancels, so an OnCancelListener does not run when
        // OK is tapped.
        dialog.findViewById(R.id.promptdialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 设置提示文字
     */
    public void setMessage(String strMessage) {
        TextView message = (TextView) findViewById(R.id.promptdialog_message);
        if (message != null) {
            message.setText(strMessage);
        }
    }
}
