/*
 * Builds a dialog 80% of the display wide with a title, a body text and two buttons, reset and
 * summit, whose texts the longer constructor fills in.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.dallerio.healthsanshi.R;
import com.dallerio.util.DisplayUtil;

public class Common_Dialog_Public01 extends BaseDialogUserConfig {

    public Common_Dialog_Public01(Context context, BaseDialogClickListener baseClickListener) {
        super(context, R.layout.common_dialog_public01_lay, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams((int) (DisplayUtil.getDispalyWidth(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_main);
        setListener(R.id.reset_tv);
        setListener(R.id.summit_tv);
    }

    /**
     * Sets all four texts after the chained constructor has already registered reset_tv and
     * summit_tv as click targets; their labels come from the reset and summit arguments.
     */
    public Common_Dialog_Public01(Context context, String title, String content, String reset, String summit, BaseDialogClickListener baseClickListener) {
        this(context, baseClickListener);
        setText(R.id.title_tv, title);
        setText(R.id.content_tv, content);
        setText(R.id.reset_tv, reset);
        setText(R.id.summit_tv, summit);
    }

}
