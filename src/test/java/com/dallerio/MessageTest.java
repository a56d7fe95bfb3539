/*
 * Checks the message list. There are two messages for the user, and tapping the unread one opens
 * its detail and marks it read. The unread count then drops, the row turns grey after the list
 * resumes, and the detail page loads the announcement. unread asks the server for the count
 * directly, apart from any screen.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;

/** My messages: list, mark read, detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTestSupport {

    private static String unread() {
        // Blocks on the first response of the unread-count call for user 10001 and returns its
        // data field as text.
        return RetrofitManager.createService(UserApiService.class).getUnreadmsgnum("10001").toBlocking().first().getData();
    }

    @Test
    public void openingAnUnreadMessageMarksItReadAndShowsTheAnnouncement() {
        logIn();
        // The controller is kept so the list can later be paused and resumed, as on a return from
        // the detail.
        ActivityController<MessageListActivity> c = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity a = c.get();
        ListView lv = a.findViewById(R.id.evaluatexlistview);
        waitFor(() -> rows(lv).getCount() > 0);
        assertEquals(2, rows(lv).getCount()); // this user's two messages
        assertEquals("1", unread());

        row(lv, 0).findViewById(R.id.item_rl).performClick();
        Intent detail = nextStarted(a);
        assertEquals("a1", detail.getStringExtra("id"));
        // Marking read is a separate request sent after the tap, so the count is only read once
        // the server has recorded it.
        waitFor(() -> SERVER.lastRequest("messageRemind/updateMessageRead") != null);
        assertEquals("0", unread());

        // back on the list, the message now shows as read (grey)
        c.pause().resume();
        waitFor(() -> ((TextView) row(lv, 0).findViewById(R.id.title_tv)).getCurrentTextColor() == a.getResources().getColor(R.color.bg_color_999999));
        assertEquals(a.getResources().getColor(R.color.bg_color_999999), ((TextView) row(lv, 0).findViewById(R.id.title_tv)).getCurrentTextColor());

        // The detail activity is launched from the same intent the row tap started, carrying id
        // a1.
        MessageDetailActivity d = launch(detail);
        WebView web = d.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(SERVER.url() + "/h5/news.html?id=a1", shadowOf(web).getLastLoadedUrl());
        assertTrue(text(d, R.id.title).contains("元旦"));
    }
}
