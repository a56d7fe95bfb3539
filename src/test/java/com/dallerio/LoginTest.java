/*
 * Checks the login screen: password login, wrong and frozen accounts, SMS quick login and the
 * agreement link. Each test builds a fresh LoginActivity and drives it by typing and tapping. It
 * reads the result from the latest toast, the started activity, the stored user info, and the
 * codes and requests the test server recorded.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dallerio.basic.activity.HttpsWebViewActivity;
import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.healthsanshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login, SMS quick login, service agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * Each call builds a new activity through its full lifecycle, so no typed text carries over
     * between tests.
     */
    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginSavesTheUserAndOpensMain() {
        LoginActivity a = passwordLogin(PHONE, "123456");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(a));
        // Success stores the user's id and the password as the server holds it, here the user's
        // MD5 entry rather than the typed text.
        assertEquals("10001", userInfo().getString("id", null));
        assertEquals(SERVER.user(PHONE).get("passwordMd5"), userInfo().getString("userPassword", null));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        LoginActivity a = passwordLogin(PHONE, "999999");
        // The server's error text is shown unchanged and the screen stays open.
        assertEquals("用户名或密码错误请尝试快捷登录", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void frozenAccountIsToldSoWithoutTheQuickLoginHint() {
        // This number is set up as a frozen account, whose message lacks the quick-login hint that
        // the wrong password shows.
        LoginActivity a = passwordLogin("13900139000", "123456");
        assertEquals("该账号已被冻结，请联系客服", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    private LoginActivity requestCode() {
        LoginActivity a = login();
        type(a, R.id.username, PHONE);
        a.findViewById(R.id.getyzm_tv).performClick();
        // The code request is asynchronous. The toast marks that the server has issued the code
        // that lastCode later reads.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("获取验证码成功，请注意查收短信！", ShadowToast.getTextOfLatestToast());
        return a;
    }

    @Test
    public void quickLoginWithTheSmsCode() {
        LoginActivity a = requestCode();
        type(a, R.id.yzm_edit, SERVER.lastCode(PHONE));
        a.findViewById(R.id.subBut).performClick();
        waitFor(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", userInfo().getString("id", null));
    }

    @Test
    public void quickLoginWithAWrongCodeOrForAnotherNumberIsRefused() {
        LoginActivity a = requestCode();
        // Picks a code that cannot be the issued one: "111111" when the issued code is "000000",
        // otherwise "000000".
        type(a, R.id.yzm_edit, "000000".equals(SERVER.lastCode(PHONE)) ? "111111" : "000000");
        a.findViewById(R.id.subBut).performClick();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());

        // the code sent to PHONE, with another number typed in afterwards
        ShadowToast.reset();
        type(a, R.id.yzm_edit, SERVER.lastCode(PHONE));
        // The code stays the one sent to PHONE while the number changes, so code and number no
        // longer match.
        type(a, R.id.username, "13700137000");
        a.findViewById(R.id.subBut).performClick();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // No quick-login request reached the server in either attempt, so both refusals happen in
        // the app before any call.
        assertNull(SERVER.lastRequest("areaUser/quickLogin"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void serviceAgreementOpensInTheWebPage() {
        LoginActivity a = login();
        a.findViewById(R.id.servicexieyi_tv).performClick();
        Intent page = nextStarted(a);
        assertEquals(HttpsWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = SERVER.url() + "/yhdj/managementSide/book/agreement.html";
        assertEquals(url, page.getStringExtra("urlAddress"));
        HttpsWebViewActivity web = launch(page);
        // The web activity must load exactly the URL the intent carried.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
