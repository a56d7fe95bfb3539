/*
 * Exercises the Home tab of the main page and the QR scanner it opens. openHome starts the main
 * page from an unlocated state and waits until the city, two hospitals and the first menu page are
 * in. header, menuPage and tapMenu then reach into the list header for the banners, the paged menu
 * grid and the hospital rows. tapMenu returns the intent a tap started, so each test can check
 * where it leads. The tests cover logged-in browsing, menu paging, the redirect to login without a
 * user, and decoding a QR photo into a web page.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dallerio.basic.activity.AppointmentHsplistActivity;
import com.dallerio.basic.activity.HomeIconSecondListActivity;
import com.dallerio.basic.activity.HomeSearchListActivity;
import com.dallerio.basic.activity.HspDetailActivity;
import com.dallerio.basic.activity.HttpsWebViewActivity;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.MessageListActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.activity.HumanBodyActivity;
import com.dallerio.zxing.QRScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home tab, the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /** The main page on its Home tab, once the hospitals of the located city and the menus are in. */
    private static MainActivity openHome() {
        // The field is static and outlives a single test in the same process, so it is reset
        // before every build.
        MainActivity.citycode = ""; // not located yet, as on a new start
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All three conditions must hold together: the city label, exactly 2 hospital rows and a
        // created first menu grid. Waiting on only one could let a test tap a menu before it
        // exists.
        waitFor(() -> "焦作市".equals(text(main, R.id.city_tv)) && hospitals(main) == 2 && menuPage(main, 0) != null);
        return main;
    }

    private static int hospitals(MainActivity main) {
        return rows((ListView) main.findViewById(R.id.recommended_service_listview)).getCount();
    }

    private static View header(MainActivity main) {
        ListView lv = main.findViewById(R.id.recommended_service_listview);
        // Adapter position 1 is used as the header with banners, menus and search. It is fetched
        // on each call, so callers see the header as the adapter currently builds it.
        return lv.getAdapter().getView(1, null, lv);
    }

    /** The grid of one page of the menu pager, or null. */
    private static GridView menuPage(MainActivity main, int page) {
        // Each grid is identified by its first item id rather than by child order. Page 0 starts
        // at id 0 and page 1 at id 8, given 8 menus a page. null means that page has no grid yet.
        ViewPager pager = header(main).findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (grid.getAdapter().getItemId(0) == page * 8) return grid;
        }
        return null;
    }

    private static Intent tapMenu(MainActivity main, int page, int position) {
        GridView grid = menuPage(main, page);
        // The click goes through the grid's item listener with a null view and the adapter's id
        // for that position. The returned intent is whatever the activity started, or null if it
        // started nothing.
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannersMenusHospitalsOfTheLocatedCityAndUnreadCount() {
        logIn();
        MainActivity main = openHome();
        View header = header(main);
        assertTrue(main.findViewById(R.id.tab_home_tv).isSelected());
        assertEquals(2, ((ViewPager) header.findViewById(R.id.banner_viewpager)).getAdapter().getCount());
        assertEquals(2, ((ViewPager) header.findViewById(R.id.viewpager)).getAdapter().getCount()); // 10 menus, 8 a page
        assertEquals(View.VISIBLE, header.findViewById(R.id.threebuju_ll).getVisibility());
        assertEquals("家医签约", text(header, R.id.threebuju_two_dabiaoti_tv));
        waitFor(() -> main.findViewById(R.id.messagenum_tv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.messagenum_tv));
        main.findViewById(R.id.message_fl).performClick();
        assertEquals(MessageListActivity.class.getName(), started(main));

        // a tap (no move) on the banner opens its page, the search box the search
        ViewPager banner = header.findViewById(R.id.banner_viewpager);
        // Down and up land on the same point (10, 10) 50 ms apart, so the pager sees no drag.
        banner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(SERVER.url() + "/h5/news.html?id=a2", nextStarted(main).getStringExtra("url"));
        header.findViewById(R.id.search_ll).performClick();
        assertEquals(HomeSearchListActivity.class.getName(), started(main));

        View row = row(main.findViewById(R.id.recommended_service_listview), 0);
        assertEquals("焦作市人民医院", text(row, R.id.hspname_tv));
        row.findViewById(R.id.item_rl).performClick();
        Intent detail = nextStarted(main);
        assertEquals(HspDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h1", detail.getStringExtra("hspid"));

        // the unread message read from the bell's list, the badge goes when the tab shows again
        main.findViewById(R.id.message_fl).performClick();
        // The bell's intent is launched as a real activity so its list can be tapped. Marking that
        // row read is what the badge check below depends on.
        ListView messages = launch(nextStarted(main)).findViewById(R.id.evaluatexlistview);
        waitFor(() -> rows(messages).getCount() > 0);
        row(messages, 0).findViewById(R.id.item_rl).performClick();
        waitFor(() -> SERVER.lastRequest("messageRemind/updateMessageRead") != null);
        main.findViewById(R.id.tab_healthy_tv).performClick();
        main.findViewById(R.id.tab_home_tv).performClick();
        // The switch to Healthy and back makes the tab show again, which is when the badge is
        // expected to refresh. It is then checked to be INVISIBLE, not GONE.
        waitFor(() -> main.findViewById(R.id.messagenum_tv).getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.messagenum_tv).getVisibility());
    }

    @Test
    public void menusOpenAppointmentsTriageAndSecondLevelAndTheRightItemAfterPaging() {
        logIn();
        MainActivity main = openHome();
        assertEquals(AppointmentHsplistActivity.class.getName(), tapMenu(main, 0, 0).getComponent().getClassName());
        assertEquals(HumanBodyActivity.class.getName(), tapMenu(main, 0, 1).getComponent().getClassName());
        Intent second = tapMenu(main, 0, 2);
        assertEquals(HomeIconSecondListActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("pm3", second.getStringExtra("phoneConfigMenuId"));
        assertEquals("home", second.getStringExtra("flag"));

        ((ViewPager) header(main).findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals(SERVER.url() + "/h5/service.html", tapMenu(main, 1, 0).getStringExtra("urlAddress")); // 健康档案

        // the tab is shown again (menus reloaded, back on the first page): its first menu is still 预约挂号
        main.findViewById(R.id.tab_healthy_tv).performClick();
        main.findViewById(R.id.tab_home_tv).performClick();
        // The test waits both for the pager to return to page 0 and for a page-0 grid to exist.
        // This checks the tap below against the reloaded menus rather than a stale grid.
        waitFor(() -> ((ViewPager) header(main).findViewById(R.id.viewpager)).getCurrentItem() == 0 && menuPage(main, 0) != null);
        assertEquals(AppointmentHsplistActivity.class.getName(), tapMenu(main, 0, 0).getComponent().getClassName());
    }

    @Test
    public void aMenuTapWithoutAUserGoesToLogin() {
        // There is no logIn here, so no user is stored. A menu tap then sends the user to login
        // and finishes the main page.
        MainActivity main = openHome();
        Intent next = tapMenu(main, 0, 0);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void scanningAWebAddressOpensIt() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.scan_img).performClick();
        QRScannerActivity scanner = launch(nextStarted(main));
        // The scanner asks for a photo through startActivityForResult. The shadow records that
        // request instead of opening a camera.
        Intent capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        String url = SERVER.url() + "/h5/service.html";
        // ZXing renders the URL as a 160 by 160 matrix, which is copied pixel by pixel into an
        // opaque bitmap: set modules black, the rest white. The scanner decodes it like a camera
        // shot.
        BitMatrix code = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 160, 160);
        Bitmap photo = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 160; y++) photo.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        // The bitmap goes back as the "data" extra of a RESULT_OK answer to that same capture
        // intent.
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Intent page = nextStarted(scanner);
        // The decoded address must open in the web page activity with exactly the URL that was
        // encoded.
        assertEquals(HttpsWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("urlAddress"));
    }
}
