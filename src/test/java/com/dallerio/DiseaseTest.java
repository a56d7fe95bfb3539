/*
 * Covers disease lookup: common diseases shown as tags, and keyword search with its empty and
 * no-match answers. It also covers a disease's detail with its description and diet tabs, and the
 * hospitals for a disease. That hospital list can be sorted by distance from the location held in
 * MainActivity and filtered by hospital type and grade. Screens receive the disease through the
 * diseaseName extra. Hospital rows are read from the adapter's data list, so order is compared by
 * hospital id.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.basic.activity.HspDetailActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.adapter.BaseAdapter_T;
import com.dallerio.diseaseinquiry.activity.EpidemicDetaileFrameActivity;
import com.dallerio.diseaseinquiry.activity.EpidemicDiseaseActivity;
import com.dallerio.diseaseinquiry.activity.EpidemicHspListActivity;
import com.dallerio.diseaseinquiry.bean.DiseaseHspListDataListBean;
import com.dallerio.healthsanshi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browse or search diseases, description and diet, hospitals for a disease. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseTest extends AppTestSupport {

    /** MainActivity keeps the location in static fields. */
    @After
    public void noLocation() {
        MainActivity.longitude = "";
        MainActivity.latitude = "";
    }

    private static <T extends Activity> T open(Class<T> cls, String disease) {
        Intent i = intentFor(cls);
        // With null no extra is set, and the screen opens without a disease.
        if (disease != null) i.putExtra("diseaseName", disease);
        return launch(i);
    }

    private static EpidemicDiseaseActivity search(String text) {
        EpidemicDiseaseActivity a = open(EpidemicDiseaseActivity.class, null);
        type(a, R.id.edittext, text);
        // The click alone starts the search; callers wait for its answer themselves.
        a.findViewById(R.id.search_txt).performClick();
        return a;
    }

    @Test
    public void commonDiseasesShowAsTagsAndATagOpensItsDetail() {
        EpidemicDiseaseActivity a = open(EpidemicDiseaseActivity.class, null);
        ViewGroup tags = a.findViewById(R.id.xcflowlayout);
        // Tags are added when the common-disease request answers; the seeded data gives seven.
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals(7, tags.getChildCount());
        assertEquals("高血压", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(1).performClick();
        Intent next = nextStarted(a);
        assertEquals(EpidemicDetaileFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("糖尿病", next.getStringExtra("diseaseName"));
    }

    @Test
    public void aSearchListsMatchesAndARowOpensItsDetail() {
        EpidemicDiseaseActivity a = search("感冒");
        ListView list = a.findViewById(R.id.listview);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getCount());
        // performItemClick calls the list's item listener directly, so no row view is needed;
        // position 1 is the second match.
        list.performItemClick(null, 1, 1);
        assertEquals("流行性感冒", nextStarted(a).getStringExtra("diseaseName"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        search("");
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        // A null last request shows that the empty search was refused before any request was sent.
        assertNull(SERVER.lastRequest("disease/searchDisease"));
    }

    @Test
    public void aSearchWithoutMatchSaysSo() {
        search("骨折");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("查无此病", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsDescriptionThenDietAndLeadsToHospitals() {
        EpidemicDetaileFrameActivity a = open(EpidemicDetaileFrameActivity.class, "糖尿病");
        // The detail content appears after the screen starts, so the wait checks that the view
        // exists before reading its text.
        waitFor(() -> a.findViewById(R.id.jibingmiaoshu_txt) != null && !text(a, R.id.jibingmiaoshu_txt).isEmpty());
        assertEquals("以高血糖为特征的代谢性疾病。", text(a, R.id.jibingmiaoshu_txt));
        assertEquals("多饮、多尿、多食和体重下降。", text(a, R.id.zhengzhuang_txt));

        // The second tab fills its own text views, the diet lists, which is why it gets a wait of
        // its own.
        a.findViewById(R.id.healthzhidao_radio).performClick();
        waitFor(() -> a.findViewById(R.id.yishi_txt) != null && !text(a, R.id.yishi_txt).isEmpty());
        assertEquals("苦瓜、荞麦、黄瓜、豆腐", text(a, R.id.yishi_txt));
        assertEquals("蔗糖、蜂蜜、甜点、含糖饮料", text(a, R.id.jishi_txt));

        a.findViewById(R.id.gohsp_btn).performClick();
        Intent next = nextStarted(a);
        assertEquals(EpidemicHspListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("糖尿病", next.getStringExtra("diseaseName"));
    }

    @SuppressWarnings("unchecked")
    private static BaseAdapter_T<DiseaseHspListDataListBean> rows(EpidemicHspListActivity a) {
        // The cast to BaseAdapter_T reaches its data list; the inherited rows helper has already
        // removed the header wrapper.
        return (BaseAdapter_T<DiseaseHspListDataListBean>) rows((ListView) a.findViewById(R.id.hospitl_listview));
    }

    private static List<String> hospitals(EpidemicHspListActivity a) {
        List<String> ids = new ArrayList<>();
        // Ids are kept in adapter order, so comparing lists checks the sort order as well as the
        // content.
        for (DiseaseHspListDataListBean h : rows(a).getListDatas()) ids.add(h.getHspId());
        return ids;
    }

    @Test
    public void hospitalsSortByDistanceAndARowOpensTheHospital() {
        // The location must be set before launch for distances to exist. From these coordinates h2
        // is the nearest.
        MainActivity.longitude = "113.2547";
        MainActivity.latitude = "35.2160";
        EpidemicHspListActivity a = open(EpidemicHspListActivity.class, "高血压");
        waitFor(() -> hospitals(a).size() == 3);
        // Before sorting, rows keep the server's order.
        assertEquals(Arrays.asList("h1", "h2", "h3"), hospitals(a));
        a.findViewById(R.id.hsp_distance).performClick();
        waitFor(() -> hospitals(a).get(0).equals("h2"));
        assertEquals(Arrays.asList("h2", "h1", "h3"), hospitals(a));
        // After the distance sort, row 1 is h1, shown with its distance and grade.
        View row = rows(a).getView(1, null, null);
        assertEquals("1.6km", text(row, R.id.distance));
        assertEquals("三级甲等", text(row, R.id.hospil_class));

        // The item_rl child carries the click that opens the hospital, passing the row's id as
        // hspid.
        rows(a).getView(0, null, null).findViewById(R.id.item_rl).performClick();
        Intent next = nextStarted(a);
        assertEquals(HspDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h2", next.getStringExtra("hspid"));
        HspDetailActivity hsp = launch(next);
        // The hospital name is filled by a request, so the wait lasts until it is non-empty.
        waitFor(() -> !text(hsp, R.id.hspname_tv).isEmpty());
        assertEquals("焦作市妇幼保健院", text(hsp, R.id.hspname_tv));
    }

    private static void filter(EpidemicHspListActivity a, int type, int gradeAndRank) {
        // Opens the filter panel, picks a type and a grade by grid position, then confirms.
        a.findViewById(R.id.screen).performClick();
        ((GridView) a.findViewById(R.id.hsptype_gridview)).performItemClick(null, type, type);
        ((GridView) a.findViewById(R.id.hspclass_gridview)).performItemClick(null, gradeAndRank, gradeAndRank);
        a.findViewById(R.id.screen_sure).performClick();
    }

    @Test
    public void aFilterNarrowsTheHospitalList() {
        EpidemicHspListActivity a = open(EpidemicHspListActivity.class, "高血压");
        // The grade grid gets its adapter from a request; an item click before that would have no
        // adapter behind it.
        waitFor(() -> hospitals(a).size() == 3 && ((GridView) a.findViewById(R.id.hspclass_gridview)).getAdapter() != null);
        a.onLoadMore();         // a scroll past the end asks for page 2: a filter then starts again at page 1
        // Waits until the page-2 request has reached the server, so the filter below is applied
        // while the list stands past page 1.
        waitFor(() -> "2".equals(SERVER.lastRequest("disease/findHspListByDisease").get("pageNo")));
        filter(a, 1, 0);        // 综合医院, any grade
        // Type 1 keeps the two hospitals of that type, in server order.
        waitFor(() -> hospitals(a).size() < 3);
        assertEquals(Arrays.asList("h1", "h3"), hospitals(a));
        // Confirming hides the filter panel.
        assertEquals(View.GONE, a.findViewById(R.id.ll_scree).getVisibility());
        // Position 0 clears the type chosen before, so only the grade narrows the list this time.
        filter(a, 0, 3);        // any type, 三级乙等 (after 不限, 三级特等, 三级甲等)
        waitFor(() -> hospitals(a).size() < 2);
        assertEquals(Arrays.asList("h2"), hospitals(a));
    }
}
