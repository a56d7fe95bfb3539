/*
 * Reads the application's theme resource id from its ApplicationInfo; the id is 0 when no theme is
 * declared.
 */
package com.dallerio.util;

import android.content.Context;

public class ThemeUtils {

    /** The theme the app is declared with, for rows inflated from a plain context. */
    public static int getThemeId(Context context) {
        return context.getApplicationInfo().theme;
    }
}
