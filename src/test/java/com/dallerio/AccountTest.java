/*
 * Robolectric tests of the account screens against the replacement server from AppTestSupport.
 * They cover registering from the login page, registering a phone that already has an account, and
 * resetting a password by SMS code. Each flow types into the real views, clicks the real buttons
 * and checks both the toast and what the server stored.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;


import com.dallerio.basic.activity.FindPasswordActivity;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.RegistrationActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, find a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    @Test
    public void registerFromLoginAndComeBackWithThePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegistrationActivity a = launch(nextStarted(login));
        type(a, R.id.phone_edit, "13700137000");
        a.findViewById(R.id.getyzm_tv).performClick();
        // The code request is asynchronous and a toast marks its reply. Only after that does the
        // server hold the code read on the next line.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        type(a, R.id.yzm_edit, SERVER.lastCode("13700137000"));
        type(a, R.id.pwd_edit, "abc123");
        a.findViewById(R.id.register_btn).performClick();
        // Waiting for the activity to finish means registration has been accepted, so the stored
        // user can be read.
        waitFor(a::isFinishing);

        assertEquals("abc123", SERVER.user("13700137000").get("password"));
        // The activity started after registration is expected to be the login page, with the new
        // phone filled in as the user name.
        LoginActivity again = launch(nextStarted(a));
        assertEquals("13700137000", text(again, R.id.username));
    }

    @Test
    public void registeringATakenPhoneShowsTheServersError() {
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // The test expects PHONE to have an account already, so the code request is refused with
        // the server's message.
        type(a, R.id.phone_edit, PHONE);
        a.findViewById(R.id.getyzm_tv).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetAForgottenPasswordBySms() {
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(a, R.id.cell_number, PHONE);
        a.findViewById(R.id.get_identifying_code).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        type(a, R.id.identify_code, SERVER.lastCode(PHONE));
        type(a, R.id.newpwd_edit, "654321");
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(a::isFinishing);
        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", SERVER.user(PHONE).get("password"));
    }
}
