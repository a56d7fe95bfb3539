/*
 * The same index lookup as StringAxisValueFormatter, but over an array; values must not be null.
 */
package com.dallerio.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels a chart's x axis from an array: the entry at x = i gets values[i] (e.g. a date "3.7");
 * a position between or beyond the entries gets no label.
 */
public class XAxisValueFormatter implements IAxisValueFormatter {

    private final String[] values;

    public XAxisValueFormatter(String[] values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // Only whole, in-range positions get a label. x = 2.0 gives values[2]; x = 2.5, a negative
        // x, or an index at or past the length gives "".
        return index == value && index >= 0 && index < values.length ? values[index] : "";
    }
}
