// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// It keeps the formatter the axis' labels come from; nothing is drawn, so range, label count,
// limit lines and styling are taken and not kept.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;

    /** The formatter the chart's labels come from. */
    public IAxisValueFormatter getValueFormatter() {
        // Returns null when no formatter was set, unlike MPAndroidChart, which falls back to a
        // default number formatter.
        return mAxisValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public void setAxisMaximum(float max) {
    }

    public void setAxisMinimum(float min) {
    }

    public void setLabelCount(int count) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void addLimitLine(LimitLine l) {
    }

    public void removeLimitLine(LimitLine l) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setGridColor(int color) {
    }

    public void setGridLineWidth(float width) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public void setDrawScale(boolean enabled) {
    }
}
