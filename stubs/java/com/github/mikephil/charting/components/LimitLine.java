// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.components;

/**
 * A labelled line across the chart at one value of an axis.
 */
public class LimitLine extends ComponentBase {

    /**
     * Both arguments are ignored here; the library keeps the limit and the label.
     */
    public LimitLine(float limit, String label) {
    }
}
