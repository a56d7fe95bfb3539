// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: only
// the type of the gesture OnChartGestureListener reports; this stand-in handles no touches, so it
// names none.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    public enum ChartGesture {
    }
}
