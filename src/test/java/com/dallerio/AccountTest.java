package com.dallerio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.dallerio.basic.activity.FindPasswordActivity;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.RegistrationActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A3 register, A4 find a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerFromLoginAndComeBackWithThePhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        RegistrationActivity a = launch(nextStarted(login));
        type(a, R.id.phone_edit, "13700137000");
        a.findViewById(R.id.getyzm_tv).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        type(a, R.id.yzm_edit, SERVER.lastCode("13700137000"));
        type(a, R.id.pwd_edit, "abc123");
        a.findViewById(R.id.register_btn).performClick();
        waitFor(a::isFinishing);

        assertEquals("abc123", SERVER.user("13700137000").get("password"));
        Intent back = nextStarted(a);
        LoginActivity again = launch(back);
        assertEquals("13700137000", ((EditText) again.findViewById(R.id.username)).getText().toString());
    }

    @Test
    public void registeringATakenPhoneShowsTheServersError() {
        RegistrationActivity a = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(a, R.id.phone_edit, "13800138000");
        a.findViewById(R.id.getyzm_tv).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetAForgottenPasswordBySms() {
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(a, R.id.cell_number, "13800138000");
        a.findViewById(R.id.get_identifying_code).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        type(a, R.id.identify_code, SERVER.lastCode("13800138000"));
        type(a, R.id.newpwd_edit, "654321");
        a.findViewById(R.id.btn_sure).performClick();
        waitFor(a::isFinishing);
        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", SERVER.user("13800138000").get("password"));
    }
}
