// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Nothing is drawn, so the text is taken and not kept.
package com.github.mikephil.charting.components;

/**
 * The small text in a chart's corner.
 */
public class Description extends ComponentBase {

    public void setText(String text) {
    }
}
