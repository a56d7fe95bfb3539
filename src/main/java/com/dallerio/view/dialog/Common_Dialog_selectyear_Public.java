/*
 * Sets up a BaseDialogUserConfig in the constructor as a full-width bottom sheet, then in
 * onCreate, on the first show, finds the five WheelViews and fills them from the lists kept since
 * construction. Both buttons go through setListener, so the passed listener gets each click with
 * its view before the dialog closes, and can read the wheels' selections through the public
 * fields.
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
 * Bottom picker of a measuring time: date, hour and minute wheels, with a padding wheel on either
 * side. The lists are the caller's, shown as they are when the dialog is first shown.
 */
public class Common_Dialog_selectyear_Public extends BaseDialogUserConfig {

    /**
     * Found in onCreate, like the wheels, and null before it.
     */
    public TextView dialog_submit, dialog_cancle;

    /**
     * Null until the dialog is shown.
     */
    public WheelView datetianchongleftview, datetianchongrightview, date_wheelview, hour_wheelview, minute_wheelview;

    /**
     * Held by reference until onCreate, where WheelView.setItems copies them: changes made before
     * the first show are shown, later ones are not.
     */
    private List<String> datelist, hourlist, minutelist, tianchonglist;

    public Common_Dialog_selectyear_Public(Context context, BaseDialogClickListener baseClickListener, List<String> datelist, List<String> hourlist, List<String> minutelist, List<String> tianchong) {
        super(context, R.layout.pickerview_yearcustom_options, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.datelist = datelist;
        this.hourlist = hourlist;
        this.minutelist = minutelist;
        this.tianchonglist = tianchong;
        // Auto dismiss on, with dialog_main as the content area, so a release outside it cancels
        // the dialog.
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_main);
        // The superclass constructor has already set the layout, so these bind at once; cancel
        // also uses setListener instead of setListenerCancle, so the listener hears both buttons
        // before the dialog closes.
        setListener(R.id.dialog_cancle);
        setListener(R.id.dialog_submit);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog_submit = (TextView) findViewById(R.id.dialog_submit);
        dialog_cancle = (TextView) findViewById(R.id.dialog_cancle);
        datetianchongleftview = (WheelView) findViewById(R.id.datetianchongleftview);
        datetianchongrightview = (WheelView) findViewById(R.id.datetianchongrightview);
        date_wheelview = (WheelView) findViewById(R.id.date_wheelview);
        hour_wheelview = (WheelView) findViewById(R.id.hour_wheelview);
        minute_wheelview = (WheelView) findViewById(R.id.minute_wheelview);
        datetianchongleftview.setItems(tianchonglist);
        datetianchongrightview.setItems(tianchonglist);
        date_wheelview.setItems(datelist);
        hour_wheelview.setItems(hourlist);
        // setItems keeps a wheel's earlier index when it still fits, and a new wheel's index is 0,
        // so each wheel starts on its first item.
        minute_wheelview.setItems(minutelist);
    }
}
