/*
 * Shows a full-width dialog pinned to the bottom of the screen. Its only filled-in content is a
 * date label built from the current year and the code passed in. The constructor configures the
 * window first and then calls initAdapter, which reads the code, so the code field must be
 * assigned before that call.
 */
package com.dallerio.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.healthsanshi.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppointmentPaiban_Dialog extends BaseDialogUserConfig {

    private final String itemCode;
    private int position;
    private TextView date_tv;
    private LinearLayout dialog_service_object_main;
    /**
     * Formats only the four-digit year, and each dialog instance gets its own formatter.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
    /*日期*/
    private Date date;
    private OnItemClickListener onItemClickListener;
    private BaseDialogClickListener listener;

    public AppointmentPaiban_Dialog(Context context, String itemCode) {
        super(context, R.layout.dialog_paibanguahao_layout, R.style.dialogStyle_floating_bgdark);

        setBaseDialogClick(listener);
        setDialogLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.BOTTOM);
        setAutoDisMisss(true);
        setAutoDisMisss(R.id.dialog_address_main);
        setListener(R.id.add_address_bt);

        this.itemCode = itemCode;
        this.onItemClickListener = onItemClickListener;

        initAdapter();

    }



    private void initAdapter() {

        // The year is read from the device clock once, at construction, so the label does not
        // change while the dialog stays open.
        String year = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        date_tv = (TextView) findViewById(R.id.date_tv);
        // date_tv must exist in the layout given to super, because it is used right away. The
        // label is "日期  ", the year, a hyphen and itemCode, with nothing parsed or checked; a null
        // itemCode is appended as the text "null".
        date_tv.setText("日期  " + year + "-" + itemCode);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    }
}
