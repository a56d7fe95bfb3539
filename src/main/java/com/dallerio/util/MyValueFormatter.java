/*
 * Formats every bar value the same way and ignores the entry and the data set.
 */
package com.dallerio.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * The label over a bar: its value with one decimal, e.g. 5.6 (blood sugar in mmol/L).
 */
public class MyValueFormatter implements IValueFormatter {

    /**
     * The pattern "0.0" always keeps one decimal: 5 gives "5.0" and 5.64 gives "5.6". The decimal
     * separator follows the default locale.
     */
    private final DecimalFormat format = new DecimalFormat("0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}
