/*
 * Shows a full-width, bottom-anchored picker with five wheels: date, hour and minute wheels
 * between two filler wheels. The caller passes all four lists to the constructor, but they reach
 * the wheels only in onCreate, which runs when the dialog is first created, so the lists must be
 * ready before it is shown. The wheels and buttons are public fields that callers can read
 * selections from.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;
import com.dallerio.view.MonthWheelView;
import com.dallerio.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class Common_Dialog_jkgjselectyear_Public extends BaseDialogUserConfig {

    /**
     * Assigned only in onCreate, so both stay null until the dialog has been created.
     */
    public TextView dialog_submit, dialog_cancle;

    public Common_Dialog_jkgjselectyear_Public(Context context, BaseDialogClickListener baseClickListener, List<String> datelist, List<String> hourlist, List<String> minutelist, List<String> tianchong) {
        super(context, R.layout.pickerview_jkgjyearcustom_options, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These assignments win over the empty defaults, because field initializers run before the
        // constructor body even though the fields are declared below it.
        this.datelist = datelist;
        this.hourlist = hourlist;
        this.minutelist = minutelist;
        this.tianchonglist = tianchong;
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_main);
        setListener(R.id.dialog_cancle);
        setListener(R.id.dialog_submit);
        setGravity(Gravity.BOTTOM);
    }

    public WheelView datetianchongleftview, datetianchongrightview, minute_wheelview;

    public MonthWheelView date_wheelview, hour_wheelview;

    public List<String> datelist = new ArrayList<String>();

    public List<String> hourlist = new ArrayList<String>();

    public List<String> minutelist = new ArrayList<String>();

    public List<String> tianchonglist = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById lookups that follow resolve against this content view.
        setContentView(R.layout.pickerview_jkgjyearcustom_options);
        dialog_submit = (TextView) findViewById(R.id.dialog_submit);
        dialog_cancle = (TextView) findViewById(R.id.dialog_cancle);

        datetianchongrightview = (WheelView) findViewById(R.id.datetianchongrightview);
        datetianchongleftview = (WheelView) findViewById(R.id.datetianchongleftview);
        date_wheelview = (MonthWheelView) findViewById(R.id.date_wheelview);
        hour_wheelview = (MonthWheelView) findViewById(R.id.hour_wheelview);
        minute_wheelview = (WheelView) findViewById(R.id.minute_wheelview);
        // The same filler list feeds both side wheels.
        datetianchongrightview.setItems(tianchonglist);
        datetianchongleftview.setItems(tianchonglist);
        date_wheelview.setItems(datelist);
        hour_wheelview.setItems(hourlist);
        minute_wheelview.setItems(minutelist);
        // The date, hour and minute wheels start at their first entry; the filler wheels get no
        // selection call.
        date_wheelview.setSeletion(0);
        hour_wheelview.setSeletion(0);
        minute_wheelview.setSeletion(0);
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
