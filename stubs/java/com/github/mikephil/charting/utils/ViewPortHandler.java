// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the
// chart's drawing area. Nothing is drawn here, so it only exists to be handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
