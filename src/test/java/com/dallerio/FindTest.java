/*
 * Drives the main screen's Find tab under Robolectric against the test server. It checks the news
 * list and its headline, that tapping a row opens the web view with title and URL extras, that the
 * read count rises on reload, the announcements tab, and paging through the list's last entry.
 * Every test starts from openFindTab, which waits for rows. reshow forces a reload, so assertions
 * after it must wait for fresh data.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.WebViewUtilsActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Find tab: news with the headline, announcements, read counts. */
@RunWith(RobolectricTestRunner.class)
public class FindTest extends AppTestSupport {

    /**
     * Builds and sets up a new MainActivity, taps the Find tab, and blocks until the news list has
     * at least one row, so callers never assert against an empty adapter.
     */
    private MainActivity openFindTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_find_tv).performClick();
        waitFor(() -> rows(main, R.id.jkzx_xlistview) > 0);
        return main;
    }

    /**
     * Counts what the list's adapter reports, including the last entry that the paging test taps
     * to load more.
     */
    private static int rows(MainActivity main, int list) {
        return rows((ListView) main.findViewById(list)).getCount();
    }

    private static View row(MainActivity main, int list, int i) {
        return row((ListView) main.findViewById(list), i);
    }

    /** Hides the Find tab and shows it again, which reloads it. */
    private static void reshow(MainActivity main) {
        // Switching to another tab first matters: tapping the Find tab while it is already shown
        // is not what triggers the reload.
        main.findViewById(R.id.tab_angel_tv).performClick();
        main.findViewById(R.id.tab_find_tv).performClick();
    }

    @Test
    public void newsWithHeadlineOpenAnArticleCountsTheReadAndAnnouncements() {
        MainActivity main = openFindTab();
        assertEquals("春季流感高发，专家提醒做好防护", text(main, R.id.headtitle_tv));
        assertEquals(9, rows(main, R.id.jkzx_xlistview));
        assertEquals("107", text(row(main, R.id.jkzx_xlistview, 0), R.id.readnum_tv));

        // The click goes to the row's inner item layout, which starts the article screen that
        // nextStarted then returns.
        row(main, R.id.jkzx_xlistview, 0).findViewById(R.id.item_rl).performClick();
        Intent article = nextStarted(main);
        assertEquals(WebViewUtilsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("每天走多少步最健康", article.getStringExtra("newtitle"));
        assertEquals(SERVER.url() + "/h5/news.html?id=n2", article.getStringExtra("url"));
        reshow(main);
        // Waits on the exact new count rather than on rows, since reloading leaves the row count
        // unchanged.
        waitFor(() -> "108".equals(text(row(main, R.id.jkzx_xlistview, 0), R.id.readnum_tv)));
        assertEquals("108", text(row(main, R.id.jkzx_xlistview, 0), R.id.readnum_tv));

        // the "公告" tab shows the announcements, dated without the time of day
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.find_indicator)).getChildAt(0)).getChildAt(1).performClick();
        // The tap above goes to the second child of the indicator's first child group, and the
        // wait covers the announcements list loading separately from the news list.
        waitFor(() -> rows(main, R.id.gg_xlistview) > 0);
        assertTrue(main.findViewById(R.id.gg_xlistview).isShown());
        assertEquals(2, rows(main, R.id.gg_xlistview));
        assertEquals("2026-12-20 ", text(row(main, R.id.gg_xlistview, 0), R.id.time_tv));
    }

    @Test
    public void reloadAfterPagingShowsTheFirstPageAgain() {
        MainActivity main = openFindTab();
        ListView lv = main.findViewById(R.id.jkzx_xlistview);
        // Builds the adapter's last view directly and clicks it: with a first page of 9 entries
        // this loads more and the count becomes 11.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick(); // "查看更多"
        waitFor(() -> rows(main, R.id.jkzx_xlistview) == 11);
        assertEquals(11, rows(main, R.id.jkzx_xlistview));
        reshow(main);
        // Waits for any change from 11 rather than for 9, so a wrong reloaded count fails at the
        // assertion with its value instead of timing out.
        waitFor(() -> rows(main, R.id.jkzx_xlistview) != 11);
        assertEquals(9, rows(main, R.id.jkzx_xlistview));
    }
}
