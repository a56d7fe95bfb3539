/*
 * Walks the booking flow against the seeded server. It covers the city's hospitals, their
 * departments, the day strip and the doctors, then a doctor's page with collecting and
 * uncollecting. It also covers writing an evaluation and finding it among the user's own
 * evaluations, and opening a department's description. Screens are chained by launching the intent
 * each one starts. Rows are clicked through views the adapters build, so each step runs the app's
 * own click handlers.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dallerio.basic.activity.AppointmentDeptlistActivity;
import com.dallerio.basic.activity.AppointmentDocListActivity;
import com.dallerio.basic.activity.AppointmentHsplistActivity;
import com.dallerio.basic.activity.DeptDescActivity;
import com.dallerio.basic.activity.DocDetailActivity;
import com.dallerio.basic.activity.DocEvaluateActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.MyEvaluateListActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.view.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Book by hospital, department, doctor; doctor page and collecting; evaluate; department; my evaluations. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest extends AppTestSupport {

    /** Taps the view with this id in row i of a list. */
    private static void tapRow(ListView list, int i, int id) {
        // The click goes to a view id inside the row because that child view carries the listener,
        // not the ListView item itself.
        row(list, i).findViewById(id).performClick();
    }

    private static DocDetailActivity doctor(String id) {
        DocDetailActivity a = launch(intentFor(DocDetailActivity.class).putExtra("docid", id));
        // This helper treats the share button becoming visible as the sign that the doctor's
        // details have loaded.
        waitFor(() -> a.findViewById(R.id.share_btn).getVisibility() == View.VISIBLE);
        return a;
    }

    private static int star(DocDetailActivity a) {
        // Reads which drawable resource the share button's background was created from. The
        // assertions expect one mipmap for an uncollected doctor and another for a collected one.
        return shadowOf(a.findViewById(R.id.share_btn).getBackground()).getCreatedFromResId();
    }

    @Test
    public void bookFromTheCitysHospitalsThroughADepartmentToADoctor() {
        // The hospital list uses this static city code. It is cleared once the list has loaded so
        // later cases do not inherit it.
        MainActivity.citycode = "0391";
        AppointmentHsplistActivity hsps = launch(intentFor(AppointmentHsplistActivity.class));
        ListView hspList = hsps.findViewById(R.id.hspxlistview);
        waitFor(() -> rows(hspList).getCount() > 0);
        MainActivity.citycode = "";
        // The seeded server has two hospitals for this city code.
        assertEquals(2, rows(hspList).getCount());
        tapRow(hspList, 0, R.id.guahao_tv);

        AppointmentDeptlistActivity depts = launch(nextStarted(hsps));
        assertEquals("焦作市人民医院", text(depts, R.id.title));
        ListView big = depts.findViewById(R.id.bigdeptlistview);
        ListView small = depts.findViewById(R.id.smalldeptlistview);
        // Loading fills both lists: two top-level departments and three sub-departments for the
        // first. Tapping the second top-level row switches the lower list to its two.
        waitFor(() -> big.getCount() == 2);
        assertEquals(3, small.getCount());
        tapRow(big, 1, R.id.bigitem_rl);
        assertEquals(2, small.getCount());
        tapRow(small, 0, R.id.smallitem_rl);

        AppointmentDocListActivity docs = launch(nextStarted(depts));
        assertEquals("骨科", text(docs, R.id.title));
        RecyclerView days = docs.findViewById(R.id.appointtime_recyview);
        assertEquals(7, days.getAdapter().getItemCount());
        ListView docList = docs.findViewById(R.id.docxlistview);
        waitFor(() -> rows(docList).getCount() > 0);
        assertEquals(1, rows(docList).getCount());
        tapRow(docList, 0, R.id.item_rl);
        // The doctor row passes the doctor's id on as the docid extra that the detail screen is
        // opened with.
        assertEquals("doc4", nextStarted(docs).getStringExtra("docid"));
    }

    @Test
    public void aCollectedDoctorShowsAsCollectedUntilUncollected() {
        logIn();
        DocDetailActivity a = doctor("doc1");
        assertEquals("王建国", text(a, R.id.docname_tv));
        assertEquals(R.mipmap.evaluateservice_xxhui, star(a));
        a.findViewById(R.id.share_btn).performClick();
        // Waiting on the toast text ensures the collect request has returned before the page is
        // opened again.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new detail page shows that the collected state comes back from the server and is not
        // left over from the previous page's view.
        DocDetailActivity again = doctor("doc1");
        assertEquals(R.mipmap.evaluateservice_xxhuang, star(again));
        again.findViewById(R.id.share_btn).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.evaluateservice_xxhui, star(again));

        // A third page confirms that the uncollect also reached the server.
        assertEquals(R.mipmap.evaluateservice_xxhui, star(doctor("doc1")));
    }

    @Test
    public void anEvaluationShowsInMyEvaluations() {
        logIn();
        DocDetailActivity detail = doctor("doc3");
        detail.findViewById(R.id.wypj_tv).performClick();
        DocEvaluateActivity evaluate = launch(nextStarted(detail));
        RatingBar stars = evaluate.findViewById(R.id.ratingbar);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP at 70% of the bar's width picks the rating, and the label it produces
        // is asserted right after.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 5, 0));
        assertEquals("满意", text(evaluate, R.id.statusname_tv));
        type(evaluate, R.id.describe_et, "看得很仔细");
        evaluate.findViewById(R.id.next_tv).performClick();
        // The evaluate screen finishes once the submit is answered, so the success toast is
        // already shown when the wait ends.
        waitFor(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        MainActivity main = PersonalCentreTest.myTab();
        main.findViewById(R.id.my_evaluate_tv).performClick();
        MyEvaluateListActivity mine = launch(nextStarted(main));
        ListView list = mine.findViewById(R.id.evaluatexlistview);
        waitFor(() -> rows(list).getCount() > 0);
        View row = row(list, 0);
        assertEquals("赵明", text(row, R.id.docname_tv));
        assertEquals("满意", text(row, R.id.evaluatename_tv));
        assertEquals("看得很仔细", text(row, R.id.pingyu_tv));
        row.findViewById(R.id.item_rl).performClick();
        // Tapping the evaluation row leads back to the evaluated doctor's page through the same
        // docid extra.
        assertEquals("doc3", nextStarted(mine).getStringExtra("docid"));
    }

    @Test
    public void theDepartmentIntroOpensItsDescription() {
        Intent intent = intentFor(AppointmentDocListActivity.class).putExtra("hspid", "h1").putExtra("deptid", "d1")
                .putExtra("deptname", "神经内科").putExtra("deptdesc", "诊治头痛、头晕等。");
        // The doctor list is launched directly with its extras, skipping the hospital and
        // department screens.
        AppointmentDocListActivity docs = launch(intent);
        ListView list = docs.findViewById(R.id.docxlistview);
        waitFor(() -> rows(list).getCount() > 0);
        docs.findViewById(R.id.deptjj_tv).performClick();
        DeptDescActivity desc = launch(nextStarted(docs));
        // The description screen shows the name and text passed in the extras unchanged.
        assertEquals("神经内科", text(desc, R.id.deptname_tv));
        assertEquals("诊治头痛、头晕等。", text(desc, R.id.deptdesc_tv));
    }
}
