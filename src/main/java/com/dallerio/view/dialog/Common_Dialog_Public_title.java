/*
 * Builds a two-button dialog 80% of the display wide that carries a main title and a subtitle,
 * both filled in by the four-argument constructor.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.dallerio.healthsanshi.R;
import com.dallerio.util.DisplayUtil;

public class Common_Dialog_Public_title extends BaseDialogUserConfig {

    public Common_Dialog_Public_title(Context context, BaseDialogClickListener baseClickListener) {
        super(context, R.layout.common_dialog_public_title_lay, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams((int) (DisplayUtil.getDispalyWidth(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_main);
        setListener(R.id.dialog_cancle);
        setListener(R.id.dialog_submit);
    }

    /**
     * zhutitle goes to dialog_zhutitle and futitle goes to dialog_futitle, after the chained
     * constructor has set up the window and the buttons.
     */
    public Common_Dialog_Public_title(Context context, String zhutitle, String futitle, BaseDialogClickListener baseClickListener) {
        this(context, baseClickListener);
        setText(R.id.dialog_zhutitle, zhutitle);
        setText(R.id.dialog_futitle, futitle);
    }

    /**
     * Writes to dialog_title, which is a different view id from the main title and subtitle views
     * that the constructor fills.
     */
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
