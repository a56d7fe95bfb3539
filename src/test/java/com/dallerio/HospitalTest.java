/*
 * Covers a hospital's detail page and the screens it leads to: intro, collecting, sharing, map
 * navigation, evaluation, hospital menus with a patient picker, second-level menus and the
 * collections list. hospital launches the page for an id and waits for its name. toastAfter, star,
 * tapMenu and pickPatient wrap the repeated steps: reading a fresh toast, reading the star
 * picture, tapping a paged menu cell and choosing a row of the family sheet. Tests that need a
 * user call logIn first; the sharing test runs without one.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dallerio.basic.activity.DocDetailActivity;
import com.dallerio.basic.activity.HomeIconSecondListActivity;
import com.dallerio.basic.activity.HspDescActivity;
import com.dallerio.basic.activity.HspDetailActivity;
import com.dallerio.basic.activity.HspEvaluateActivity;
import com.dallerio.basic.activity.HttpsWebViewActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.MyCollectionActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.view.dialog.Common_Dialog_Myfamily;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hospital page, second-level menus, choosing the patient, my collections. */
@RunWith(RobolectricTestRunner.class)
public class HospitalTest extends AppTestSupport {

    private static HspDetailActivity hospital(String id) {
        // The hospital id travels as the "hspid" extra. The page counts as ready once the name
        // loaded from the server is non-empty.
        HspDetailActivity a = launch(intentFor(HspDetailActivity.class).putExtra("hspid", id));
        waitFor(() -> text(a, R.id.hspname_tv).length() > 0);
        return a;
    }

