/*
 * Reads the screen width in pixels from the context's display metrics, which follow the current
 * orientation.
 */
package com.dallerio.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getDispalyWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
