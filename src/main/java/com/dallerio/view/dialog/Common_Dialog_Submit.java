/*
 * Builds a two-button dialog 80% of the display wide from the common_dialog_delete layout, with an
 * optional title and setters for the title and both button labels.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.dallerio.healthsanshi.R;
import com.dallerio.util.DisplayUtil;

public class Common_Dialog_Submit extends BaseDialogUserConfig {

    public Common_Dialog_Submit(Context context, BaseDialogClickListener baseClickListener) {
        super(context, R.layout.common_dialog_delete, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams((int) (DisplayUtil.getDispalyWidth(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_main);
        // The cancel button is registered through setListenerCancle while submit uses setListener,
        // so the two buttons go through different base-class calls.
        setListenerCancle(R.id.dialog_cancle);
        setListener(R.id.dialog_submit);
    }

    /**
     * Fills dialog_title after the chained constructor has set up the size and the buttons.
     */
    public Common_Dialog_Submit(Context context, String title, BaseDialogClickListener baseClickListener) {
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