    private static String toastAfter(Runnable tap) {
        // Clearing first means the wait below only ends on a toast caused by this tap, not one
        // left from an earlier step.
        ShadowToast.reset();
        tap.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The collect star's picture: collected (yellow) or not (grey). */
    private static int star(HspDetailActivity a) {
        // Reads the resource id the drawable was created from, so tests can compare against
        // R.mipmap ids directly.
        return shadowOf(a.findViewById(R.id.collection_img).getBackground()).getCreatedFromResId();
    }

    /** Taps a cell of the hospital menu on the page that is showing. */
    private static void tapMenu(HspDetailActivity a, int page, int cell) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The page is selected first so its grid gets created. The wait assumes the pager then
        // holds more children than the page index.
        pager.setCurrentItem(page);
        waitFor(() -> pager.getChildCount() > page);
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            // Hospital menus hold 4 cells a page, so page 1's grid is the one whose first id is 4.
            // The real cell view is passed, so a listener that reads its view gets one.
            if (grid.getAdapter().getItemId(0) == page * 4L) {
                grid.performItemClick(grid.getChildAt(cell), cell, grid.getAdapter().getItemId(cell));
                return;
            }
        }
        // Fails the test when the grid for that page never appeared, rather than tapping some
        // other page.
        throw new AssertionError("no grid for page " + page);
    }

    /** Taps row i of the patient sheet that is showing. */
    private static void pickPatient(int i) {
        // Waits until the latest dialog is the family sheet, then until its RecyclerView has row
        // i, before tapping it with the inherited tapRow.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Common_Dialog_Myfamily);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.service_object_recy);
        waitFor(() -> list.getChildCount() > i);
        tapRow(list, i);
    }

    @Test
    public void hospitalPageShowsTheHospitalItsIntroAndCollectsAndUncollects() {
        logIn();
        HspDetailActivity a = hospital("h1");
        assertEquals("焦作市人民医院", text(a, R.id.hspname_tv));
        assertEquals("挂号时间：8:00-17:00", text(a, R.id.appointmenttime_tv));
        // A hospital not yet collected shows the grey star.
        assertEquals(R.mipmap.evaluateservice_xxhui, star(a));

        a.findViewById(R.id.yyjs_ll).performClick();
        HspDescActivity intro = launch(nextStarted(a));
        assertEquals("焦作市人民医院", text(intro, R.id.title));
        assertTrue(text(intro, R.id.deptdesc_tv).startsWith("集医疗、教学"));

        assertEquals("收藏成功", toastAfter(() -> a.findViewById(R.id.collection_img).performClick()));
        assertEquals(R.mipmap.evaluateservice_xxhuang, star(a));

        // Opening the page again checks that the collected state comes back when the page is
        // rebuilt, not only on the tapped view.
        HspDetailActivity again = hospital("h1");
        assertEquals(R.mipmap.evaluateservice_xxhuang, star(again));
        // The area behind the star also toggles collection; this second toggle uncollects.
        assertEquals("取消收藏成功", toastAfter(() -> again.findViewById(R.id.collectionbg_rl).performClick()));
        assertEquals(R.mipmap.evaluateservice_xxhui, star(again));
        // A third, freshly opened page confirms the uncollect was stored.
        assertEquals(R.mipmap.evaluateservice_xxhui, star(hospital("h1")));
    }

    @Test
    public void shareGoesToWeChatAndNavigationToTheMapApp() {
        HspDetailActivity a = hospital("h1");
        a.findViewById(R.id.sharebg_rl).performClick();
        // the request goes to the WeChat app (another program): it is the result here
        Intent shared = nextStarted(a);
        // The share leaves the app as an intent to the WeChat package. Rebuilding
        // SendMessageToWX.Req from its extras recovers the title and page URL that were sent.
        assertEquals("com.tencent.mm", shared.getComponent().getPackageName());
        WXMediaMessage message = new SendMessageToWX.Req(shared.getExtras()).message;
        assertEquals(a.getString(R.string.app_name), message.title);
        assertEquals(SERVER.url() + "/downLoad?userType=1", ((WXWebpageObject) message.mediaObject).webpageUrl);

        // With no map app installed, the tap only toasts. Registering a package under that name in
        // the shadow package manager makes the same tap start a view intent with the address as
        // keywords.
        assertEquals("请下载安装高德地图", toastAfter(() -> a.findViewById(R.id.address_rl).performClick()));
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        shadowOf(a.getPackageManager()).installPackage(map);
        a.findViewById(R.id.address_rl).performClick();
        Intent nav = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("androidamap://poi?sourceApplication=softname&keywords=焦作市解放区解放中路267号&dev=0",
                nav.getData().toString());
    }

    @Test
    public void evaluationNeedsThreeRatingsAndTextThenIsStored() {
        logIn();
        HspDetailActivity detail = hospital("h1");
        detail.findViewById(R.id.wypj_tv).performClick();
        HspEvaluateActivity a = launch(nextStarted(detail));
        assertEquals("焦作市人民医院", text(a, R.id.title));
        // Submitting with nothing filled in is refused at the first check, the hospital
        // environment rating.
        assertEquals("请评价医院环境", toastAfter(() -> a.findViewById(R.id.submit_tv).performClick()));
        long t = SystemClock.uptimeMillis();
        for (int id : new int[]{R.id.yyhj_ratingbar, R.id.yyfw_ratingbar, R.id.ylxg_ratingbar}) {
            View stars = a.findViewById(id);
            // Each rating bar gets a single ACTION_UP at 70% of its width and y 5. After this the
            // third bar's label reads the text checked below, and the request carries an effect
            // score of "4".
            stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        }
        assertEquals("满意", text(a, R.id.ylxgdetail_tv));
        // With the ratings set, the next refusal is for the missing written evaluation, so the
        // checks run ratings first, then text.
        assertEquals("请您输入对医院的客观评价", toastAfter(() -> a.findViewById(R.id.submit_tv).performClick()));
        type(a, R.id.describe_et, "环境整洁");
        // This toggle marks the evaluation anonymous, which is sent as anonymousFlag "1".
        a.findViewById(R.id.nmpj_ll).performClick();
        a.findViewById(R.id.submit_tv).performClick();
        // A successful submit finishes the page. Its toast is read after that wait rather than
        // through toastAfter.
        waitFor(a::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", SERVER.lastRequest("homePage/hospitalReview").get("effectReviewScore"));
        assertEquals("1", SERVER.lastRequest("homePage/hospitalReview").get("anonymousFlag"));
    }

    @Test
    public void aMenuThatNeedsAPatientOpensTheFamilySheetThenThePageForThatPatient() {
        logIn();
        HspDetailActivity a = hospital("h1");
        // Page 1 cell 0 is a menu that needs a patient, so a family sheet opens instead of a page;
        // row 1 is chosen.
        tapMenu(a, 1, 0);
        pickPatient(1);
        Intent page = nextStarted(a);
        assertEquals(HttpsWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The chosen patient's name, id number, phone and medical card fields are appended to the
        // menu's URL as query parameters, followed by the terminal type.
        assertEquals(SERVER.url() + "/h5/service.html?name=张小明&idNo=410802201506120020&phoneNo=13800138001"
                + "&medicalcardNo=JZ0001&medicalcardtype=3&terminaltype=android", page.getStringExtra("urlAddress"));
    }

    @Test
    public void secondLevelMenusOfAHospitalAndOfTheHome() {
        logIn();
        HspDetailActivity detail = hospital("h1");
        // Page 0 cell 2 opens the hospital's second-level list, whose title is checked next.
        tapMenu(detail, 0, 2);
        HomeIconSecondListActivity a = launch(nextStarted(detail));
        assertEquals("报告服务", text(a, R.id.title));
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 2);
        // Of the two list items, item 1 answers with an under-construction toast. The fixed report
        // row answers with a not-open toast.
        assertEquals("功能建设中", toastAfter(() -> list.performItemClick(null, 1, 1)));
        assertEquals("此功能暂未开通", toastAfter(() -> a.findViewById(R.id.jcbg_rl).performClick()));

        // The same activity opened for the home page takes the flag, home menu id, tenant id and
        // type extras. Its first item opens the configured URL.
        HomeIconSecondListActivity home = launch(intentFor(HomeIconSecondListActivity.class).putExtra("flag", "home")
                .putExtra("phoneConfigMenuId", "pm3").putExtra("tenantBaseinfoId", "t1").putExtra("type", "1"));
        ListView homeList = home.findViewById(R.id.listview);
        waitFor(() -> homeList.getCount() == 2);
        homeList.performItemClick(null, 0, 0);
        assertEquals(SERVER.url() + "/h5/service.html", nextStarted(home).getStringExtra("urlAddress"));
    }

    @Test
    public void collectedHospitalsAndDoctorsShowInMyCollections() {
        logIn();
        HspDetailActivity detail = hospital("h2");
        // Collects hospital h2, so the collections list holds exactly that one hospital.
        toastAfter(() -> detail.findViewById(R.id.collection_img).performClick());
        DocDetailActivity doctor = launch(intentFor(DocDetailActivity.class).putExtra("docid", "doc1"));
        waitFor(() -> doctor.findViewById(R.id.share_btn).getVisibility() == View.VISIBLE);
        // The doctor's share_btn is tapped once visible. The toast wait ensures the request has
        // finished before collections are read.
        toastAfter(() -> doctor.findViewById(R.id.share_btn).performClick());

        // myTab comes from PersonalCentreTest and yields the main page on its personal tab.
        MainActivity main = PersonalCentreTest.myTab();
        main.findViewById(R.id.my_collection_tv).performClick();
        MyCollectionActivity a = launch(nextStarted(main));
        ListView hsps = a.findViewById(R.id.hspxlistview);
        waitFor(() -> rows(hsps).getCount() > 0);
        assertEquals(1, rows(hsps).getCount());
        View row = row(hsps, 0);
        assertEquals(text(detail, R.id.hspname_tv), text(row, R.id.hspname_tv));
        row.findViewById(R.id.hspitem_rl).performClick();
        assertEquals("h2", nextStarted(a).getStringExtra("hspid"));

        // The doctors tab of collections has its own list, which loads after the switch.
        a.findViewById(R.id.doc_ll).performClick();
        ListView docs = a.findViewById(R.id.docxlistview);
        waitFor(() -> rows(docs).getCount() > 0);
        row = row(docs, 0);
        assertEquals("王建国", text(row, R.id.docname_tv));
        row.findViewById(R.id.docitem_rl).performClick();
        assertEquals("doc1", nextStarted(a).getStringExtra("docid"));
    }
}
