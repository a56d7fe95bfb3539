// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves. The
// library is a renderer; this plain view holds what the screens give a chart (data, axes, legend,
// description, the selection listener) and draws nothing. Touch, gesture, animation, no-data text
// and offset settings are taken and not kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected XAxis mXAxis = new XAxis();
    protected Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Takes in changed data and redraws. */
    public void notifyDataSetChanged() {
        // Only asks for a redraw here; the library also recomputes axis ranges and the legend from
        // the data first.
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
    }

    /**
     * Highlights the entry at x of one data set and tells the selection listener; an x or data set
     * that doesn't exist clears the highlight.
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = null;
        if (mData != null && mData.getDataSetByIndex(dataSetIndex) != null) {
            e = mData.getDataSetByIndex(dataSetIndex).getEntryForXValue(x);
        }
        if (mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                // The Highlight passed on is empty here, while the library's carries the entry's x
                // value and data set index.
                mSelectionListener.onValueSelected(e, new Highlight());
            }
        }
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setMaxHighlightDistance(float distDp) {
    }

    public void setLogEnabled(boolean enabled) {
    }

    public void setKeepPositionOnRotation(boolean keep) {
    }

    public void setExtraLeftOffset(float offset) {
    }

    public void setExtraRightOffset(float offset) {
    }

    public void setExtraTopOffset(float offset) {
    }

    public void setExtraBottomOffset(float offset) {
    }

    public void animateX(int durationMillis) {
    }
}
