// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Nothing is drawn, so on/off and text styling are taken and not kept.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * What every part of a chart (axes, legend, description, limit lines) has: on/off and a text style.
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setTypeface(Typeface tf) {
    }
}
