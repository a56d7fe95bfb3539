/*
 * A short toast helper that only forwards to Utils.show.
 */
package com.dallerio.util;

import android.content.Context;

/**
 * Toast 提示（同 Utils.show）
 */
public class ToastUtil {

    public static void makeShortToast(Context context, String msg) {
        Utils.show(context, msg);
    }
}
