/*
 * Builds a two-button confirmation dialog that is 80% of the display wide, with an optional title
 * and setters for the title and both button labels.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.dallerio.healthsanshi.R;
import com.dallerio.util.DisplayUtil;

public class Common_Dialog_Public extends BaseDialogUserConfig {

    public Common_Dialog_Public(Context context, BaseDialogClickListener baseClickListener) {
        super(context, R.layout.common_dialog_public_lay, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        // The cast truncates the float product: a display 1079 px wide gives 863.2, so the dialog
        // is 863 px.
        setDialogLayoutParams((int) (DisplayUtil.getDispalyWidth(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_main);
        setListener(R.id.dialog_cancle);
        // Cancel and submit are both registered through setListener, unlike the submit dialog,
        // which uses setListenerCancle for cancel.
        setListener(R.id.dialog_submit);
    }

    public Common_Dialog_Public(Context context, String title, BaseDialogClickListener baseClickListener) {
        // The title is set only after the chained constructor has finished configuring the dialog.
        this(context, baseClickListener);
        setText(R.id.dialog_title, title);
    }

    public void setDialogTitle(String title) {
        setText(R.id.dialog_title, title);
    }

    public void setDialogConfirmBtnText(String text) {
        setText(R.id.dialog_submit, text);
    }

    public void setDialogCancleBtnText(String text) {
        setText(R.id.dialog_cancle, text);
    }
}
