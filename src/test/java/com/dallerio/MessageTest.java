package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.basic.activity.MessageDetailActivity;
import com.dallerio.basic.activity.MessageListActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.UserApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** N2 my messages: list, mark read, detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTestSupport {

    private static String unread() {
        return RetrofitManager.createService(UserApiService.class).getUnreadmsgnum("10001").toBlocking().first().getData();
    }

    private static View row(MessageListActivity a, int i) {
        ListView lv = a.findViewById(R.id.evaluatexlistview);
        return lv.getAdapter().getView(i + 1, null, lv);
    }

    @Test
    public void openingAnUnreadMessageMarksItReadAndShowsTheAnnouncement() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("id", "10001").commit();
        ActivityController<MessageListActivity> c = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity a = c.get();
        ListView lv = a.findViewById(R.id.evaluatexlistview);
        waitFor(() -> lv.getAdapter().getCount() > 2);
        assertEquals(4, lv.getAdapter().getCount()); // this user's two messages between header and footer
        assertEquals("1", unread());

        row(a, 0).findViewById(R.id.item_rl).performClick();
        Intent detail = nextStarted(a);
        assertEquals("a1", detail.getStringExtra("id"));
        waitFor(() -> SERVER.lastRequest("messageRemind/updateMessageRead") != null);
        assertEquals("0", unread());

        // back on the list, the message now shows as read (grey)
        c.pause().resume();
        waitFor(() -> ((TextView) row(a, 0).findViewById(R.id.title_tv)).getCurrentTextColor() == a.getResources().getColor(R.color.bg_color_999999));
        assertEquals(a.getResources().getColor(R.color.bg_color_999999), ((TextView) row(a, 0).findViewById(R.id.title_tv)).getCurrentTextColor());

        MessageDetailActivity d = launch(detail);
        WebView web = d.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(SERVER.url() + "/h5/news.html?id=a1", shadowOf(web).getLastLoadedUrl());
        assertTrue(((TextView) d.findViewById(R.id.title)).getText().toString().contains("元旦"));
    }
}
