/*
 * Exercises the monitoring hub and the blood-pressure, blood-sugar, timeline, steps and ECG
 * screens under Robolectric against the test server. Readings are seeded by posting straight to
 * the server's addRecord endpoint with the form fields the entry screens send. A screen is then
 * launched and the test waits until its views show the server's answer. Entry screens are driven
 * through their wheel views and save button, and the test checks both the toast and the last form
 * the server received. Every test runs as user 10002, stored before each one.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dallerio.basic.activity.HealthMonitiorSecondActivity;
import com.dallerio.healthmonitor.activity.BloodoxygenActivity;
import com.dallerio.healthmonitor.activity.BloodpressureActivity;
import com.dallerio.healthmonitor.activity.BloodpressureEntryActivity;
import com.dallerio.healthmonitor.activity.BloodpressureRecordActivity;
import com.dallerio.healthmonitor.activity.BloodsugarActivity;
import com.dallerio.healthmonitor.activity.BloodsugarInputActivity;
import com.dallerio.healthmonitor.activity.BloodsugarRecordActivity;
import com.dallerio.healthmonitor.activity.ElectrocardiogramActivity;
import com.dallerio.healthmonitor.activity.ElectrocardiogramRecordActivity;
import com.dallerio.healthmonitor.activity.ShorttermRecordActivity;
import com.dallerio.healthmonitor.activity.StepsActivity;
import com.dallerio.healthmonitor.activity.TemperatureActivity;
import com.dallerio.healthmonitor.activity.ToolConnectActivity;
import com.dallerio.healthmonitor.activity.WeightActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.view.dialog.Common_Dialog_wheelview_Public;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** M11-M20: blood pressure, blood sugar, the recent timeline, steps, ECG and the monitoring hub. */
@RunWith(RobolectricTestRunner.class)
public class HealthMonitor2Test extends AppTestSupport {

    @Before
    public void loggedIn() {
        // Stores user id 10002, the same userBaseinfoId that add() posts under, so screens
        // querying for the logged-in user find the seeded readings.
        userInfo().edit().putString("id", "10002").commit();
    }

