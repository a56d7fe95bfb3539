/*
 * Displays one department's name and description, both passed in by the caller as intent extras,
 * with a back button that closes the screen.
 */
package com.dallerio.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

public class DeptDescActivity extends ActivitySupport {
    private TextView deptname_tv;
    private TextView deptdesc_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deptdesc_layout);
        initView();
    }

    private void initView(){
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("科室");
        backImg = findViewById(R.id.backImg);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        deptdesc_tv = findViewById(R.id.deptdesc_tv);
        deptname_tv = findViewById(R.id.deptname_tv);

        // The extras are read on every initView call; a missing key gives null, which TextView
        // shows as empty text.
        deptname_tv.setText(getIntent().getStringExtra("deptname"));
        deptdesc_tv.setText(getIntent().getStringExtra("deptdesc"));
    }
}
