/*
 * Subclass adding only a constructor that passes every argument to InJavascript412, so both types
 * share its methods and its static location fields.
 */
package com.dallerio.basic.js;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * window.android of HttpsWebViewActivity pages (Android after 4.1.2): the same bridge, whose
 * methods carry the @JavascriptInterface these versions require.
 */
public class InJavascript420 extends InJavascript412 {

    public InJavascript420(Activity activity, TextView titleTv, ImageButton backImg, WebView webView, TextView functionTv) {
        super(activity, titleTv, backImg, webView, functionTv);
    }
}
