/*
 * Opens HttpsWebViewActivity on the stub server's service page and checks the JavaScript bridge
 * and key handling. open puts the page address in the urlAddress extra. The first test calls the
 * bridge registered as "android" the way page script would. The second test sends key events
 * straight to onKeyDown.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.dallerio.basic.activity.HttpsWebViewActivity;
import com.dallerio.basic.js.InJavascript420;
import com.dallerio.healthsanshi.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H5 service pages with the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends AppTestSupport {

    private static HttpsWebViewActivity open() {
        Intent intent = intentFor(HttpsWebViewActivity.class).putExtra("urlAddress", SERVER.url() + "/h5/service.html");
        return launch(intent);
    }

    @Test
    public void servicePageGetsTheBridgeWithTheLocation() throws Exception {
        WebView web = open().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/service.html"));
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof InJavascript420);
        InJavascript420 bridge = (InJavascript420) shadowOf(web).getJavascriptInterface("android");
        // getLocation starts the lookup. The static locationFlag turns true once the result is
        // ready, and only then is getLocationInfo parsed as JSON.
        bridge.getLocation();
        waitFor(() -> InJavascript420.locationFlag);
        JSONObject info = new JSONObject(bridge.getLocationInfo());
        assertEquals("焦作市", info.getString("cityName"));
        assertEquals("4108", info.getString("cityId"));
    }

    @Test
    public void onlyTheBackKeyLeavesThePage() {
        HttpsWebViewActivity a = open();
        // A volume key must leave the page open; only KEYCODE_BACK finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
