/*
 * Covers QQ and WeChat login through the stub server and EventBus. loginWithQq taps the QQ icon on
 * a fresh LoginActivity and returns what it starts once it finishes: the binding screen for an
 * unbound account, or MainActivity once a phone is bound. requestCode types a phone on the binding
 * screen, asks for a code, waits for the success toast and then types the code the server recorded
 * for that phone. The WeChat tests post a profile on EventBus as WXEntryActivity would, and call
 * onResp with a payment response directly.
 */
package com.dallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallerio.basic.activity.LoginActivity;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.activity.WeixinAndQQBindingActivity;
import com.dallerio.basic.bean.WxLoginBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.healthsanshi.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

/** QQ login with phone binding, WeChat login up to the binding screen. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest extends AppTestSupport {

    private static Intent loginWithQq() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qqdenglu_img).performClick();
        // The next screen is started only once the login screen finishes, so the test waits for
        // that before reading the started intent.
        waitFor(login::isFinishing);
        return nextStarted(login);
    }

    private static WeixinAndQQBindingActivity requestCode(Intent binding, String phone) {
        WeixinAndQQBindingActivity a = launch(binding);
        type(a, R.id.phone_edit, phone);
        a.findViewById(R.id.getyzm_tv).performClick();
        waitFor(() -> "获取验证码成功，请注意查收短信！".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server's record for this phone. A code sent to one number can
        // therefore still be typed after the number is changed.
        type(a, R.id.yzm_edit, SERVER.lastCode(phone));
        return a;
    }

    @Test
    public void qqLoginBindsAPhoneOnceThenLogsInDirectly() {
        Intent binding = loginWithQq();
        assertEquals(WeixinAndQQBindingActivity.class.getName(), binding.getComponent().getClassName());
        // Type "1" marks a QQ binding; the WeChat test expects "0".
        assertEquals("1", binding.getStringExtra("type"));

        WeixinAndQQBindingActivity a = requestCode(binding, PHONE);
        a.findViewById(R.id.sure_btn).performClick();
        waitFor(a::isFinishing);
        // The server now links the QQ uuid to the phone, and the stored user id is 10001, the
        // account of that phone.
        assertEquals(PHONE, SERVER.boundPhone(binding.getStringExtra("uuid"), "1"));
        assertEquals(MainActivity.class.getName(), started(a));
        assertEquals("10001", userInfo().getString("id", null));

        // A second QQ login with the same account skips binding and goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), loginWithQq().getComponent().getClassName());
    }

    @Test
    public void aCodeBindsOnlyTheNumberItWasSentTo() {
        Intent binding = loginWithQq();
        WeixinAndQQBindingActivity a = requestCode(binding, PHONE);
        // The number is changed after the code was sent to PHONE, so the code no longer matches
        // the number and nothing is bound.
        type(a, R.id.phone_edit, "13700137000");
        a.findViewById(R.id.sure_btn).performClick();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(SERVER.boundPhone(binding.getStringExtra("uuid"), "1"));
    }

    @Test
    public void weChatProfileLeadsToTheBindingScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the WeChat app is not here: the request goes nowhere, and WXEntryActivity's profile is posted instead
        login.findViewById(R.id.weixindenglu_img).performClick();
        // Gson fills only unionid and nickname; the unionid becomes the binding screen's uuid.
        WxLoginBean profile = new Gson().fromJson("{\"unionid\":\"wx-union-1\",\"nickname\":\"微信用户\"}", WxLoginBean.class);
        EventBus.getDefault().post(profile);
        waitFor(login::isFinishing);
        Intent binding = nextStarted(login);
        assertEquals(WeixinAndQQBindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("wx-union-1", binding.getStringExtra("uuid"));
        assertEquals("0", binding.getStringExtra("type"));
    }

    @Test
    public void weChatPayResultIsReportedNotTakenForALogin() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        // errCode 0 means success in the WeChat SDK's responses. A PayResp must show the payment
        // message and close the entry screen, not be handled as a login.
        paid.errCode = 0;
        entry.onResp(paid);
        assertEquals("支付成功，请到我的挂号单或者缴费支付页面查看支付状态！", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
