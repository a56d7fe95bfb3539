/*
 * Does the same setup as Common_Dialog_selectyear_Public with one item wheel: the constructor sets
 * the window, the dismiss rules and both buttons, and onCreate, on the first show, finds the
 * wheels and fills them from the lists kept since construction. After a button click the listener
 * can read the choice through wheelview.getSeletedItem.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;
import com.dallerio.view.WheelView;

import java.util.List;

/**
 * Bottom picker with one wheel of the caller's items (e.g. the meal periods), a padding wheel on
 * either side, and 取消 / 确定.
 */
public class Common_Dialog_wheelview_Public extends BaseDialogUserConfig {

    public TextView dialog_submit, dialog_cancle;

    /**
     * Null until the dialog is shown.
     */
    public WheelView tianchongleftview, tianchongrightview, wheelview;

    /**
     * Kept by reference until onCreate copies them into the wheels.
     */
    private List<String> list, tianchonglist;

    public Common_Dialog_wheelview_Public(Context context, BaseDialogClickListener baseClickListener, List<String> list, List<String> tianchong) {
        super(context, R.layout.pickerview_wheelview_options, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.list = list;
        this.tianchonglist = tianchong;
        setAutoDisMisss(true);
        // A release outside dialog_main cancels the dialog while auto dismiss stays on.
        setAutoDisMisss(R.id.dialog_main);
        setListener(R.id.dialog_cancle);
        setListener(R.id.dialog_submit);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog_submit = (TextView) findViewById(R.id.dialog_submit);
        dialog_cancle = (TextView) findViewById(R.id.dialog_cancle);
        tianchongleftview = (WheelView) findViewById(R.id.tianchongleftview);
        tianchongrightview = (WheelView) findViewById(R.id.tianchongrightview);
        wheelview = (WheelView) findViewById(R.id.wheelview);
        // Both side wheels show the same tianchonglist.
        tianchongleftview.setItems(tianchonglist);
        tianchongrightview.setItems(tianchonglist);
        // Each wheel starts on item 0, since setItems keeps a new wheel's index of 0.
        wheelview.setItems(list);
    }
}
