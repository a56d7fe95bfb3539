/*
 * Runs the startup flow. The version check always starts first, and on a first launch the guide
 * pager is shown while the check runs. toNext opens the next screen and is reached in one of two
 * ways: from the guide's enter button, or, when no guide is shown, from goOn. goOn runs when the
 * check finds no update, the user declines an update, or a download ends. toNext opens the login
 * screen when the stored user has no id and the main screen otherwise. The download presenter
 * reports back through the public setMax, downLoading, downSuccess and downFial methods.
 */
package com.dallerio.basic.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dallerio.basic.adapter.NewFeaturesAdapter;
import com.dallerio.basic.bean.PhoneApplicationUpdate;
import com.dallerio.common.Constant;
import com.dallerio.dowlod.SettingPresenter;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.HttpsGetDataTask;
import com.dallerio.util.JsonUtils;
import com.dallerio.util.NaNN;
import com.dallerio.util.Utils;
import com.dallerio.viewpager.view.FixedIndicatorView;
import com.dallerio.viewpager.view.IndicatorViewPager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页：先检查新版本（有则提示下载），首次启动显示引导页，之后进入首页；未登录时先到登录页（登录页的返回键进入首页）
 */
public class WelcomeActivity extends ActivitySupport {

    private static final int[] GUIDE_PICS = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    /**
     * Holds the "guideShown" flag in the private "appConfig" preferences file.
     */
    private SharedPreferences mPreferences;
    /**
     * Stays null when the guide is skipped; goOn uses that null to decide whether to move on by
     * itself.
     */
    private ViewPager guideViewPager;
    private TextView enterTv;
    private ProgressDialog downloadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = getSharedPreferences("appConfig", MODE_PRIVATE);
        checkUpdate();
        // Returning here sets no content view. The screen stays blank until checkUpdate's result
        // leads either to goOn or to an update dialog.
        if (mPreferences.getBoolean("guideShown", false)) {
            // 检查完版本后继续
            return;
        }
        setContentView(R.layout.welcome_layout);
        guideViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.guide_indicator);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, guideViewPager);
        indicatorViewPager.setAdapter(new NewFeaturesAdapter(this, GUIDE_PICS));
        enterTv = (TextView) findViewById(R.id.enter_tv);
        enterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is stored before this screen is left.
                mPreferences.edit().putBoolean("guideShown", true).commit();
                toNext();
            }
        });
        // 最后一页显示“立即体验”
        guideViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter button appears only on the last page, which is index 2 for the three
                // guide pictures.
                enterTv.setVisibility(position == GUIDE_PICS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void toNext() {
        startActivity(new Intent(this, NaNN.isNull(getUserInfo().getId()) ? LoginActivity.class : MainActivity.class));
        finish();
    }

    /** 不在引导页时进入下一页；引导页由“立即体验”进入 */
    private void goOn() {
        // While the guide is shown, the user leaves through the enter button, so a finished update
        // check does not pull the user away from the guide.
        if (guideViewPager == null) {
            toNext();
        }
    }

    /** 向服务器查询最新版本，比本应用新时提示更新 */
    private void checkUpdate() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "queryVersion");
        params.put("deviceType", "android");
        new HttpsGetDataTask(Constant.BASE_INTERFACE_ADDRESS + "/baseFunctionAction.do", params, this) {
            @Override
            protected void onPostExecute(String result) {
                // The result may arrive after the user has already left through the guide; in that
                // case nothing is shown.
                if (isFinishing()) {
                    return;
                }
                PhoneApplicationUpdate update = null;
                // Malformed JSON, a flag other than "0" or a failed parse all leave update null,
                // which counts as no update.
                try {
                    JSONObject jobj = new JSONObject(result);
                    if ("0".equals(jobj.getString("flag"))) {
                        update = JsonUtils.fromJson(jobj.getString("data"), PhoneApplicationUpdate.class);
                    }
                } catch (Exception e) {
                    update = null;
                }
                if (update != null && isNewer(update.getAndroidVersion(), AboutActivity.versionName(WelcomeActivity.this))) {
                    offerUpdate(update);
                } else {
                    goOn();
                }
            }
        }.execute();
    }

    /** 版本号按“.”分段逐段比较数字，如 1.10 比 1.9 新 */
    static boolean isNewer(String version, String current) {
        if (version == null || current == null) {
            return false;
        }
        String[] a = version.trim().split("\\."), b = current.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? number(a[i]) : 0, y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static long number(String part) {
        // Digits in a segment are joined together, so "1a2" reads as 12, and a segment with no
        // digits reads as 0.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** updateFlag 为 "1" 时必须更新，不给“以后再说” */
    private void offerUpdate(final PhoneApplicationUpdate update) {
        // The dialog cannot be cancelled, so the only way past it is a button. When the update is
        // forced, the only button starts the download.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + update.getAndroidVersion())
                .setMessage("是否下载新版本？")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(update.getAndroidDownloadUrl());
                    }
                });
        if (!"1".equals(update.getUpdateFlag())) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goOn();
                }
            });
        }
        builder.show();
    }

    private void download(String url) {
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setTitle("正在下载新版本");
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // Both constructor arguments are this activity, and the server's relative url is appended
        // to ARE_APP_FILE.
        new SettingPresenter(this, this).downFile(Constant.ARE_APP_FILE + url);
    }

    // SettingPresenter 在下载线程上回调，界面在主线程更新

    public void setMax(final long max) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadDialog.setMax((int) max);
            }
        });
    }

    public void downLoading(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadDialog.setProgress(progress);
            }
        });
    }

    public void downSuccess() {
        downEnd("新版本下载完成");
    }

    public void downFial() {
        downEnd("新版本下载失败");
    }

    /**
     * Runs on the main thread whether the download succeeded or failed. It closes the progress
     * dialog, shows the message, and then lets goOn continue when no guide is shown.
     */
    private void downEnd(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadDialog.dismiss();
                Utils.show(WelcomeActivity.this, msg);
                goOn();
            }
        });
    }
}
