// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
// Nothing is drawn, so text styling is taken and not kept.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * What every part of a chart (axes, legend, description, limit lines) has: on/off and a text style.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setTypeface(Typeface tf) {
    }
}
