package com.dallerio.basic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dallerio.basic.adapter.NewFeaturesAdapter;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.NaNN;
import com.dallerio.viewpager.view.FixedIndicatorView;
import com.dallerio.viewpager.view.IndicatorViewPager;

/**
 * 启动页：首次启动显示引导页，之后进入首页；未登录时先到登录页（登录页的返回键进入首页）
 */
public class WelcomeActivity extends ActivitySupport {

    private static final int[] GUIDE_PICS = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    private SharedPreferences mPreferences;
    private ViewPager guideViewPager;
    private TextView enterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = getSharedPreferences("appConfig", MODE_PRIVATE);
        if (mPreferences.getBoolean("guideShown", false)) {
            toNext();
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
                mPreferences.edit().putBoolean("guideShown", true).commit();
                toNext();
            }
        });
        // 最后一页显示“立即体验”
        guideViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                enterTv.setVisibility(position == GUIDE_PICS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void toNext() {
        startActivity(new Intent(this, NaNN.isNull(getUserInfo().getId()) ? LoginActivity.class : MainActivity.class));
        finish();
    }
}
