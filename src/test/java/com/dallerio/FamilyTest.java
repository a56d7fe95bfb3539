/*
 * Robolectric tests of the screens that list, add, edit and delete family members. Results are
 * checked against the "families" rows held by the inherited SERVER. Most tests log in, open the
 * list from the personal-centre tab, and wait until rows are bound. Each click's started intent is
 * taken with nextStarted and launched as the next screen, which the test drives by typing and
 * clicking. Saving tests wait for the screen to finish before reading the toast and the server
 * rows.
 */
package com.dallerio;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dallerio.basic.activity.AddFamilyActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.ModifyFamilyActivity;
import com.dallerio.basic.activity.MyFamilyActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** List, add, edit, delete family members. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends AppTestSupport {

    /** The family list, reached from the personal-centre tab, loaded. */
    private static MyFamilyActivity familyList() {
        logIn();
        MainActivity main = PersonalCentreTest.myTab();
        main.findViewById(R.id.my_family_tv).performClick();
        MyFamilyActivity list = launch(nextStarted(main));
        RecyclerView rows = list.findViewById(R.id.myfamily_recy);
        // The wait covers both the adapter count and the bound child views, because tests read
        // rows with getChildAt, which needs laid-out views and not just loaded data.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return list;
    }

    /** The edit page of the second row, 张小明. */
    private static ModifyFamilyActivity editSecondMember() {
        MyFamilyActivity list = familyList();
        // Index 1 is used because row 0 is the user's own record, which opens in a locked form.
        tapRow(list.findViewById(R.id.myfamily_recy), 1);
        return launch(nextStarted(list));
    }

    private static Map<String, String> member(String name) {
        // Returns the first row whose name matches exactly, or null when none does; the delete
        // test relies on that null.
        for (Map<String, String> m : SERVER.rows("families")) {
            if (name.equals(m.get("name"))) return m;
        }
        return null;
    }

    @Test
    public void theListShowsMeFirstAndMyOwnRecordIsLocked() {
        MyFamilyActivity list = familyList();
        RecyclerView rows = list.findViewById(R.id.myfamily_recy);
        // Two rows: the user's own record first, then one member whose phone number is shown
        // masked.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("张三", text(rows.getChildAt(0), R.id.name_tv));
        assertEquals("138****8001", text(rows.getChildAt(1), R.id.phone_tv));

        tapRow(rows, 0);
        ModifyFamilyActivity me = launch(nextStarted(list));
        assertEquals("修改本人信息", text(me, R.id.title));
        assertFalse(me.findViewById(R.id.name_edit).isEnabled());
        // The function label is empty on the user's own record, while for other members that
        // control starts a delete.
        assertEquals("", text(me, R.id.function_textview));
    }

    @Test
    public void anErrorOnReturnEmptiesTheRowsShown() {
        MyFamilyActivity list = familyList();
        RecyclerView rows = list.findViewById(R.id.myfamily_recy);
        // Storing an id the server rejects and then cycling pause and resume makes the list
        // reload. Both the error toast and the emptied rows are awaited, since the reply arrives
        // later.
        userInfo().edit().putString("id", "10099").commit();
        getInstrumentation().callActivityOnPause(list);
        getInstrumentation().callActivityOnResume(list);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()) && rows.getChildCount() == 0);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void addAMemberAsTheDefault() {
        MyFamilyActivity list = familyList();
        list.findViewById(R.id.addfamily_tv).performClick();
        AddFamilyActivity a = launch(nextStarted(list));
        type(a, R.id.name_edit, "李梅");
        type(a, R.id.phone_edit, "13700137000");
        type(a, R.id.idno_edit, "410102198811200032");
        // Marks the new member as default; the checks below show the old default, 张小明, losing its
        // flag.
        a.findViewById(R.id.isdefault_tv).performClick();
        a.findViewById(R.id.function_textview).performClick();
        waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", member("李梅").get("defaultFlag"));
        assertEquals("0", member("张小明").get("defaultFlag"));
    }

    @Test
    public void anIdNumberThatFailsTheCheckIsRefused() {
        logIn();
        AddFamilyActivity a = launch(intentFor(AddFamilyActivity.class));
        type(a, R.id.name_edit, "李梅");
        type(a, R.id.phone_edit, "13700137000");
        // This number differs from the one accepted in addAMemberAsTheDefault only in its last
        // digit (…033 against …032), so only the check digit fails. No add request may reach the
        // server.
        type(a, R.id.idno_edit, "410102198811200033");
        a.findViewById(R.id.function_textview).performClick();
        assertEquals("身份证号码格式不正确!", ShadowToast.getTextOfLatestToast());
        assertNull(SERVER.lastRequest("myFamily/add"));
    }

    @Test
    public void editAMembersNameAndCardTypeKeepingTheMaskedPhone() {
        ModifyFamilyActivity a = editSecondMember();
        // The phone stays masked until the field is focused, yet saving without touching it must
        // still store the full number, as checked below.
        assertEquals("138****8001", text(a, R.id.phone_edit));

        a.findViewById(R.id.kaleixing_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.service_address_recy) != null);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.service_address_recy);
        // Four card types are listed, with the third preselected. Tapping the first sets the label
        // to 社保卡, which is saved as type id 1.
        waitFor(() -> types.getChildCount() == 4);
        assertTrue(types.getChildAt(2).findViewById(R.id.arrow_tv).isSelected());
        tapRow(types, 0);
        assertEquals("社保卡", text(a, R.id.kaleixing_tv));

        type(a, R.id.name_edit, "张小明明");
        a.findViewById(R.id.save_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> m = member("张小明明");
        assertEquals("13800138001", m.get("mobilePhone"));
        assertEquals("1", m.get("healthCardTypeId"));
    }

    @Test
    public void aNewPhoneStaysWhenItsFieldIsFocusedAgain() {
        ModifyFamilyActivity a = editSecondMember();
        // Focusing replaces the mask with the full number. Leaving and refocusing after typing
        // must keep the new number, not bring back the old one.
        a.findViewById(R.id.phone_edit).requestFocus();
        assertEquals("13800138001", text(a, R.id.phone_edit));
        type(a, R.id.phone_edit, "13900139002");
        a.findViewById(R.id.name_edit).requestFocus();
        a.findViewById(R.id.phone_edit).requestFocus();
        a.findViewById(R.id.save_tv).performClick();
        waitFor(a::isFinishing);
        assertEquals("13900139002", member("张小明").get("mobilePhone"));
    }

    @Test
    public void deleteAMemberAfterConfirming() {
        ModifyFamilyActivity a = editSecondMember();
        a.findViewById(R.id.function_textview).performClick();
        // Only the confirm button in the dialog sends the delete; the member's row vanishing from
        // the server proves it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
        waitFor(a::isFinishing);
        assertNull(member("张小明"));
    }
}
