// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: only
// the gesture names that OnChartGestureListener reports (this stand-in handles no touches).
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
