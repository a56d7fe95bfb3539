/*
 * Exercises the settings area against the stub server: the version check at start, setting,
 * changing and resetting a password, the about page and feedback. loggedIn logs user 10001 in and
 * overwrites the stored password hash, and that hash decides whether the password row offers to
 * set a password or to change it. Each test builds SettingActivity or the target activity, drives
 * its views, and then checks the server's rows, the latest toast and the activity started next.
 * Server checks read the plain password field, while loggedIn is given the server's passwordMd5 so
 * that it matches a normal login.
 */
package com.dallerio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dallerio.basic.activity.AboutActivity;
import com.dallerio.basic.activity.ChangePwdActivity;
import com.dallerio.basic.activity.FeedbackActivity;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.ResetPasswordActivity;
import com.dallerio.basic.activity.SetPwdActivity;
import com.dallerio.basic.activity.SettingActivity;
import com.dallerio.basic.activity.WelcomeActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.server.SettingsRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Update check and download, set, change, reset a password, settings and about, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    /** User 10001 logged in, with the password hash a login stores ("" after a quick login without one). */
    private static void loggedIn(String userPassword) {
        logIn();
        // Only the password entry that logIn stored is replaced. An empty string marks a user who
        // has no password yet.
        userInfo().edit().putString("userPassword", userPassword).commit();
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        // The server is made to report version 1.10, so the check at start has a different version
        // to offer.
        SettingsRoutes.publishVersion(SERVER, "1.10");
        // The guide is marked as already shown, so this start is not a first start.
        RuntimeEnvironment.getApplication().getSharedPreferences("appConfig", Context.MODE_PRIVATE).edit()
                .putBoolean("guideShown", true).commit();
        WelcomeActivity w = launch(intentFor(WelcomeActivity.class));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.10", shadowOf(offer).getTitle().toString());
        // Accepting the offer starts the download. The welcome screen finishes once the file is
        // stored and then goes to login.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(w::isFinishing);
        assertEquals("新版本下载完成", ShadowToast.getTextOfLatestToast());
        // The file on external storage must match, byte for byte, the package that the stub server
        // serves from its web folder.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/web/apk/HealthSanshi.apk")),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "HealthSanshi.apk").toPath()));
        assertEquals(LoginActivity.class.getName(), started(w));
    }

    @Test
    public void setAFirstPasswordAndTheRowThenChangesIt() {
        loggedIn("");
        SettingActivity s = settings();
        // With an empty stored hash, the row reads as setting a password and opens SetPwdActivity.
        assertEquals("设置密码", text(s, R.id.mm_tv));
        s.findViewById(R.id.xgmm_rl).performClick();
        SetPwdActivity a = launch(nextStarted(s));
        type(a, R.id.new_password, "abc123");
        type(a, R.id.confer_new_password, "abc123");
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        // The server keeps the plain password, so it can be compared directly.
        assertEquals("abc123", SERVER.user(PHONE).get("password"));

        // A new settings screen labels the row as changing the password, and the row now starts
        // ChangePwdActivity.
        SettingActivity again = settings();
        assertEquals("修改密码", text(again, R.id.mm_tv));
        again.findViewById(R.id.xgmm_rl).performClick();
        assertEquals(ChangePwdActivity.class.getName(), started(again));
    }

    @Test
    public void changePasswordThenLogInAgain() {
        // The old password is checked against this stored hash before any request is sent, as the
        // next test shows, so 123456 must match it.
        loggedIn(SERVER.user(PHONE).get("passwordMd5"));
        SettingActivity s = settings();
        s.findViewById(R.id.xgmm_rl).performClick();
        ChangePwdActivity a = launch(nextStarted(s));
        type(a, R.id.old_password, "123456");
        type(a, R.id.new_password, "abc123");
        type(a, R.id.confer_new_password, "abc123");
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", SERVER.user(PHONE).get("password"));
        // After a change the user must log in again.
        assertEquals(LoginActivity.class.getName(), started(a));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndNothingIsSent() {
        loggedIn(SERVER.user(PHONE).get("passwordMd5"));
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(a, R.id.old_password, "654321");
        type(a, R.id.new_password, "abc123");
        type(a, R.id.confer_new_password, "abc123");
        a.findViewById(R.id.sure).performClick();
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the device: no changePwd request reaches the server, and the
        // password stays 123456.
        assertNull(SERVER.lastRequest("settings/changePwd"));
        assertEquals("123456", SERVER.user(PHONE).get("password"));
    }

    @Test
    public void resetThePasswordOfThePhoneItWasStartedWith() {
        // No login is set up here; the phone to reset comes only from the starting intent.
        ResetPasswordActivity a = launch(intentFor(ResetPasswordActivity.class).putExtra("phone", PHONE));
        type(a, R.id.new_password, "Abc123");
        // The two entries differ only in the case of the first letter, and that must count as a
        // mismatch.
        type(a, R.id.confer_new_password, "abc123");
        a.findViewById(R.id.sure).performClick();
        assertEquals("两次输入密码不相同", ShadowToast.getTextOfLatestToast());

        // Only the confirmation is retyped; the first field still holds Abc123.
        type(a, R.id.confer_new_password, "Abc123");
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("Abc123", SERVER.user(PHONE).get("password"));
        Intent login = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen receives the same phone number.
        assertEquals(PHONE, login.getStringExtra("phone"));
    }

    @Test
    public void aboutShowsTheVersionAndFeedbackNeedsALogin() {
        SettingActivity s = settings();
        s.findViewById(R.id.about_rl).performClick();
        AboutActivity about = launch(nextStarted(s));
        // No user is logged in here, so the feedback row leads to login.
        assertEquals("版本 1.0", text(about, R.id.about_version));

        s.findViewById(R.id.yjfk_rl).performClick();
        assertEquals(LoginActivity.class.getName(), started(s));
    }

    @Test
    public void feedbackTypesLoadAndTheTextIsStored() {
        loggedIn(SERVER.user(PHONE).get("passwordMd5"));
        SettingActivity s = settings();
        s.findViewById(R.id.yjfk_rl).performClick();
        FeedbackActivity a = launch(nextStarted(s));
        a.findViewById(R.id.feedback_kinds).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.popup_listview);
        assertEquals(4, types.getAdapter().getCount());
        // Position 2 is given both as the position and as the id. The popup's confirm button then
        // writes that type's name into the field.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        popup.getContentView().findViewById(R.id.btComitType).performClick();
        assertEquals("程序错误", text(a, R.id.feedback_kinds));

        type(a, R.id.feedbackcontent, "启动有点慢");
        // The counter shows what remains of the limit: the five-character text leaves 45, which
        // puts the limit at 50.
        assertEquals("45", text(a, R.id.textNumLeft));
        a.findViewById(R.id.commit).performClick();
        waitFor(a::isFinishing);
        assertEquals("反馈意见提交成功", ShadowToast.getTextOfLatestToast());
        // The first row of the server's feedbacks table holds the submitted text.
        assertEquals("启动有点慢", SERVER.rows("feedbacks").get(0).get("feedbackContent"));
    }
}
