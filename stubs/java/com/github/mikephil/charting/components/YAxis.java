// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Nothing is drawn, so label placement and zero-line styling are taken and not kept.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * These enums lack the library's INSIDE_CHART and RIGHT.
     */
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    /** Which y axis a data set is measured against. */
    public enum AxisDependency { LEFT }

    public void setPosition(YAxisLabelPosition pos) {
    }

    public void setSpaceTop(float percent) {
    }

    public void setSpaceBottom(float percent) {
    }

    public void setDrawZeroLine(boolean enabled) {
    }

    public void setZeroLineWidth(float width) {
    }

    public void setZeroLineColor(int color) {
    }
}
