/*
 * Collects a hospital rating (three star scores, a free-text description and an anonymity toggle)
 * and posts it to the server. onCreate inflates the layout, then initView binds the widgets and
 * empties each star bar before initListener attaches the handlers. Each star listener stores its
 * whole-star count in an int field and shows a word label. The shared click listener handles back
 * and submit; submit checks the three scores and the text in order before subEvaluate sends them.
 * The reply either shows the server's error text or closes the screen.
 */
package com.dallerio.basic.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallerio.basic.bean.PublicBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;
import com.dallerio.view.RatingBar;

/**
 * 医院评价界面
 */
public class HspEvaluateActivity extends ActivitySupport {

    private RatingBar yyhj_ratingbar, yyfw_ratingbar, ylxg_ratingbar;
    private TextView yyhjdetail_tv, yyfwdetail_tv, ylxgdetail_tv;
    private EditText describe_et;
    private TextView text_number_tv;
    private LinearLayout nmpj_ll;
    private TextView is_look_tv;
    private TextView submit_tv;

    /**
     * Scores stay 0 until a star bar reports a change, and submit treats 0 as not yet rated.
     */
    private int yyhjsource = 0;
    private int yyfwsource = 0;
    private int ylxgsource = 0;
    /**
     * True means anonymous; it starts true and the row tap flips it, but it only reaches the
     * request through anonymousFlag at submit time.
     */
    private boolean isniming = true;
    /**
     * Reassigned from isniming just before every send, so this initial value is never the one
     * posted.
     */
    private String anonymousFlag = "0";//  0匿名  1不匿名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hspevaluate_layout);
        initView();
        initListener();
    }

    private void initView() {
        // title and backImg are inherited fields assigned here; the title id comes from
        // com.baidu.ocr.ui.R, and its text is the "hspname" intent extra.
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText(getIntent().getStringExtra("hspname"));
        backImg = (ImageButton) findViewById(R.id.backImg);

        yyhj_ratingbar = findViewById(R.id.yyhj_ratingbar);
        yyfw_ratingbar = findViewById(R.id.yyfw_ratingbar);
        ylxg_ratingbar = findViewById(R.id.ylxg_ratingbar);

        yyhjdetail_tv = findViewById(R.id.yyhjdetail_tv);
        yyfwdetail_tv = findViewById(R.id.yyfwdetail_tv);
        ylxgdetail_tv = findViewById(R.id.ylxgdetail_tv);

        describe_et = findViewById(R.id.describe_et);
        text_number_tv = findViewById(R.id.text_number_tv);

        nmpj_ll = findViewById(R.id.nmpj_ll);
        is_look_tv = findViewById(R.id.is_look_tv);
        submit_tv = findViewById(R.id.submit_tv);

        // Makes the indicator's selected state match the default anonymous choice.
        is_look_tv.setSelected(isniming);
        //设置星星点击
        yyhj_ratingbar.setClickable(true);
        // Starting each bar empty keeps it consistent with the zero score fields.
        yyhj_ratingbar.setStar(0.0f);

        yyfw_ratingbar.setClickable(true);
        yyfw_ratingbar.setStar(0.0f);

        ylxg_ratingbar.setClickable(true);
        ylxg_ratingbar.setStar(0.0f);

    }

    private void initListener() {
        backImg.setOnClickListener(listener);

        yyhj_ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The label switches to the highlight colour on every change, even one that
                // matches none of the labels below.
                yyhjdetail_tv.setTextColor(getResources().getColor(R.color.bg_color_ffce22));

                Log.e("TAG", "星星个数=" + RatingCount);
                // Labels are chosen by the float's string form: 3.0f + "" gives "3.0", so only
                // whole-star values pick a word, while a value such as 2.5 gives "2.5" and keeps
                // the previous label.
                if ("1.0".equals(RatingCount + "")) {
                    yyhjdetail_tv.setText("恶劣");
                } else if ("2.0".equals(RatingCount + "")) {
                    yyhjdetail_tv.setText("差评");
                } else if ("3.0".equals(RatingCount + "")) {
                    yyhjdetail_tv.setText("一般");
                } else if ("4.0".equals(RatingCount + "")) {
                    yyhjdetail_tv.setText("满意");
                } else if ("5.0".equals(RatingCount + "")) {
                    yyhjdetail_tv.setText("非常满意");
                }
                // The cast drops any fraction, so 2.5 is stored as 2 and anything below 1 stays 0
                // and still fails the submit check.
                yyhjsource = (int) RatingCount;
            }
        });
        yyfw_ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                yyfwdetail_tv.setTextColor(getResources().getColor(R.color.bg_color_ffce22));

                if ("1.0".equals(RatingCount + "")) {
                    yyfwdetail_tv.setText("恶劣");
                } else if ("2.0".equals(RatingCount + "")) {
                    yyfwdetail_tv.setText("差评");
                } else if ("3.0".equals(RatingCount + "")) {
                    yyfwdetail_tv.setText("一般");
                } else if ("4.0".equals(RatingCount + "")) {
                    yyfwdetail_tv.setText("满意");
                } else if ("5.0".equals(RatingCount + "")) {
                    yyfwdetail_tv.setText("非常满意");
                }
                yyfwsource = (int) RatingCount;
            }
        });
        ylxg_ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ylxgdetail_tv.setTextColor(getResources().getColor(R.color.bg_color_ffce22));

                if ("1.0".equals(RatingCount + "")) {
                    // This bar names one star with a different word from the other two bars; the
                    // other labels are the same.
                    ylxgdetail_tv.setText("很差");
                } else if ("2.0".equals(RatingCount + "")) {
                    ylxgdetail_tv.setText("差评");
                } else if ("3.0".equals(RatingCount + "")) {
                    ylxgdetail_tv.setText("一般");
                } else if ("4.0".equals(RatingCount + "")) {
                    ylxgdetail_tv.setText("满意");
                } else if ("5.0".equals(RatingCount + "")) {
                    ylxgdetail_tv.setText("非常满意");
                }
                ylxgsource = (int) RatingCount;
            }
        });


        describe_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches write the current length followed by a slash, e.g. 12 characters
                // shows "12/".
                if (s.length() == 0) {
                    text_number_tv.setText("0/");
                } else {
                    text_number_tv.setText(s.length() + "/");
                }
            }
        });

        nmpj_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the row flips anonymity and refreshes the indicator to match.
                isniming = !isniming;
                is_look_tv.setSelected(isniming);
            }
        });

        submit_tv.setOnClickListener(listener);

    }


    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves both the back button and submit, dispatching on the clicked
            // view's id.
            switch (v.getId()) {

                case R.id.backImg:
                    finish();
                    break;
                case R.id.submit_tv:
                    // Checks run in order and stop at the first gap: with environment rated but
                    // service not, only the service prompt appears.
                    if (yyhjsource == 0) {
                        Utils.show(HspEvaluateActivity.this, "请评价医院环境");
                    } else if (yyfwsource == 0) {
                        Utils.show(HspEvaluateActivity.this, "请评价医院服务");
                    } else if (ylxgsource == 0) {
                        Utils.show(HspEvaluateActivity.this, "请评价医疗效果");
                    } else if ("".equals(describe_et.getText().toString())) {
                        Utils.show(HspEvaluateActivity.this, "请您输入对医院的客观评价");
                    } else {
                        // Anonymous maps to "0" and named to "1", matching the field's meaning.
                        if (isniming) {
                            anonymousFlag = 0 + "";
                        } else {
                            anonymousFlag = 1 + "";
                        }
                        subEvaluate();
                    }
                    break;
            }
        }
    };


    private void subEvaluate() {
        // A fresh service instance is created for each submission.
        UserApiService service = RetrofitManager.createService(UserApiService.class);
        // Sends the hospital id from the "hspid" extra, the user's id, the three scores as decimal
        // strings, the description and the anonymity flag, in that order.
        service.subHspevaluate(getIntent().getStringExtra("hspid")
                , getUserInfo().getId()
                , yyhjsource + ""
                , yyfwsource + ""
                , ylxgsource + ""
                , describe_et.getText().toString()
                , anonymousFlag
        )
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo<PublicBean>(
                        new SubscriberOnNextListener<PublicBean>() {
                            @Override
                            public void onNext(PublicBean bean) {
                                // A null reply is ignored, leaving the screen open with its input
                                // intact.
                                if (null == bean) return;
                                // Only flag "1" is treated as failure and shows the server's err
                                // text; any other flag, null included, counts as success and
                                // closes the activity.
                                if ("1".equals(bean.getFlag())) {
                                    Utils.show(HspEvaluateActivity.this, bean.getErr());
                                } else {
                                    Utils.show(HspEvaluateActivity.this, "评价成功");
                                    finish();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors reaching the listener are logged and reported with a
                                // generic network message; the screen stays open so the user can
                                // submit again.
                                Log.e("TAG", "失败=" + e.getMessage());
                                Utils.show(HspEvaluateActivity.this, "网络异常");
                            }
                        }, HspEvaluateActivity.this, ""));
    }


}
