/*
 * Extends WheelView to post a WheelviewSelectEvent whenever the selected item differs from the
 * last one it saw, whether the selection was set in code or reached by scrolling.
 */
package com.dallerio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dallerio.healthtool.bean.WheelviewSelectEvent;

import de.greenrobot.event.EventBus;

/**
 * A WheelView for a year or a month: when its selected item changes it posts a
 * WheelviewSelectEvent, so that the screen can refill the day wheel for the new month.
 */
public class MonthWheelView extends WheelView {

    /** The selection last seen, "" before the first items. */
    private String shown = "";

    public MonthWheelView(Context context) {
        super(context);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSeletion(int position) {
        super.setSeletion(position);
        selectionMayHaveChanged();
    }

    /** A drag or fling ends in a scroll to the row it selected. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scroll callbacks fire many times during a drag; the comparison that follows posts only
        // when the item has actually changed.
        super.onScrollChanged(l, t, oldl, oldt);
        selectionMayHaveChanged();
    }

    private void selectionMayHaveChanged() {
        String item = getSeletedItem();
        // The first reading only records the item, so filling the wheel posts nothing. The event
        // carries no data, so subscribers must read the wheels themselves.
        if (!shown.isEmpty() && !shown.equals(item)) {
            EventBus.getDefault().post(new WheelviewSelectEvent());
        }
        shown = item;
    }
}
