/*
 * Blends two color resources by a fraction, treating each byte of the packed ARGB int as a
 * separate channel.
 */
package com.dallerio.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 颜色渐变：按比例在两个颜色之间取色
 */
public class ChenColorUtils {

    /**
     * fraction 为 0 时是 startColorId 的颜色，为 1 时是 endColorId 的颜色，中间按 ARGB 各分量线性插值
     */
    public static int getNewColorByStartEndColor(Context context, float fraction, int startColorId, int endColorId) {
        int start = ContextCompat.getColor(context, startColorId);
        int end = ContextCompat.getColor(context, endColorId);
        int color = 0;
        // Each pass handles one byte: blue, then green, red and alpha. For example, a channel
        // going from 0x00 to 0xFF at fraction 0.5 gives 0 + round(127.5) = 128 (0x80). The
        // fraction must stay within 0..1 so that each result stays within 0..255.
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (start >>> shift) & 0xff;
            int b = (end >>> shift) & 0xff;
            color |= (a + Math.round((b - a) * fraction)) << shift;
        }
        return color;
    }
}