    /** Stores a reading as the entry screens do (recordDate null: now). */
    private static void add(String type, String recordDate, String itemJson) throws Exception {
        // A null date becomes the current minute as yyyy-MM-dd HH:mm, which puts the reading in
        // today's statistics and makes it the latest one.
        String date = recordDate != null ? recordDate : LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        // Date and item JSON are URL-encoded because they hold spaces, quotes, brackets and
        // non-ASCII item names. Sex and height go out empty, and source is 0.
        String form = "type=" + type + "&userBaseinfoId=10002&source=0&sex=&height=&recordDate=" + URLEncoder.encode(date, "UTF-8")
                + "&itemJson=" + URLEncoder.encode(itemJson, "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "/healthMonitor/addRecord").openConnection();
        // With output enabled, writing a body through getOutputStream turns the request into a
        // POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written and the stream closed before the response is read, so the whole form
        // reaches the server.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request. A body without flag "0" fails the test here,
        // so a rejected seed never silently leaves the screen under test with missing data.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"flag\":\"0\""));
    }

    /**
     * Seeds a pressure reading under type "3" as three items, systolic, diastolic and a heart rate
     * fixed at 72, each with an empty period and its unit.
     */
    private static void addPressure(String date, int sys, int dia) throws Exception {
        add("3", date, "[{\"itemName\":\"收缩压\",\"itemPeriodTime\":\"\",\"itemUnti\":\"mmHg\",\"itemValue\":\"" + sys + "\"},"
                + "{\"itemName\":\"舒张压\",\"itemPeriodTime\":\"\",\"itemUnti\":\"mmHg\",\"itemValue\":\"" + dia + "\"},"
                + "{\"itemName\":\"心率\",\"itemPeriodTime\":\"\",\"itemUnti\":\"bpm\",\"itemValue\":\"72\"}]");
    }

    /**
     * One item carrying the given meal period and value, under type "4".
     */
    private static void addSugar(String date, String period, String value) throws Exception {
        add("4", date, "[{\"itemName\":\"血糖值\",\"itemPeriodTime\":\"" + period + "\",\"itemUnti\":\"mmol/L\",\"itemValue\":\"" + value + "\"}]");
    }

    private static void toast(String text) {
        // Waiting first and asserting after means a timeout still reports the actual latest toast
        // text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static int rows(Activity a) {
        return rows((ListView) a.findViewById(R.id.xlistview)).getCount();
    }

    @Test
    public void hubTilesOpenTheirScreens() {
        // The hub is launched directly; grid positions 0 to 7 must map one-to-one, in this order,
        // to the screens listed below.
        HealthMonitiorSecondActivity hub = launch(intentFor(HealthMonitiorSecondActivity.class));
        GridView grid = hub.findViewById(R.id.gridview);
        Class<?>[] screens = {ShorttermRecordActivity.class, StepsActivity.class, TemperatureActivity.class, WeightActivity.class,
                BloodpressureActivity.class, BloodsugarActivity.class, BloodoxygenActivity.class, ElectrocardiogramActivity.class};
        assertEquals(8, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // A null view is passed, with position and id both equal to the index. started then
            // reports the class name of the activity that click launched.
            grid.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), started(hub));
        }
    }

    @Test
    public void bloodPressureShowsLatestReadingAndNormalRate() throws Exception {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // Two readings today, 120/80 counted normal and 150/95 abnormal, give 1 normal and 1
        // abnormal, so the normal rate is 1 / 2 = 50.0%. The 00:01 reading is later, so it is the
        // latest shown.
        addPressure(now + " 00:00", 120, 80);
        addPressure(now + " 00:01", 150, 95);
        BloodpressureActivity a = launch(intentFor(BloodpressureActivity.class));
        // Both views are awaited together, since either can still hold its initial text while the
        // other is already filled.
        waitFor(() -> text(a, R.id.zcl_tv).equals("50.0%") && text(a, R.id.value_tv).equals("150/95"));
        assertEquals("50.0%", text(a, R.id.zcl_tv));
        assertEquals("1", text(a, R.id.zhengchangnum_tv));
        assertEquals("1", text(a, R.id.yichangnum_tv));
        assertEquals("150/95", text(a, R.id.value_tv));
        assertEquals("偏高", text(a, R.id.flagstr_tv));
    }

    @Test
    public void bloodPressureEntrySavesTheReading() {
        BloodpressureEntryActivity a = launch(intentFor(BloodpressureEntryActivity.class));
        // Index 100 yields 120 and index 60 yields 80 (see the assertion below), so both pressure
        // wheels start at 20. The heart-rate wheel's index 71 yields 72, so it starts at 1.
        wheel(a, R.id.shousuoyawheelview).setSeletion(100);
        wheel(a, R.id.shuzhangyawheelview).setSeletion(60);
        wheel(a, R.id.xinlvwheelview).setSeletion(71);
        a.findViewById(R.id.save_tv).performClick();
        toast("保存成功");
        String items = SERVER.lastRequest("healthMonitor/addRecord").get("itemJson");
        assertTrue(items, items.contains("\"itemValue\":\"120\"") && items.contains("\"itemValue\":\"80\""));
        // The heart-rate item must match exactly, with its empty period and bpm unit, in the order
        // the seeding helper also uses.
        assertTrue(items, items.contains("{\"itemName\":\"心率\",\"itemPeriodTime\":\"\",\"itemUnti\":\"bpm\",\"itemValue\":\"72\"}"));
    }

    @Test
    public void systolicNotAboveDiastolicIsRefused() {
        BloodpressureEntryActivity a = launch(intentFor(BloodpressureEntryActivity.class));
        // Both wheels at index 60 give equal values. The check refuses equality as well as a lower
        // systolic value, and no addRecord request reaches the server.
        wheel(a, R.id.shousuoyawheelview).setSeletion(60);
        wheel(a, R.id.shuzhangyawheelview).setSeletion(60);
        a.findViewById(R.id.save_tv).performClick();
        assertEquals("收缩压不能小于等于舒张压", ShadowToast.getTextOfLatestToast());
        assertNull(SERVER.lastRequest("healthMonitor/addRecord"));
    }

    @Test
    public void bloodPressureRecordsListAndDelete() throws Exception {
        addPressure("2026-01-04 08:00", 118, 76);
        addPressure("2026-01-05 08:00", 135, 88);
        BloodpressureRecordActivity a = launch(intentFor(BloodpressureRecordActivity.class));
        waitFor(() -> rows(a) == 2);
        // Row 0 is the 2026-01-05 reading, so the list is ordered newest first.
        assertEquals("135/88 mmHg", text(row(a.findViewById(R.id.xlistview), 0), R.id.temperature_tv));
        deleteRow(a.findViewById(R.id.xlistview), 0);
        waitFor(() -> rows(a) == 1);
        assertEquals(1, rows(a));
    }

    @Test
    public void bloodSugarShowsLatestAndHandsThePeriodToTheDevice() throws Exception {
        // A null date means now, so this reading is today's latest and the screen shows it.
        addSugar(null, "空腹", "5.6");
        BloodsugarActivity a = launch(intentFor(BloodsugarActivity.class));
        waitFor(() -> text(a, R.id.value_tv).equals("5.6"));
        assertEquals("正常", text(a, R.id.flagstr_tv));

        a.findViewById(R.id.sbcl_ll).performClick();
        Common_Dialog_wheelview_Public d = (Common_Dialog_wheelview_Public) ShadowDialog.getLatestDialog();
        // Wheel index 2 is the meal period handed to the device screen as the itemPeriodTime extra
        // asserted below.
        d.wheelview.setSeletion(2);
        d.dialog_submit.performClick();
        // Submitting closes the dialog before the device screen is started.
        assertFalse(d.isShowing());
        Intent device = nextStarted(a);
        assertEquals(ToolConnectActivity.class.getName(), device.getComponent().getClassName());
        assertEquals("血糖", device.getStringExtra("flag"));
        assertEquals("午餐前", device.getStringExtra("itemPeriodTime"));
    }

    @Test
    public void bloodSugarEntrySavesValueWithItsPeriod() {
        BloodsugarInputActivity a = launch(intentFor(BloodsugarInputActivity.class));
        // Period index 1, integer index 7 and decimal index 2 produce 7.2 with the second period.
        // The integer and decimal wheels therefore start at 0.
        wheel(a, R.id.shijianduan_wheelview).setSeletion(1);
        wheel(a, R.id.xuetangzhengshu_wheelview).setSeletion(7);
        wheel(a, R.id.xuetangxiaoshu_wheelview).setSeletion(2);
        a.findViewById(R.id.save_tv).performClick();
        toast("保存成功");
        // The slash in the unit arrives escaped as \/ in the posted JSON, so the expected string
        // escapes it too.
        assertEquals("[{\"itemName\":\"血糖值\",\"itemPeriodTime\":\"早餐后\",\"itemUnti\":\"mmol\\/L\",\"itemValue\":\"7.2\"}]",
                SERVER.lastRequest("healthMonitor/addRecord").get("itemJson"));
    }

    @Test
    public void bloodSugarStatisticsAndRecords() throws Exception {
        addSugar(null, "空腹", "5.0");
        addSugar(null, "空腹", "7.0");
        addSugar(null, "午餐后", "9.0");
        addSugar(null, "早餐后", "3.5");
        BloodsugarRecordActivity a = launch(intentFor(BloodsugarRecordActivity.class));
        // Four readings today: 5.0, 7.0, 9.0 and 3.5. Their mean is 24.5 / 4 = 6.125, shown as
        // 6.1. One is normal (1 / 4 = 25.0%), two are high, and one is low (25.0%).
        waitFor(() -> text(a, R.id.clcs_tv).equals("4"));
        assertEquals("6.1", text(a, R.id.pjxtz_tv));
        assertEquals("5.5%", text(a, R.id.mnth_tv));
        assertEquals("25.0%", text(a, R.id.zcl_tv));
        assertEquals("2次", text(a, R.id.piangaonum_tv));
        assertEquals("25.0%", text(a, R.id.piandilv_tv));

        // The records tab makes the list visible and loads it, and all four seeded readings must
        // appear before one is deleted.
        a.findViewById(R.id.jl_rl).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.xlistview).getVisibility());
        waitFor(() -> rows(a) == 4);
        deleteRow(a.findViewById(R.id.xlistview), 0);
        waitFor(() -> rows(a) == 3);
        assertEquals(3, rows(a));
    }

    /** Picks a date in the date-range panel. */
    private static void pick(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        // The month is given 1-based and converted to the picker's 0-based month. The positive
        // button then confirms as a user would.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void timelineGroupsByDayAndFiltersByDates() throws Exception {
        // Three readings on two days are sorted newest first: the 12:30 sugar reading, the 07:00
        // sugar reading, then the 01-03 pressure reading.
        addPressure("2026-01-03 09:00", 120, 80);
        addSugar("2026-01-05 07:00", "空腹", "5.2");
        addSugar("2026-01-05 12:30", "午餐后", "8.5");
        ShorttermRecordActivity a = launch(intentFor(ShorttermRecordActivity.class));
        waitFor(() -> rows(a) == 3);
        ListView list = a.findViewById(R.id.xlistview);
        View first = row(list, 0), second = row(list, 1), last = row(list, 2);
        assertEquals("2026-01-05", text(first, R.id.yeartime_tv));
        assertEquals("血糖值（午餐后）： 8.5mmol/L", text(first, R.id.bigtitle_tv));
        // The date header shows only on a day's first row, so the second reading of 01-05 hides
        // it. The separator shows on the first row and not on the last.
        assertEquals(View.GONE, second.findViewById(R.id.yeartime_tv).getVisibility());
        assertEquals("血压： 120/80mmHg", text(last, R.id.bigtitle_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.levelSepratorNew).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.levelSepratorNew).getVisibility());

        // This button opens the date-range panel that pick() fills before the search is run.
        a.findViewById(R.id.share_btn).performClick();
        pick(a, R.id.starttime_ll, 2026, 1, 1);
        pick(a, R.id.endtime_ll, 2026, 1, 4);
        a.findViewById(R.id.find_tv).performClick();
        waitFor(() -> rows(a) == 1);
        assertEquals(1, rows(a));
        // Only the 01-03 pressure reading falls in 01-01 to 01-04, and the end date is sent as the
        // picked day itself.
        assertEquals("2026-01-04", SERVER.lastRequest("healthMonitor/listAllRecordByDate").get("endDate"));
    }

    @Test
    public void timelineRefusesAnEndDateBeforeTheStartDate() {
        ShorttermRecordActivity a = launch(intentFor(ShorttermRecordActivity.class));
        a.findViewById(R.id.share_btn).performClick();
        pick(a, R.id.starttime_ll, 2026, 1, 5);
        pick(a, R.id.endtime_ll, 2026, 1, 4);
        // An end date before the start date is refused when picked, so the end label keeps its
        // placeholder text.
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals("结束时间", text(a, R.id.endtime_tv));
        a.findViewById(R.id.find_tv).performClick();
        // The search then stops at the missing end date with a toast instead of querying.
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepsOfTodayFromTheStepCounterAndEarlierDays() {
        // The step counter reports a running total, and the first launch must be in place to
        // receive the events.
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadow.addSensor(counter);
        launch(intentFor(StepsActivity.class));
        // Totals 5000 then 6234 give 6234 - 5000 = 1234 steps for today. The second launch shows
        // that count and the distance and calories derived from it.
        for (float total : new float[]{5000, 6234}) {
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
        }
        StepsActivity a = launch(intentFor(StepsActivity.class));
        assertEquals("1234", text(a, R.id.bushu_tv));
        assertEquals("0.86", text(a, R.id.gongli_tv));
        assertEquals("46.0", text(a, R.id.kaluli_tv));

        // Moving forward from today is refused. Going back shows the previous day with no steps
        // and reveals the forward control, which then returns to today's 1234.
        a.findViewById(R.id.adddate_ib).performClick();
        assertEquals("只能查看今日之前记录", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.backdate_ib).performClick();
        assertEquals("0", text(a, R.id.bushu_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.adddate_rl).getVisibility());
        a.findViewById(R.id.adddate_ib).performClick();
        assertEquals("1234", text(a, R.id.bushu_tv));
    }

    @Test
    public void ecgShowsTheTargetsAndOpensItsRecords() {
        ElectrocardiogramActivity a = launch(intentFor(ElectrocardiogramActivity.class));
        // The target text is checked by containment, since it holds more than the heart-rate line.
        assertTrue(text(a, R.id.mubiaozhibiao_tv).contains("心率：60-100 次/分"));
        a.findViewById(R.id.share_btn).performClick();
        // The share button starts the ECG records screen, which is launched to check its class and
        // title.
        Activity records = launch(nextStarted(a));
        assertEquals(ElectrocardiogramRecordActivity.class, records.getClass());
        assertEquals("心电图记录", text(records, R.id.title));
    }
}
