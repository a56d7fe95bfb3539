/*
 * Covers the temperature, weight and blood-oxygen screens and the device-connect screen. Readings
 * are entered through wheel views and must show as the latest value and chart point after a
 * relaunch. The tests also list and delete records and check the requests the oxygen chart sends.
 * Screens are chained with tap(), which taps a view and launches the intent it started. Each test
 * logs in first, and the record lists expect one reading already on the server for that user, so
 * counts of 1 and 2 rest on that seeded data.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dallerio.healthmonitor.activity.BloodoxygenActivity;
import com.dallerio.healthmonitor.activity.BloodoxygenInputActivity;
import com.dallerio.healthmonitor.activity.BloodoxygenRecordActivity;
import com.dallerio.healthmonitor.activity.TemperatureActivity;
import com.dallerio.healthmonitor.activity.ThermographyActivity;
import com.dallerio.healthmonitor.activity.ToolConnectActivity;
import com.dallerio.healthmonitor.activity.WeightActivity;
import com.dallerio.healthmonitor.activity.WeightRecordActivity;
import com.dallerio.healthmonitor.activity.WeightentryActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.view.dialog.Common_Dialog_selectheight_Public;
import com.dallerio.view.dialog.Common_Dialog_selectyear_Public;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** M1-M10: temperature, weight and blood oxygen records, and the device screen. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest extends AppTestSupport {

    /** Opens the screen a tap on this view starts. */
    private static <T extends Activity> T tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // nextStarted is null when the tap started nothing, so tap() is only used where a screen
        // must open.
        return launch(nextStarted(a));
    }

    private static void save(Activity a) {
        // Resetting first makes the wait below see only a toast from this save, not one left by an
        // earlier step.
        ShadowToast.reset();
        a.findViewById(R.id.save_tv).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    private static ListAdapter rows(Activity a) {
        return rows((ListView) a.findViewById(R.id.xlistview));
    }

    /** Deletes row 0 of a record list through its confirm dialog and waits for the reload. */
    private static void deleteFirstRow(Activity a, int rowsBefore) {
        deleteRow(a.findViewById(R.id.xlistview), 0);
        // Waits for the count to fall below the given earlier count, so callers pass how many rows
        // were showing before the delete.
        waitFor(() -> rows(a).getCount() < rowsBefore);
    }

    private static String todayLabel() {
        LocalDate d = LocalDate.now();
        // Month and day without zero padding joined by a dot, for example 3.7 for March 7,
        // matching the chart's x-axis label at index 0.
        return d.getMonthValue() + "." + d.getDayOfMonth();
    }

    @Test
    public void enteredTemperatureIsTheLatestReadingAndOnTheChart() {
        logIn();
        TemperatureActivity screen = launch(intentFor(TemperatureActivity.class));
        ThermographyActivity entry = tap(screen, R.id.sgjl_ll);
        // Integer index 3 and decimal index 2 give 38.2 (see below), so the integer wheel starts
        // at 35.
        wheel(entry, R.id.wenduzhegnshuwheelview).setSeletion(3);
        wheel(entry, R.id.wenduxiaoshuwheelview).setSeletion(2);
        save(entry);

        // A fresh launch loads the saved reading; the wait on the exact value covers the server
        // round trip.
        TemperatureActivity again = launch(intentFor(TemperatureActivity.class));
        waitFor(() -> text(again, R.id.temperature_tv).equals("38.2"));
        assertEquals("偏高", text(again, R.id.flagstr_tv));
        LineChart chart = again.findViewById(R.id.mLineChart);
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == 38.2f);
        assertEquals(todayLabel(), chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));

        Activity records = tap(again, R.id.share_btn);
        // Two rows: the reading just entered plus the one already on the server, with the new one
        // first.
        waitFor(() -> rows(records).getCount() == 2);
        assertEquals("38.2℃", text(row(records.findViewById(R.id.xlistview), 0), R.id.temperature_tv));
    }

    @Test
    public void temperatureRecordsListAndDeleteOne() {
        logIn();
        TemperatureActivity screen = launch(intentFor(TemperatureActivity.class));
        Activity records = tap(screen, R.id.share_btn);
        waitFor(() -> rows(records).getCount() == 1);
        View row = row(records.findViewById(R.id.xlistview), 0);
        assertEquals("36.6℃", text(row, R.id.temperature_tv));
        assertEquals("手工记录", text(row, R.id.laiyuan_tv));

        deleteFirstRow(records, 1);
        assertEquals(0, rows(records).getCount());
    }

    @Test
    public void weightNeedsSexAndHeightWhichTheDialogSetsThenTheEntryIsTheLatest() {
        logIn();
        WeightActivity screen = launch(intentFor(WeightActivity.class));
        screen.findViewById(R.id.sgjl_ll).performClick();
        assertEquals("请选择年龄身高后录入体重信息", ShadowToast.getTextOfLatestToast());
        // Without sex and height chosen, the tap only toasts and starts no entry screen.
        assertNull(nextStarted(screen));

        screen.findViewById(R.id.height_iv).performClick();
        Common_Dialog_selectheight_Public dialog = (Common_Dialog_selectheight_Public) ShadowDialog.getLatestDialog();
        // Sex index 1 and height index 25 give sex code "1" and 165 cm, so the height wheel starts
        // at 140.
        dialog.sex_wheelview.setSeletion(1);
        dialog.height_wheelview.setSeletion(25);
        dialog.dialog_submit.performClick();
        WeightentryActivity entry = tap(screen, R.id.sgjl_ll);
        assertEquals("1", entry.getIntent().getStringExtra("sex"));
        assertEquals("165", entry.getIntent().getStringExtra("height"));

        // The weight wheel defaults to 50, saved unchanged as 50.0. For 165 cm that is 50 / 1.65²
        // = 18.37, below the normal range.
        assertEquals("50", wheel(entry, R.id.weightzhegnshuwheelview).getSeletedItem());
        save(entry);
        WeightActivity again = launch(intentFor(WeightActivity.class));
        waitFor(() -> text(again, R.id.value_tv).equals("50.0"));
        assertEquals("偏低", text(again, R.id.flagstr_tv)); // BMI 18.4

        // logged in again, the server's answer brings back the sex and height chosen here
        passwordLogin(PHONE, "123456");
        WeightActivity later = launch(intentFor(WeightActivity.class));
        later.findViewById(R.id.sgjl_ll).performClick();
        assertEquals("1", nextStarted(later).getStringExtra("sex"));
        assertEquals("165", nextStarted(later).getStringExtra("height"));
    }

    @Test
    public void weightEntryAtAPickedTimeIsSavedWithItAndKeepsSexAndHeight() {
        logIn();
        // Sex "0" and height "175" arrive as extras, just as the weight screen passes them.
        WeightentryActivity entry = launch(intentFor(WeightentryActivity.class).putExtra("sex", "0").putExtra("height", "175"));
        // Index 69 gives 70, so the integer wheel starts at 1, and the value is saved as 70.0.
        wheel(entry, R.id.weightzhegnshuwheelview).setSeletion(69);
        entry.findViewById(R.id.testtime_tv).performClick();
        Common_Dialog_selectyear_Public picker = (Common_Dialog_selectyear_Public) ShadowDialog.getLatestDialog();
        // Date index 1 is yesterday, hour index 7 is 08 and minute index 30 is 30, which together
        // give yesterday's date plus 08:30.
        picker.date_wheelview.setSeletion(1);
        picker.hour_wheelview.setSeletion(7);
        picker.minute_wheelview.setSeletion(30);
        picker.dialog_submit.performClick();
        String yesterday = LocalDate.now().minusDays(1) + " 08:30";
        assertEquals(yesterday, text(entry, R.id.testtime_tv));

        save(entry);
        // The picked time is sent as recordDate. The sex and height from the extras are also
        // written to user info under healthHeight and healthSexCode.
        assertEquals(yesterday, SERVER.lastRequest("healthMonitor/addRecord").get("recordDate"));
        assertTrue(SERVER.lastRequest("healthMonitor/addRecord").get("itemJson").contains("\"itemValue\":\"70.0\""));
        assertEquals("175", userInfo().getString("healthHeight", null));
        assertEquals("0", userInfo().getString("healthSexCode", null));
    }

    @Test
    public void weightRecordsListAndDeleteOneAfterACancel() {
        logIn();
        WeightRecordActivity records = tap(launch(intentFor(WeightActivity.class)), R.id.share_btn);
        waitFor(() -> rows(records).getCount() == 1);
        View row = row(records.findViewById(R.id.xlistview), 0);
        assertEquals("78.0kg", text(row, R.id.temperature_tv));
        // The trend arrow is visible on the only row, which has no earlier reading to compare
        // with.
        assertEquals(View.VISIBLE, row.findViewById(R.id.downup_img).getVisibility());

        row.findViewById(R.id.delete).performClick();
        // Cancelling the confirm dialog must leave the row in place; the real delete follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancle).performClick();
        assertEquals(1, rows(records).getCount());
        deleteFirstRow(records, 1);
        assertEquals(0, rows(records).getCount());
    }

    @Test
    public void bloodOxygenChartRangesAreAskedOfTheServer() {
        logIn();
        BloodoxygenActivity screen = launch(intentFor(BloodoxygenActivity.class));
        // The screen first asks for type 5 with dateType 0. Checking the right radio button makes
        // it ask again with dateType 2, so each wait also checks the dateType.
        waitFor(() -> SERVER.lastRequest("healthMonitor/listOnceRecordByDate") != null
                && "0".equals(SERVER.lastRequest("healthMonitor/listOnceRecordByDate").get("dateType")));
        assertEquals("5", SERVER.lastRequest("healthMonitor/listOnceRecordByDate").get("type"));
        screen.<android.widget.RadioButton>findViewById(R.id.right_rb).setChecked(true);
        waitFor(() -> SERVER.lastRequest("healthMonitor/listOnceRecordByDate") != null
                && "2".equals(SERVER.lastRequest("healthMonitor/listOnceRecordByDate").get("dateType")));
        // nothing in the last 30 days: the chart holds only the hidden placeholder point
        LineChart chart = screen.findViewById(R.id.mLineChart);
        waitFor(() -> chart.getData() != null);
        // A y value of -1 marks the placeholder point, and with no reading the value view shows
        // dashes.
        assertEquals(-1f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals("--", text(screen, R.id.value_tv));
    }

    @Test
    public void enteredBloodOxygenIsTheLatestReading() {
        logIn();
        BloodoxygenInputActivity entry = tap(launch(intentFor(BloodoxygenActivity.class)), R.id.sgjl_ll);
        // Index 92 gives 92, so the saturation wheel starts at 0, and 92 is shown with the low
        // label.
        wheel(entry, R.id.baohedu_wheelview).setSeletion(92);
        save(entry);

        BloodoxygenActivity again = launch(intentFor(BloodoxygenActivity.class));
        waitFor(() -> text(again, R.id.value_tv).equals("92"));
        assertEquals("偏低", text(again, R.id.flagstr_tv));
    }

    @Test
    public void bloodOxygenRecordsListAndDeleteOne() {
        logIn();
        BloodoxygenRecordActivity records = tap(launch(intentFor(BloodoxygenActivity.class)), R.id.share_btn);
        waitFor(() -> rows(records).getCount() == 1);
        assertEquals("97%", text(row(records.findViewById(R.id.xlistview), 0), R.id.temperature_tv));

        deleteFirstRow(records, 1);
        assertEquals(0, rows(records).getCount());
    }

    @Test
    public void deviceMeasurementEndsInConnectionFailure() {
        logIn();
        TemperatureActivity screen = launch(intentFor(TemperatureActivity.class));
        // The device button passes the screen's measurement name as the flag extra.
        screen.findViewById(R.id.sbcl_ll).performClick();
        assertEquals("体温", nextStarted(screen).getStringExtra("flag"));

        // The title, the layout shown and the device image all follow the flag, here the pressure
        // one.
        ToolConnectActivity tool = launch(intentFor(ToolConnectActivity.class).putExtra("flag", "血压"));
        assertEquals("血压测量", text(tool, R.id.title));
        assertEquals(View.VISIBLE, tool.findViewById(R.id.xueya_ll).getVisibility());
        assertEquals(R.mipmap.xueyayiimg, shadowOf(tool.findViewById(R.id.shebei_img).getBackground()).getCreatedFromResId());
        // Ten seconds of main-looper time pass with no device answering, which ends in the
        // connection-failure toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("设备连接失败", ShadowToast.getTextOfLatestToast());
    }
}
