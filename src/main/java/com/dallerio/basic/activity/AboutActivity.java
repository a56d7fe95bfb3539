/*
 * Shows an about screen with a back button and the app's version name, which it reads from the
 * package manager.
 */
package com.dallerio.basic.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

/**
 * 关于：应用名称和版本号
 */
public class AboutActivity extends ActivitySupport {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("关于");
        findViewById(R.id.backImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + versionName(this));
    }

    /** 本应用的版本号（清单里的 versionName） */
    static String versionName(Context context) {
        // Also used by WelcomeActivity to compare its own version against the server's version.
        try {
            // Flag 0 asks for no extra package details; only versionName is read. If the package
            // lookup fails, the method returns an empty string instead of throwing.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
