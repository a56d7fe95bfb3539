/*
 * JavaScript bridge that lets a page set the host's title, back button and title-bar button and
 * ask for a location fix. Page calls arrive on a WebView thread, so every view change is posted to
 * the UI thread. The location fix lives in public static fields shared by all instances:
 * getLocation clears the flag and error and sends a message, the host's handler fills the fields,
 * and getLocationInfo packs them as JSON. setWebViewHandler must be called before the page asks
 * for a location.
 */
package com.dallerio.basic.js;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * window.android of HttpsWebViewActivity pages (Android 4.1.2 and older; InJavascript420 is the same
 * bridge for later versions, which need the @JavascriptInterface its methods carry).
 * The location fix is asked for with getLocation(); HttpsWebViewActivity fills the static fields
 * when it arrives, and the page reads them with getLocationInfo().
 */
public class InJavascript412 {

    /** The message code HttpsWebViewActivity's handler starts a location fix for. */
    private static final int GET_LOCATION = R.attr.border_thickness;

    /**
     * Static, so every bridge instance and its host share one fix; lat, lung and the city fields
     * keep the previous fix until new values are written.
     */
    public static double lat, lung;
    /**
     * Within this class it is only ever set false, in getLocation; becoming true happens outside
     * this class.
     */
    public static boolean locationFlag;
    public static String cityId = "";
    public static String levelFlag = "";
    public static String cityName = "";
    public static String err = "";

    private Activity activity;
    private TextView titleTv;
    private ImageButton backImg;
    private TextView functionTv;
    private Handler handler;

    /**
     * The activity is kept for runOnUiThread; the three views are the ones the page changes.
     */
    public InJavascript412(Activity activity, TextView titleTv, ImageButton backImg, WebView webView, TextView functionTv) {
        this.activity = activity;
        this.titleTv = titleTv;
        this.backImg = backImg;
        this.functionTv = functionTv;
    }

    /**
     * Must run before the page calls getLocation, since that method sends through this handler.
     */
    public void setWebViewHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Asks the app for a new location fix; getLocationInfo() has it once locationFlag is true.
     */
    @JavascriptInterface
    public void getLocation() {
        // The flag and error are cleared before the request so a page checking getLocationInfo
        // does not take the previous fix as the new one.
        locationFlag = false;
        err = "";
        // With no handler set this throws NullPointerException, after the flag and error have
        // already been cleared.
        handler.sendEmptyMessage(GET_LOCATION);
    }

    /**
     * {"locationFlag", "lat", "lung", "cityId", "levelFlag", "cityName", "err"}
     */
    @JavascriptInterface
    public String getLocationInfo() {
        // Null strings become empty strings so each key carries a string. put throws JSONException
        // on a NaN or infinite double: if lat were NaN, only locationFlag would be in the JSON
        // returned.
        JSONObject json = new JSONObject();
        try {
            json.put("locationFlag", locationFlag);
            json.put("lat", lat);
            json.put("lung", lung);
            json.put("cityId", cityId == null ? "" : cityId);
            json.put("levelFlag", levelFlag == null ? "" : levelFlag);
            json.put("cityName", cityName == null ? "" : cityName);
            json.put("err", err == null ? "" : err);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        // Bridge calls run off the UI thread, and touching a view directly from there throws, so
        // the change is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleTv.setText(title);
            }
        });
    }

    @JavascriptInterface
    public void showBack(final boolean show) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                backImg.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Text of the title-bar button; an empty text hides it.
     */
    @JavascriptInterface
    public void setFunctionButton(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                functionTv.setText(text);
                // For example "" or null hides the button, while any other text shows it with that
                // text.
                functionTv.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
