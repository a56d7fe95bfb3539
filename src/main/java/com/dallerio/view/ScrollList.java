/*
 * Makes a ListView act as a picker by handling only the idle scroll state: when a scroll ends,
 * selectMiddle takes the adapter position in the middle of the visible children, marks it in a
 * WheelAdapter, and passes the item's string form to the listener. Nothing snaps the list, so the
 * middle row is whichever row the scroll stopped on.
 */
package com.dallerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dallerio.intelligentguidance.adapter.WheelAdapter;

/**
 * A wheel picker on a ListView: when scrolling stops, the item in the middle row is the selected
 * one; it is reported to the listener (and marked in a WheelAdapter).
 */
public class ScrollList extends ListView {

    public interface IOnItemSelectListener {
        void onItemSelect(String item);
    }

    private IOnItemSelectListener listener;

    public ScrollList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    selectMiddle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setOnItemSelectListener(IOnItemSelectListener listener) {
        this.listener = listener;
    }

    private void selectMiddle() {
        ListAdapter adapter = getAdapter();
        // With no adapter or no laid-out rows there is no middle row, so nothing is marked or
        // reported.
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        // Adapter position, not child index: first visible 10 with 5 children gives 12; with 4
        // children (10..13) it also gives 12, the second of the two middle rows.
        int middle = getFirstVisiblePosition() + getChildCount() / 2;
        if (adapter instanceof WheelAdapter) {
            ((WheelAdapter) adapter).setMiddlePos(middle);
            ((WheelAdapter) adapter).notifyDataSetChanged();
        }
        if (listener != null) {
            // String.valueOf turns a null item into the text "null" instead of throwing.
            listener.onItemSelect(String.valueOf(adapter.getItem(middle)));
        }
    }
}
