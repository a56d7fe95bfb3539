/*
 * Maps axis positions to labels by index; labels must not be null.
 */
package com.dallerio.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Labels a bar chart's x axis from a list: the bar at x = i gets labels.get(i) (e.g. "空腹最高");
 * a position between or beyond the bars gets no label.
 */
public class StringAxisValueFormatter implements IAxisValueFormatter {

    private final List<String> labels;

    public StringAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        // The cast truncates, so the equality test rejects fractions. 1.5 gives index 1, which is
        // not equal to 1.5, so the label is "". -0.5 truncates to 0 and fails the same way.
        return index == value && index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
