/*
 * Robolectric tests of the service address screens, driven through the UI against the replacement
 * server. addressList logs in and walks from the personal tab to the address list, then waits for
 * the rows. editFirst opens the first row's editor. confirmSave types an address, saves and
 * confirms the dialog. Tests compare the screens with the server's addresses table, which starts
 * with one row.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dallerio.basic.activity.AddEditMyServiceAddressActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.ServiceAddressActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** List, add (area picker), edit, delete service addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTestSupport {

    private static ServiceAddressActivity addressList() {
        logIn();
        MainActivity main = PersonalCentreTest.myTab();
        main.findViewById(R.id.my_address_tv).performClick();
        ServiceAddressActivity list = launch(nextStarted(main));
        RecyclerView rows = list.findViewById(R.id.myfamily_recy);
        // Rows arrive after a server round trip. Without this wait, the list could still be empty
        // when a test reads it.
        waitFor(() -> rows.getChildCount() > 0);
        return list;
    }

    private static AddEditMyServiceAddressActivity editFirst() {
        ServiceAddressActivity list = addressList();
        tapRow(list.findViewById(R.id.myfamily_recy), 0);
        return launch(nextStarted(list));
    }

    private static void confirmSave(AddEditMyServiceAddressActivity a, String address) {
        type(a, R.id.address_et, address);
        a.findViewById(R.id.save_bt).performClick();
        // Saving asks for confirmation in a dialog, and the test confirms it before waiting for
        // the editor to close.
        ShadowDialog.getLatestDialog().findViewById(R.id.summit_tv).performClick();
        waitFor(a::isFinishing);
    }

    /**
     * Collects ListViews depth first in view-tree order, so the picker's levels come back in
     * layout order.
     */
    private static List<ListView> lists(View v, List<ListView> into) {
        if (v instanceof ListView) into.add((ListView) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void theListShowsTheWholeAddress() {
        RecyclerView rows = addressList().findViewById(R.id.myfamily_recy);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("河南省 焦作市 解放区民主南路 1 号", text(rows.getChildAt(0), R.id.address_tv));
    }

    @Test
    public void addAnAddressPickedProvinceCityDistrict() {
        ServiceAddressActivity list = addressList();
        list.findViewById(R.id.addaddress_tv).performClick();
        AddEditMyServiceAddressActivity a = launch(nextStarted(list));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The editor shows a loading dialog on start. The picker is opened only after that dialog
        // closes.
        waitFor(() -> !loading.isShowing());

        a.findViewById(R.id.select_area_tv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> levels = lists(picker.getWindow().getDecorView(), new ArrayList<>());
        // Picks position 1, the second entry, in the second and third lists, leaving the first
        // list at its current choice. With a null view, only the position and id reach the list's
        // listener.
        levels.get(1).performItemClick(null, 1, 1);
        levels.get(2).performItemClick(null, 1, 1);
        picker.findViewById(R.id.summit_tv).performClick();
        assertEquals("河南省 郑州市 金水区", text(a, R.id.select_area_tv));

        confirmSave(a, "花园路 8 号");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The new row is appended after the existing one, so it sits at index 1 of the server
        // table.
        Map<String, String> added = SERVER.rows("addresses").get(1);
        assertEquals("410105", added.get("areaId"));
        assertEquals("花园路 8 号", added.get("address"));
    }

    @Test
    public void anAddressWithoutADistrictIsRefused() {
        // Opened directly in add mode with no area picked, so the empty-district check is the one
        // that fires.
        AddEditMyServiceAddressActivity a = launch(intentFor(AddEditMyServiceAddressActivity.class).putExtra("tag_text", "ADD"));
        type(a, R.id.address_et, "花园路 8 号");
        a.findViewById(R.id.save_bt).performClick();
        assertEquals("所在社区不能为空", ShadowToast.getTextOfLatestToast());
        // No save request reached the server, so the refusal happened before any network call.
        assertNull(SERVER.lastRequest("address/save"));
    }

    @Test
    public void editChangesTheAddressInPlace() {
        AddEditMyServiceAddressActivity a = editFirst();
        assertEquals("修改地址", text(a, R.id.title));
        confirmSave(a, "民主南路 2 号");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Still one row, so editing replaced the existing address instead of adding a second.
        assertEquals(1, SERVER.rows("addresses").size());
        assertEquals("民主南路 2 号", SERVER.rows("addresses").get(0).get("address"));
    }

    @Test
    public void deleteAnAddressAfterConfirming() {
        AddEditMyServiceAddressActivity a = editFirst();
        a.findViewById(R.id.function_textview).performClick();
        // Deletion waits for the confirm dialog's submit. The test waits for the editor to finish
        // before reading the empty table.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        waitFor(a::isFinishing);
        assertTrue(SERVER.rows("addresses").isEmpty());
    }
}
