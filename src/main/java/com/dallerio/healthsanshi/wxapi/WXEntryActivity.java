/*
 * Receives callbacks from the WeChat SDK and turns a successful login into a profile event.
 * onCreate and onNewIntent hand the launching intent to the IWXAPI handler, which calls back into
 * onResp. A successful login response carries a code that getAccessToken exchanges over HTTP for
 * an access token and openid. It then chains into getUserInfo, which fetches the profile and posts
 * it as a WxLoginBean on the default EventBus. Responses of type 5 instead show a result toast and
 * return to MainActivity.
 */
package com.dallerio.healthsanshi.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.activity.MainActivity;
import com.dallerio.basic.bean.WxLoginBean;
import com.dallerio.util.Utils;
import com.umeng.socialize.utils.Log;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends ActivitySupport implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    /**
     * Created in onCreate; onNewIntent uses it without a null check, so it relies on onCreate
     * having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // intent that first created the activity.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    /**
     * Requests sent from the SDK to the app are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Nonzero codes close the activity; errCode 0 of a login response starts the token exchange. The type-5 check
     * below runs after the switch for every response.
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.e("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        switch (resp.errCode) {
            case -4:
                finish();
                break;
            case -2:
                finish();
                break;
            case 0:
                // A successful response that is not a login response does nothing in the switch
                // and is left to the type check below.
                if (!(resp instanceof SendAuth.Resp)) {
                    break;
                }
                String code = ((SendAuth.Resp) resp).code;
                getAccessToken(code);
                Log.d("fantasychongwxlogin", "" + code.toString());
                break;
            default:
                finish();
                break;
        }
        // For this response type, errCode picks one of three toasts: 0 for success, -2 for
        // cancelled, and any other value for failure. MainActivity is then started and this
        // activity closed.
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                Utils.show(getApplicationContext(), "支付成功，请到我的挂号单或者缴费支付页面查看支付状态！");
            } else if (resp.errCode == -2) {
                Utils.show(getApplicationContext(), "支付取消！");
            } else {
                Utils.show(getApplicationContext(), "支付失败，请重新支付或者到窗口支付！");
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Builds the OAuth token URL from the app id, the secret, the login code and
     * grant_type=authorization_code, then enqueues a GET. Its success callback parses the token
     * and openid and passes them to getUserInfo, so the two requests always run in that order.
     */
    private void getAccessToken(String code) {
        final StringBuffer url = new StringBuffer();
        url.append("https://api.weixin.qq.com/sns/oauth2/access_token");
        url.append("?appid=");
        url.append("YOUR_WX_APP_ID");
        url.append("&secret=");
        url.append("YOUR_WX_APP_SECRET");
        url.append("&code=");
        url.append(code);
        url.append("&grant_type=");
        url.append("authorization_code");
        Log.d("urlurl", "https://api.weixin.qq.com/sns/oauth2/access_token");
        new OkHttpClient().newCall(new Request.Builder().url(url.toString()).get().build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged, so no WxLoginBean is posted and subscribers
                // receive nothing.
                Log.e("fan12", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, not the main thread; the body can be read only
                // once, so it is kept in result.
                String result = response.body().string();
                Log.e("fan12", "onResponse: " + response.code());
                String openID = null;
                String access_token = null;
                // getString throws if either key is absent, for example when the reply is an error
                // object, and the return then stops the chain before getUserInfo.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    access_token = jsonObject.getString("access_token");
                    openID = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                WXEntryActivity.this.getUserInfo(access_token, openID);
            }
        });
    }

    /**
     * Requests the user profile with the token and openid, maps the JSON body into a WxLoginBean
     * with Gson and posts it on the default EventBus for whichever screen subscribed.
     */
    private void getUserInfo(String access_token, String openID) {
        new OkHttpClient().newCall(new Request.Builder().url("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openID).get().build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("fan12", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("TAG", "用户信息==" + result);
                // Gson ignores JSON fields the bean lacks and leaves bean fields that are missing
                // from the JSON at their defaults.
                WxLoginBean wxLoginBean = (WxLoginBean) new GsonBuilder().create().fromJson(result, WxLoginBean.class);
                EventBus.getDefault().post(wxLoginBean);
            }
        });
    }
}
