/*
 * Shows a full-width, bottom-anchored picker for sex and height in centimetres. The constructor
 * fills four lists: two sex options, heights from 140 to 180, a single unit and a single filler
 * entry. onCreate runs when the dialog is first created and hands the lists to five wheels, so
 * each list is complete before any wheel receives it.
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

import java.util.ArrayList;
import java.util.List;

public class Common_Dialog_selectheight_Public extends BaseDialogUserConfig {

    public TextView dialog_submit, dialog_cancle;

    public Common_Dialog_selectheight_Public(Context context, BaseDialogClickListener baseClickListener) {
        super(context, R.layout.pickerview_heightcustom_options, R.style.dialogStyle_floating_bgdark);
        setBaseDialogClick(baseClickListener);
        setDialogLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_main);
        setListener(R.id.dialog_cancle);
        setListener(R.id.dialog_submit);
        setGravity(Gravity.BOTTOM);
        // Field initializers run before this body even though the fields are declared below it, so
        // the lists already exist here.
        sexlist.add("男");
        sexlist.add("女");
        // The bound 181 is exclusive, which gives 41 entries. Index i holds 140 + i, so index 25
        // is "165".
        for (int i = 140; i < 181; i++) {
            heightlist.add("" + i);
        }
        danweilist.add("cm");
        tianchonglist.add("");
    }

    /**
     * Public so callers can read the selections; all five stay null until onCreate runs.
     */
    public WheelView sex_wheelview, height_wheelview, heightdanwei_wheelview, tianchongleftview, tianchongrightview;

    private List<String> sexlist = new ArrayList<String>();

    private List<String> heightlist = new ArrayList<String>();

    private List<String> danweilist = new ArrayList<String>();

    private List<String> tianchonglist = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pickerview_heightcustom_options);
        dialog_submit = (TextView) findViewById(R.id.dialog_submit);
        dialog_cancle = (TextView) findViewById(R.id.dialog_cancle);
        sex_wheelview = (WheelView) findViewById(R.id.sex_wheelview);
        height_wheelview = (WheelView) findViewById(R.id.height_wheelview);
        heightdanwei_wheelview = (WheelView) findViewById(R.id.heightdanwei_wheelview);
        tianchongleftview = (WheelView) findViewById(R.id.tianchongleftview);
        tianchongrightview = (WheelView) findViewById(R.id.tianchongrightview);
        sex_wheelview.setItems(sexlist);
        height_wheelview.setItems(heightlist);
        heightdanwei_wheelview.setItems(danweilist);
        tianchongleftview.setItems(tianchonglist);
        tianchongrightview.setItems(tianchonglist);
        // Both wheels start at index 0, which is the first sex option and 140 cm; the unit and
        // filler wheels get no selection call.
        sex_wheelview.setSeletion(0);
        height_wheelview.setSeletion(0);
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
