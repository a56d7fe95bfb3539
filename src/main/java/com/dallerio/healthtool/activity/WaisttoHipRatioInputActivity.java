/*
 * Collects a sex choice and two measurements and opens WaisttoHipRatioAnalysisActivity with them
 * as the string extras "sex", "yaowei" and "tunwei". One click listener serves the back button,
 * both sex toggles and the confirm button. The toggles swap two background drawables and set the
 * sex field, which the confirm branch reads when it builds the intent, so the last toggle pressed
 * decides the value sent.
 */
package com.dallerio.healthtool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.Utils;

public class WaisttoHipRatioInputActivity extends ActivitySupport {
    private TextView female_tv, male_tv, sure_tv;

    private EditText yaowei_edit, tunwei_edit;
    /**
     * Starts as "女", so confirming without touching either toggle sends that value.
     */
    private String sex = "女";

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    WaisttoHipRatioInputActivity.this.finish();
                    break;
                // Each toggle gives its own view the white background and the other the grey one,
                // so only one sex appears selected at a time.
                case R.id.male_tv:
                    female_tv.setBackgroundResource(R.drawable.healthtoolsexbghui);
                    male_tv.setBackgroundResource(R.drawable.healthtoolsexbgwhite);
                    sex = "男";
                    break;
                case R.id.female_tv:
                    female_tv.setBackgroundResource(R.drawable.healthtoolsexbgwhite);
                    male_tv.setBackgroundResource(R.drawable.healthtoolsexbghui);
                    sex = "女";
                    break;
                case R.id.sure_tv:
                    // Only an exactly empty field is rejected, and tunwei is checked first, so
                    // with both fields empty only the tunwei prompt appears.
                    if("".equals(tunwei_edit.getText().toString())){
                        Utils.show(WaisttoHipRatioInputActivity.this, "请输入臀围");
                    }else if("".equals(yaowei_edit.getText().toString())){
                        Utils.show(WaisttoHipRatioInputActivity.this, "请输入腰围");
                    }else{
                        // The text is passed unparsed; the analysis screen forwards these strings
                        // straight to the server.
                        Intent intent = new Intent(WaisttoHipRatioInputActivity.this, WaisttoHipRatioAnalysisActivity.class);
                        intent.putExtra("sex",sex);
                        intent.putExtra("yaowei",yaowei_edit.getText().toString());
                        intent.putExtra("tunwei",tunwei_edit.getText().toString());
                        // This screen is not finished, so it stays beneath the result screen and
                        // keeps the entered values when the user goes back.
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waisttohipratioinput_layout);
        initView();
        initListener();
    }

    private void initView() {
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("腰臀比自测");
        backImg = (ImageButton) findViewById(R.id.backImg);
        female_tv = (TextView) findViewById(R.id.female_tv);
        male_tv = (TextView) findViewById(R.id.male_tv);
        yaowei_edit = (EditText) findViewById(R.id.yaowei_edit);
        tunwei_edit = (EditText) findViewById(R.id.tunwei_edit);
        sure_tv = (TextView) findViewById(R.id.sure_tv);
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        male_tv.setOnClickListener(listener);
        female_tv.setOnClickListener(listener);
        sure_tv.setOnClickListener(listener);
    }
}
