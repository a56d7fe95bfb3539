/*
 * Shows a hospital's description, with the hospital name as the title; both come from the
 * "hspname" and "hspdesc" intent extras, and the back button closes the screen.
 */
package com.dallerio.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

public class HspDescActivity extends ActivitySupport {
    /**
     * Despite its name, this view shows the hospital description.
     */
    private TextView deptdesc_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hspdesc_layout);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("hspname"));
        backImg = (ImageButton) findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        deptdesc_tv=(TextView) findViewById(R.id.deptdesc_tv);
        deptdesc_tv.setText(getIntent().getStringExtra("hspdesc"));
    }
}
