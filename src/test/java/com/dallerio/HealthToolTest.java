/*
 * Checks the health calculators for BMI, waist-to-hip ratio, due date and child check-ups. Each is
 * opened from the tools grid by its label, its input screen is filled, and the result screen that
 * the confirm tap starts is launched. Results are computed by the server, so each test waits for a
 * result view to fill before asserting. pick drives the three-wheel date dialog, and rows reads
 * the result list as name-plus-date strings with the highlighted row marked.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;
import com.dallerio.healthtool.activity.BMISelftestInputActivity;
import com.dallerio.healthtool.activity.DueSelftestCountActivity;
import com.dallerio.healthtool.activity.HealthToolActivity;
import com.dallerio.view.dialog.Common_Dialog_jkgjselectyear_Public;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** BMI, due date, waist-to-hip ratio, child check-ups: from the tools grid, the server computing. */
@RunWith(RobolectricTestRunner.class)
public class HealthToolTest extends AppTestSupport {

    /** Taps the tool with this label in the grid and starts the screen it opens. */
    private static <T extends Activity> T openTool(String label) {
        HealthToolActivity tools = Robolectric.buildActivity(HealthToolActivity.class).setup().get();
        GridView grid = tools.findViewById(R.id.gridview);
        // Every position whose label matches is clicked. With unique labels exactly one screen
        // starts, and nextStarted returns it; if no label matches, nothing starts.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(text(grid.getAdapter().getView(i, null, grid), R.id.itemtxt_tv))) {
                grid.performItemClick(null, i, i);
            }
        }
        return launch(nextStarted(tools));
    }

    /** Picks the date on the screen's year / month / day wheels and confirms. */
    private static void pick(Activity in, LocalDate d) {
        in.findViewById(R.id.time_rl).performClick();
        Common_Dialog_jkgjselectyear_Public dialog = (Common_Dialog_jkgjselectyear_Public) ShadowDialog.getLatestDialog();
        // The year is found by its label in datelist, while month and day go in as zero-based
        // indexes on the second and third wheels.
        dialog.date_wheelview.setSeletion(dialog.datelist.indexOf(d.getYear() + "年"));
        dialog.hour_wheelview.setSeletion(d.getMonthValue() - 1);
        dialog.minute_wheelview.setSeletion(d.getDayOfMonth() - 1);
        dialog.dialog_submit.performClick();
        assertEquals(d.toString(), text(in, R.id.selectdate_tv));
    }

    /** The list's rows below its header, as "name date" with a "*" on the highlighted one. */
    private static List<String> rows(Activity out) {
        ListView list = out.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            View row = row(list, i);
            TextView name = row.findViewById(R.id.title_tv);
            // The highlighted row is told apart only by its opaque 0xFB7832 text colour; any other
            // colour counts as plain.
            names.add((name.getCurrentTextColor() == 0xfffb7832 ? "*" : "") + name.getText() + " " + text(row, R.id.date_tv));
        }
        return names;
    }

    @Test
    public void bmiIsWeightOverHeightSquaredWithTheChineseAdultClasses() {
        Activity in = openTool("BMI自测");
        // Male is chosen explicitly here; the waist-to-hip test leaves sex untouched.
        in.findViewById(R.id.male_tv).performClick();
        type(in, R.id.weight_edit, "70");
        type(in, R.id.height_edit, "175");
        in.findViewById(R.id.sure_tv).performClick();
        Activity out = launch(nextStarted(in));
        waitFor(() -> text(out, R.id.bmi_tv).length() > 0);

        // 70 / 1.75² = 22.86, normal (18.5-23.9); standard weight (175 - 80) × 0.7
        assertEquals("22.9", text(out, R.id.bmi_tv));
        assertEquals("（正常）", text(out, R.id.standardFlag_tv));
        assertEquals("标准体重（kg）:66.5", text(out, R.id.standardWeight_tv));
        assertEquals("男", text(out, R.id.sex_tv));
        assertEquals("175cm", text(out, R.id.height_tv));
    }

    @Test
    public void aMissingHeightOrDateIsRefused() {
        BMISelftestInputActivity in = Robolectric.buildActivity(BMISelftestInputActivity.class).setup().get();
        type(in, R.id.weight_edit, "70");
        // Weight alone is refused with a toast and nothing is started.
        in.findViewById(R.id.sure_tv).performClick();
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(in));

        // Set up with no date in its intent, the due-date result screen asks for one as soon as it
        // loads.
        Robolectric.buildActivity(DueSelftestCountActivity.class).setup();
        waitFor(() -> "请选择日期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void waistToHipRatioUsesTheWhoCutOffBySex() {
        Activity in = openTool("腰臀比自测");
        // No sex is tapped, and the result shows female, so female is the default on this screen.
        type(in, R.id.yaowei_edit, "80");
        type(in, R.id.tunwei_edit, "94");
        in.findViewById(R.id.sure_tv).performClick();
        Activity out = launch(nextStarted(in));
        waitFor(() -> text(out, R.id.yaotunbi_tv).length() > 0);

        // 80 / 94 = 0.85: central obesity for a woman (WHO: 0.85 and above)
        assertEquals("0.85", text(out, R.id.yaotunbi_tv));
        assertEquals("身材：偏胖", text(out, R.id.standardFlag_tv));
        assertEquals("女", text(out, R.id.sex_tv));
        assertEquals("80cm", text(out, R.id.yaowei_tv));
        assertEquals("94cm", text(out, R.id.tunwei_tv));
    }

    @Test
    public void dueDateIsTheLastPeriodPlus280DaysWithTheNearestCheckMarked() {
        LocalDate lmp = LocalDate.now().minusDays(100);
        Activity in = openTool("预产期自测");
        pick(in, lmp);
        in.findViewById(R.id.sure_tv).performClick();
        Activity out = launch(nextStarted(in));
        waitFor(() -> rows(out).size() > 0);

        assertEquals("预产期：" + lmp.plusDays(280), text(out, R.id.duedate_tv));
        // 280 days in total minus the 100 already passed leaves 180 days to the due date.
        assertEquals("180", text(out, R.id.birthnum_tv));
        // checks at the start of their windows (weeks 6, 11, 15, ...): on day 100 the next is week 15, also the nearest
        assertEquals("离唐氏筛查还有", text(out, R.id.chajianname_tv));
        // Week 15 is day 105, and on day 100 that is 105 - 100 = 5 days away.
        assertEquals("5", text(out, R.id.chajiannum_tv));
        List<String> rows = rows(out);
        // Eight checks are listed. Only the third, the nearest to today, is marked, and the last
        // one is the due date at week 40.
        assertEquals(8, rows.size());
        assertEquals("早孕B超 " + lmp.plusWeeks(6), rows.get(0));
        assertEquals("*唐氏筛查 " + lmp.plusWeeks(15), rows.get(2));
        assertEquals("预产期 " + lmp.plusWeeks(40), rows.get(7));
    }

    @Test
    public void childCheckUpsFollowTheFourTwoOneScheduleFromBirth() {
        LocalDate birth = LocalDate.now().minusDays(100);
        Activity in = openTool("儿童体格检查");
        pick(in, birth);
        in.findViewById(R.id.sure_tv).performClick();
        Activity out = launch(nextStarted(in));
        waitFor(() -> rows(out).size() > 0);

        assertEquals("出生日期：" + birth, text(out, R.id.birthdate_tv));
        // at 1, 3, 6, 8, 12, 18, 24, 30 months, then at 3, 4, 5 and 6 years; the next is at 6 months, the nearest at 3
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), birth.plusMonths(6))), text(out, R.id.tijiannum_tv));
        List<String> rows = rows(out);
        assertEquals(12, rows.size());
        assertEquals("满月健康检查 " + birth.plusMonths(1), rows.get(0));
        // Born 100 days ago, the 3-month check (about 90 days after birth) is 10 days past, while
        // the 6-month check is about 80 days ahead. The 3-month check is therefore marked as the
        // nearest.
        assertEquals("*3月龄健康检查 " + birth.plusMonths(3), rows.get(1));
        // Eight checks by month plus four by year make the 12 rows; the last is compared by prefix
        // only.
        assertTrue(rows.get(11).startsWith("6岁健康检查 " + birth.plusYears(6)));
    }

    @Test
    public void theDayWheelFollowsTheChosenYearAndMonth() {
        Activity in = openTool("儿童体格检查");
        in.findViewById(R.id.time_rl).performClick();
        Common_Dialog_jkgjselectyear_Public dialog = (Common_Dialog_jkgjselectyear_Public) ShadowDialog.getLatestDialog();
        // Two years back keeps the year in the wheel's list. Month index 1 is February, so the day
        // list holds that February's length, 28 or 29.
        int year = LocalDate.now().getYear() - 2;
        dialog.date_wheelview.setSeletion(dialog.datelist.indexOf(year + "年"));
        dialog.hour_wheelview.setSeletion(1);
        assertEquals(LocalDate.of(year, 2, 1).lengthOfMonth(), dialog.minutelist.size());
        // Month index 3 is April, and the day list shrinks or grows to its 30 days.
        dialog.hour_wheelview.setSeletion(3);
        assertEquals(30, dialog.minutelist.size());
    }
}
