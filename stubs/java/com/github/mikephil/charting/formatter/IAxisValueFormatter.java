// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns a position on an axis into its label, e.g. an x index into a date.
 */
public interface IAxisValueFormatter {

    /**
     * In 3.0.x the library's interface also declares getDecimalDigits.
     */
    String getFormattedValue(float value, AxisBase axis);
}
