// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * A series of entries.
 */
public interface IDataSet<T extends Entry> {

    T getEntryForIndex(int index);

    /** The first entry at x, or null. */
    T getEntryForXValue(float x);
}
