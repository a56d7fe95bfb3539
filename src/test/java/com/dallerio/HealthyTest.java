/*
 * Drives the Healthy tab of the main page under Robolectric against the test server from
 * AppTestSupport. It logs in, switches to the tab, waits for the news list, then checks the type
 * tabs, the banner, paging, filtering by type, opening an article with its read-count request, and
 * the three shortcuts in the list header. list and rows look the list up afresh on each call, so
 * every wait sees the view as it currently is.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.basic.activity.HealthMonitiorSecondActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.WebViewUtilsActivity;
import com.dallerio.diseaseinquiry.activity.EpidemicDiseaseActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.activity.HealthToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Healthy tab: news by type, banner, shortcuts to monitoring, tools and diseases. */
@RunWith(RobolectricTestRunner.class)
public class HealthyTest extends AppTestSupport {

    /**
     * The news list of the Healthy tab. The test's first wait checks this for null before it
     * counts any rows.
     */
    private static ListView list(MainActivity main) {
        return main.findViewById(R.id.newsxlistview);
    }

    private static int rows(MainActivity main) {
        // Counts through the inherited rows(ListView) helper, so callers get a plain row count.
        return rows(list(main)).getCount();
    }

    @Test
    public void newsByTypeOpenAnArticleAndTheShortcuts() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_healthy_tv).performClick();
        waitFor(() -> list(main) != null && rows(main) > 0);
        // Adapter position 1 is taken as the header that holds the type tabs, banner and
        // shortcuts. That one view is kept and reused for every later tap.
        View header = list(main).getAdapter().getView(1, null, list(main));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) header.findViewById(R.id.find_indicator)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        ViewPager banner = header.findViewById(R.id.banner_viewpager);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        assertEquals(1, banner.getAdapter().getCount());
        assertEquals(9, rows(main)); // the first page of 10 less the headline (type "3")
        // The last adapter item is the load-more footer. Tapping it fetches the next page, which
        // takes the rows from 9 to 11.
        list(main).getAdapter().getView(list(main).getAdapter().getCount() - 1, null, list(main)).performClick(); // "查看更多"
        waitFor(() -> rows(main) > 9);
        assertEquals(11, rows(main));

        tabs.getChildAt(1).performClick(); // 养生
        // The second type tab replaces the list with that type's news, so the count falls to 6
        // rather than adding to 11.
        waitFor(() -> rows(main) == 6);
        assertEquals(6, rows(main));
        assertEquals("每天走多少步最健康", text(row(list(main), 0), R.id.title_tv));
        row(list(main), 0).findViewById(R.id.item_rl).performClick();
        Intent article = nextStarted(main);
        assertEquals(WebViewUtilsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(SERVER.url() + "/h5/news.html?id=n2", article.getStringExtra("url"));
        // The read-count update arrives after the article opens, so the test waits for the server
        // to record it before reading its id.
        waitFor(() -> SERVER.lastRequest("news/updateNewsReadNum") != null);
        assertEquals("n2", SERVER.lastRequest("news/updateNewsReadNum").get("id"));

        header.findViewById(R.id.jkjc_ll).performClick();
        assertEquals(HealthMonitiorSecondActivity.class.getName(), started(main));
        header.findViewById(R.id.jkgj_ll).performClick();
        assertEquals(HealthToolActivity.class.getName(), started(main));
        header.findViewById(R.id.jbcx_ll).performClick();
        assertEquals(EpidemicDiseaseActivity.class.getName(), started(main));
    }
}
