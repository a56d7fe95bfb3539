/*
 * Collects sex, height and weight for the BMI self-test and opens BMISelftestAnalysisActivity with
 * them as the string extras "sex", "height" and "weight". One click listener serves the back
 * button, both sex options and the confirm button by switching on the view id. Tapping a sex
 * option swaps the two backgrounds and records the choice in the sex field, which the confirm
 * handler reads.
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

/**
 * 体质指数自测输入界面
 */
public class BMISelftestInputActivity extends ActivitySupport {

    private TextView female_tv;//女
    private TextView male_tv;//男
    private EditText weight_edit;//体重
    private EditText height_edit;//身高
    private TextView sure_tv;//确定

    /**
     * Sent unchanged when the user never taps a sex option; it only ever holds 女 or 男, and that
     * text goes straight into the analysis request.
     */
    private String sex = "女";//默认选中女

    private View.OnClickListener listener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.backImg:
                    finish();
                    break;
                case R.id.female_tv://女
                    female_tv.setBackgroundResource(R.drawable.healthtoolsexbgwhite);
                    male_tv.setBackgroundResource(R.drawable.healthtoolsexbghui);
                    sex = "女";
                    break;
                case R.id.male_tv://男
                    female_tv.setBackgroundResource(R.drawable.healthtoolsexbghui);
                    male_tv.setBackgroundResource(R.drawable.healthtoolsexbgwhite);
                    sex = "男";
                    break;
                case R.id.sure_tv://确定
                    // Only empty text is rejected, and weight is checked before height. If both
                    // are empty, only the weight prompt appears. Any non-empty text is passed on
                    // without a numeric check.
                    if("".equals(weight_edit.getText().toString())){
                        Utils.show(BMISelftestInputActivity.this,"请输入体重");
                        return;
                    }
                    if("".equals(height_edit.getText().toString())){
                        Utils.show(BMISelftestInputActivity.this,"请输入身高");
                        return;
                    }
                    Intent intent = new Intent(BMISelftestInputActivity.this,BMISelftestAnalysisActivity.class);
                    intent.putExtra("sex",sex);
                    intent.putExtra("height",height_edit.getText().toString());
                    intent.putExtra("weight",weight_edit.getText().toString());
                    // This screen is not finished, so going back from the analysis returns here
                    // with the entered values still in place.
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmiselftestinput_layout);

        initView();
        initListener();
    }

    private void initView(){
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("体质指数自测");
        backImg = findViewById(R.id.backImg);
        female_tv = findViewById(R.id.female_tv);
        male_tv = findViewById(R.id.male_tv);

        weight_edit = findViewById(R.id.weight_edit);
        height_edit = findViewById(R.id.height_edit);
        sure_tv = findViewById(R.id.sure_tv);
    }

    private void initListener(){
        backImg.setOnClickListener(listener);
        male_tv.setOnClickListener(listener);
        female_tv.setOnClickListener(listener);
        sure_tv.setOnClickListener(listener);
    }

}
