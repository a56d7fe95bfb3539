/*
 * Checks that the article viewer loads the page it is given, enlarges its text and shares it.
 * WebViewUtilsActivity is launched with a news URL on the test server and with title and subtitle
 * extras. The test then opens the function menu twice, once for the font item and once for the
 * share item. It asserts on the WebView's loaded URL and text size, the share toast, and the first
 * ShareAction log line.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.dallerio.basic.activity.WebViewUtilsActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The article viewer: the page, text size, share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTestSupport {

    /**
     * Each call clicks the function view again and looks up the newest popup the shadow
     * application recorded, so every menu pick goes through this helper rather than reusing a view
     * from an earlier popup.
     */
    private static View menuItem(WebViewUtilsActivity a, int id) {
        a.findViewById(R.id.function_textview).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView().findViewById(id);
    }

    @Test
    public void articleLoadsChangesTextSizeAndSharesWithItsTitle() {
        String url = SERVER.url() + "/h5/news.html?id=n2";
        Intent intent = intentFor(WebViewUtilsActivity.class).putExtra("url", url).putExtra("title", "详情")
                .putExtra("imgurl", "").putExtra("newtitle", "每天走多少步最健康").putExtra("subtitle", "适量运动胜过盲目暴走");
        WebViewUtilsActivity a = launch(intent);
        WebView web = a.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        menuItem(a, R.id.font_ll).performClick();
        assertEquals(WebSettings.TextSize.LARGER, web.getSettings().getTextSize());

        menuItem(a, R.id.share_ll).performClick();
        // The toast is waited for before it is read, because the share reports its result through
        // a listener rather than before performClick returns.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("WEIXIN分享成功啦", ShadowToast.getTextOfLatestToast());
        // The share writes its text under the tag ShareAction. It must start with the newtitle and
        // subtitle extras and the page URL, so the "title" extra is not what gets shared.
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("WEIXIN: 每天走多少步最健康 / 适量运动胜过盲目暴走 / " + url));
    }
}
