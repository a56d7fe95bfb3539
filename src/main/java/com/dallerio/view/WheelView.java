/*
 * Builds a vertical column of fixed-height TextView rows inside the ScrollView, with OFFSET blank
 * rows before and after the items, and fixes its own height to 2*OFFSET+1 rows, so scrolling to
 * index*itemHeight puts item index in the middle row. selectedIndex holds the selection:
 * setSeletion sets it and scrolls after layout, while a touch release starts the snap runnable,
 * which waits for scrolling to stop, rounds to the nearest row and scrolls there. refreshRows
 * recolours the rows from selectedIndex and runs after each change to it.
 */
package com.dallerio.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column picker: the items scroll vertically and snap so that one of them stands in the
 * middle row, with one row of the neighbours above and below. The middle item is the selection.
 */
public class WheelView extends ScrollView {

    /** Rows shown above and below the selection. */
    private static final int OFFSET = 1;

    private final LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Row height in pixels, 40dp converted once in the constructor; every row and all the
     * scroll-to-index arithmetic use it.
     */
    private final int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Shows these items; the selection stays where it was if it still exists, else goes to the
     * first item.
     */
    public void setItems(List<String> list) {
        // The caller's list is copied, so later changes to it reach the wheel only through another
        // setItems.
        items = new ArrayList<>(list);
        views.removeAllViews();
        // The blank rows at both ends let the first and the last item reach the middle row.
        for (int i = 0; i < OFFSET; i++) {
            views.addView(createRow(""));
        }
        for (String item : items) {
            views.addView(createRow(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            views.addView(createRow(""));
        }
        // A previous selection past the end of the new list goes back to 0, as does any selection
        // on an empty list.
        setSeletion(selectedIndex < items.size() ? selectedIndex : 0);
    }

    /**
     * Drops every item; the wheel is empty until setItems.
     */
    public void removedataView() {
        // Leaves no rows at all, blank ones included, and index 0, so a later setItems starts on
        // the first item.
        items = new ArrayList<>();
        views.removeAllViews();
        selectedIndex = 0;
    }

    public void setSeletion(final int position) {
        selectedIndex = position;
        refreshRows();
        // Before the first layout the rows have no height and the scroll would be cut to 0.
        post(new Runnable() {
            @Override
            public void run() {
                // Item position sits in the middle row when the scroll equals position rows:
                // position 3 with 40 px rows scrolls to 120, so the blank top row and items 0..1
                // are above the view, item 2 is in the top row and item 3 in the middle.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    /**
     * The middle item, or "" for an empty wheel.
     */
    public String getSeletedItem() {
        return selectedIndex < items.size() ? items.get(selectedIndex) : "";
    }

    private TextView createRow(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private void refreshRows() {
        // Child i holds item i-OFFSET, so the selected item is child selectedIndex+OFFSET; every
        // other row, blank rows included, gets the dim colour.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + OFFSET ? Color.parseColor("#333333") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, so the wheel is always exactly three rows tall
        // (OFFSET 1).
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The release only starts the check: a fling keeps scrolling after ACTION_UP, so snap
            // polls until the scroll has stopped.
            postDelayed(snap, 50);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * After a drag or fling has come to rest, takes the row nearest the middle as the selection and
     * scrolls it exactly there.
     */
    private final Runnable snap = new Runnable() {
        // Scroll position seen on the previous poll; -1 when no poll is running.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // Still moving, or the first look: poll again in 50 ms. A snap happens only once two
            // readings 50 ms apart are equal.
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            if (items.isEmpty()) {
                return;
            }
            // Nearest row by rounding: with 40 px rows a rest at y=70 gives 1.75, so item 2,
            // scrolled to y=80; the min keeps a scroll past the end on the last item.
            int index = Math.min(items.size() - 1, Math.round((float) y / itemHeight));
            selectedIndex = index;
            refreshRows();
            smoothScrollTo(0, index * itemHeight);
        }
    };
}
