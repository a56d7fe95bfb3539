/*
 * Lays out one tab view per adapter position in a horizontal row and keeps exactly one tab
 * selected. populate rebuilds every tab, both when an adapter is set and when the adapter reports
 * changed data. It wires each tab's click to select that tab and report the tap. setCurrentItem
 * changes the selection without reporting it, and updateSelected turns the shared index into each
 * child's selected flag.
 */
package com.dallerio.viewpager.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 固定个数的标签指示器：把适配器给出的标签视图排成一行，选中的标签 setSelected(true)
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Always a valid child index while tabs exist. With zero tabs it stays 0 and nothing is
     * marked.
     */
    private int mSelectedIndex = 0;

    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 适配器的数据变了：按新数据重建标签 */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        populate();
    }

    private void populate() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null here, so the adapter builds a fresh view for every tab on
            // each rebuild.
            View tab = mAdapter.getView(i, null, this);
            // The tab's own params are kept only when they are LinearLayout params. Any other kind
            // is replaced by wrap-content on both sides.
            LayoutParams params = tab.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) tab.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(tab, params);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before setCurrentItem overwrites it, so the listener receives the old
                    // selection. Tapping tab 3 while tab 1 was selected reports (3, 1).
                    int preSelect = mSelectedIndex;
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, preSelect);
                    }
                }
            });
        }
        // After a shrink, for example from 5 tabs to 2 with index 4 selected, the selection falls
        // back to the first tab.
        if (mSelectedIndex >= count) {
            mSelectedIndex = 0;
        }
        updateSelected();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        // Out-of-range positions are ignored, so a call made before the tabs exist leaves the
        // selection unchanged.
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        mSelectedIndex = item;
        updateSelected();
    }

    public int getCurrentItem() {
        return mSelectedIndex;
    }

    private void updateSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mSelectedIndex);
        }
    }
}
