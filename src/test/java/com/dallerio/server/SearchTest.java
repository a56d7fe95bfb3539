/*
 * Checks HomeSearchListActivity against rows the test adds to the stub server. add turns
 * alternating name and value arguments into one JSON row and inserts it into the named table. The
 * first test adds a hospital, a department and a doctor, linked by their ids and all matching the
 * key. It expects them as three results in that order, each opening its own page. The second test
 * changes the key and then clears it, checking the result list and the default hospital list.
 */
package com.dallerio.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.AppTestSupport;
import com.dallerio.basic.activity.HomeSearchListActivity;
import com.dallerio.healthsanshi.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search hospitals, departments and doctors (in this package to add its own rows to the server). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    private static void add(String table, String... fields) {
        JsonObject row = new JsonObject();
        // Arguments are read in pairs, so "id", "sh1" becomes id=sh1. The fields must come in
        // pairs; an odd count throws ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < fields.length; i += 2) row.addProperty(fields[i], fields[i + 1]);
        SERVER.insert(table, row);
    }

    @Test
    public void typingSearchesAndEachKindOfResultOpensItsPage() {
        add("hospitals", "id", "sh1", "itemName", "星河医院", "appUrl", "");
        add("departments", "id", "sd1", "hospitalId", "sh1", "departmentName", "星河专科", "departmentDesc", "专看星河病");
        add("doctors", "id", "sdoc1", "hospitalId", "sh1", "departmentId", "sd1", "doctorName", "李星河",
                "doctorIdNo", "410802197003150031", "doctorTitleName", "主任医师");
        HomeSearchListActivity a = Robolectric.buildActivity(HomeSearchListActivity.class).setup().get();
        ListView results = a.findViewById(R.id.search_listview);

        type(a, R.id.search_edit, "星河");
        // Results arrive after the typed key is sent; three rows means one for each table.
        waitFor(() -> results.getAdapter().getCount() == 3);
        assertEquals(3, results.getAdapter().getCount());
        // the first character of the key is red in each name
        Spanned doctor = (Spanned) ((TextView) row(results, 2).findViewById(R.id.docname_tv)).getText();
        // In 李星河 the key begins at index 1, so the first colour span must start there.
        assertEquals(1, doctor.getSpanStart(doctor.getSpans(0, doctor.length(), ForegroundColorSpan.class)[0]));
        assertEquals("星河医院", text(row(results, 1), R.id.dept_hspname_tv));
        assertEquals("男", text(row(results, 2), R.id.docsex_tv));

        row(results, 0).findViewById(R.id.hspmoudle_rl).performClick();
        // Each kind of row has its own clickable container and passes its own extras: hspid,
        // deptid with hspname, or docid.
        assertEquals("sh1", nextStarted(a).getStringExtra("hspid"));
        row(results, 1).findViewById(R.id.deptmoudle_rl).performClick();
        Intent dept = nextStarted(a);
        assertEquals("sd1", dept.getStringExtra("deptid"));
        assertEquals("星河医院", dept.getStringExtra("hspname"));
        row(results, 2).findViewById(R.id.docmoudle_rl).performClick();
        assertEquals("sdoc1", nextStarted(a).getStringExtra("docid"));
    }

    @Test
    public void clearingTheKeyEmptiesTheResultsAndBringsBackTheHospitalList() {
        add("hospitals", "id", "sh1", "itemName", "星河医院", "appUrl", "");
        HomeSearchListActivity a = Robolectric.buildActivity(HomeSearchListActivity.class).setup().get();
        ListView results = a.findViewById(R.id.search_listview);
        EditText key = a.findViewById(R.id.search_edit);
        key.setText("星河");
        waitFor(() -> results.getAdapter().getCount() > 0);
        key.setText("星河 "); // matched as sent, as the rows highlight it
        waitFor(() -> results.getAdapter().getCount() == 0);
        assertEquals(0, results.getAdapter().getCount());
        // A key of only spaces empties the results at once. The result list is hidden and the
        // default hospital list shows again.
        key.setText("  ");
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(View.GONE, results.getVisibility());
        assertTrue(a.findViewById(R.id.defaulthsp_xlistview).isShown());
    }
}
