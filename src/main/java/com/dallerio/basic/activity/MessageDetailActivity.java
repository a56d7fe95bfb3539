/*
 * Shows one message's detail in a WebView. onCreate reads the "id" extra and asks the server for
 * the message; on success, loadUrl loads the returned inner URL, or renders the returned HTML
 * content when that URL is null. A red clip-drawable progress bar follows page loading through the
 * WebChromeClient, which also turns page alert and confirm calls into native dialogs. The header's
 * function text either returns to the main screen or opens a popup menu under it, whose items
 * toggle a larger text size or open sharing built from intent extras. WebView timers are paused
 * and resumed with the activity, and the WebView is destroyed in onDestroy.
 */
package com.dallerio.basic.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerio.basic.bean.MessageDetailBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.NetworkUtils;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.HttpUrlUtil;
import com.dallerio.util.Utils;
import com.dallerio.util.sharesdktools.UmengShare;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the popup menu items and the header share button; the back image
 * and function text use listOnClickListener instead.
 */
public class MessageDetailActivity extends ActivitySupport implements View.OnClickListener {

    private WebView webview;
    private List<String> titles =new ArrayList<String>();

    private boolean isback = false;

    /**
     * Both are filled from the detail response; loadUrl prefers urlAddress and falls back to
     * htmlContent only when urlAddress is null.
     */
    private String urlAddress, htmlContent;
    private boolean shoucangflag = false;
    /**
     * Tracks whether the larger text size is on; it starts false, so the first font click enlarges
     * the text.
     */
    private boolean fountflag = false;
    private TextView title;
    private ProgressBar progressBar;
    private LinearLayout shoucangll, tuijianll, font_ll, share_ll;
    private ImageView backimg, share_btn, MenuItem01_Image;
    private View popview;
    private PopupWindow popupWindow;
    private TextView function_textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewutilsactivity);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The popup menu view is inflated once, before initView, because initView looks up the
        // menu items inside it; the same view is reused for every popup shown.
        popview = inflater.inflate(R.layout.operate_menu_newsinfo_lay, null);
        initView();
        initListener();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Replaces the progress drawable with solid red clipped from the left, so the filled width
        // grows with the progress value.
        ClipDrawable drawable = new ClipDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(drawable);
        // The request runs after initView because its success path calls loadUrl, which needs
        // webview already found.
        getMessagedetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onPause() {
        webview.onPause();
        webview.pauseTimers(); //小心这个！！！暂停整个 WebView 所有布局、解析、JS。
        super.onPause();
    }

    @Override
    protected void onResume() {
        webview.onResume();
        webview.resumeTimers();  //恢复所有 WebView 的布局、解析和 JS 定时器
        super.onResume();

        // Looked up on each resume, so the no-network entry shows or hides according to
        // connectivity at the moment the screen returns.
        networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
        // 无网络时显示网络设置入口
        if (!NetworkUtils.isConnected(MessageDetailActivity.this)) {
            networkSetting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 跳转网络设置
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            networkSetting.setVisibility(View.VISIBLE);
        } else {
            networkSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.destroy();
    }

    private void initView() {
        function_textview = (TextView) findViewById(R.id.function_textview);
        backimg = (ImageView) findViewById(R.id.backImg);
        title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        // With flag "other" the function text becomes the 关闭 label, which listOnClickListener
        // treats as go back to main; otherwise it shows a menu icon and opens the popup.
        if (getIntent().getStringExtra("flag") != null && "other".equals(getIntent().getStringExtra("flag"))) {
            function_textview.setText("关闭");
        } else {
            function_textview.setBackgroundResource(R.mipmap.operatemenu_list_white);
        }

        webview = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        shoucangll = (LinearLayout) popview.findViewById(R.id.MenuItem01);
        tuijianll = (LinearLayout) popview.findViewById(R.id.MenuItem04);
        MenuItem01_Image = (ImageView) popview.findViewById(R.id.MenuItem01_Image);
        font_ll = (LinearLayout) popview.findViewById(R.id.font_ll);
        share_ll = (LinearLayout) popview.findViewById(R.id.share_ll);

        share_btn = (ImageView) findViewById(R.id.share_btn);
        // The header share button starts hidden and nothing in this class shows it, so sharing is
        // reached through share_ll in the popup.
        share_btn.setVisibility(View.GONE);

        // These clicks go to this activity's onClick, which handles font_ll and the share items.
        tuijianll.setOnClickListener(this);
        font_ll.setOnClickListener(this);
        share_ll.setOnClickListener(this);
        share_btn.setOnClickListener(this);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; a smaller value shows it again if it was hidden, so
                // after a finished page a new load reporting 10 makes the bar visible at 10.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true makes the page's alert wait until OK calls result.confirm(); the
                // dialog is not cancelable, so back cannot dismiss it without answering the
                // JsResult.
                AlertDialog.Builder dialog = new AlertDialog.Builder(MessageDetailActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage(message);
                dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                dialog.setCancelable(false);
                dialog.create();
                dialog.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK maps to confirm() and Cancel to cancel(), which the page receives as true and
                // false from its confirm() call.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(MessageDetailActivity.this);
                localBuilder.setTitle("提示");
                localBuilder.setMessage(message);
                localBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        result.confirm();
                    }
                });
                localBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        result.cancel();
                    }
                });
                localBuilder.setCancelable(false);
                localBuilder.create();
                localBuilder.show();
                return true;
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.e("HttpsWebViewActivity", message + " -- From line " + lineNumber + " of " + sourceID);
            }
        });
    }

    private void initListener() {

        backimg.setOnClickListener(listOnClickListener);
        function_textview.setOnClickListener(listOnClickListener);

    }

    /**
     * Handles the header back image and function text only; popup items are routed to the
     * activity's own onClick.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.function_textview:
                    // The label set in initView decides the mode: the 关闭 label returns to the main
                    // screen through systemApplcation, and anything else opens the popup anchored
                    // at the clicked view.
                    if (function_textview.getText() != null && "关闭".equals(function_textview.getText().toString())) {
                        systemApplcation.backToMain();
                    } else {
                        newPopup(v);
                    }
                    break;

            }
        }
    };

    /**
     * Fetches the message by id on the default schedulers; errors are mapped by HttpResultFunc,
     * and failures reach onError, which logs them and shows a network error toast.
     */
    public void getMessagedetail(String i) {
        RetrofitManager.createService(UserApiService.class)
                .getMessagedetail(i)
                .onErrorResumeNext(new HttpResultFunc<MessageDetailBean>())
                .compose(TransformUtils.<MessageDetailBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<MessageDetailBean>(new SubscriberOnNextListener<MessageDetailBean>() {
                    @Override
                    public void onNext(MessageDetailBean o) {
                        if (o == null) {
                            return;
                        }
                        // Flag "1" carries a server error text, which is shown as a toast, and
                        // nothing is loaded; any other flag is treated as success and getData() is
                        // read.
                        if ("1".equals(o.getFlag())) {
                            Utils.show(MessageDetailActivity.this, o.getErr());
                            return;
                        }
                        urlAddress = o.getData().getInnerContentUrl();
                        htmlContent = o.getData().getContent();
                        loadUrl();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(MessageDetailActivity.this, "网络异常");
                    }
                }, this, ""));

    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @SuppressWarnings("deprecation")
    private void loadUrl() {
        // JavaScript and DOM storage are set here, before the load below, so they apply to the
        // first page shown.
        webview.getSettings().setJavaScriptEnabled(true);

        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setFocusable(true);
        webview.setClickable(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setHapticFeedbackEnabled(true);
        webview.setFocusableInTouchMode(true);
        // Clears the cache, including disk files, before each load so the page is fetched anew.
        webview.clearCache(true);
        webview.setWebViewClient(new WebViewClient() {

            // Every link the page follows is loaded in this same WebView rather than handed to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        // A null inner URL means the content HTML is rendered directly with about:blank as base;
        // for example a response with innerContentUrl null and content "<p>x</p>" shows that
        // paragraph.
        if (urlAddress == null) {
            webview.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "utf-8", null);
        } else {
            Log.e("TAG", "路径==" + urlAddress);
            webview.loadUrl(urlAddress);
        }

    }

    private String fmtString(String string) {
        String username1 = "";
        try {
            username1 = URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e1) {
        }
        return username1;
    }

    /**
     * 将View显示成popupWindow样式
     *
     * @param view
     */
    private void newPopup(View view) { // PopupMenu类可以代替
        // The window is created once, one third of the screen width wide (e.g. 360 px on a 1080 px
        // display), and reused afterwards.
        if (popupWindow == null) {
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            popupWindow = new PopupWindow(popview, width / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        popupWindow.setContentView(popview);
        //设置点击外部能够使popupWindow 消失
        popupWindow.setOutsideTouchable(true);
        //设置焦点在弹窗上
        popupWindow.setFocusable(true);
        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
        //设置添加屏幕的背景透明度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is open; the dismiss
        // listener restores 1.0.
        params.alpha = 0.7f;
        getWindow().setAttributes(params); // 需要设置Activity的windowmanager的 setAttr
        //下面的view是弹窗的锚点view组件
        popupWindow.showAsDropDown(view, 0, 0);
        // The dismiss listener is set again on each show, replacing the previous one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //透明度重新设置的监听
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                popupWindow.dismiss();

            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//点击外部就消失
                // Touches outside the popup dismiss it and are consumed; all other touches pass
                // through to the popup content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.font_ll:
                // popupWindow is non-null here because font_ll lives in popview, which is only on
                // screen after newPopup created the window.
                popupWindow.dismiss();
                // Each click alternates the text size, e.g. the first click sets LARGER and the
                // second sets NORMAL.
                if (!fountflag) {
                    fountflag = true;
                    webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                } else {
                    fountflag = false;
                    webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                }
                break;

            case R.id.share_ll:
            // Both the popup item and the header button share with the intent extras newtitle,
            // imgurl (made into a full URL by HttpUrlUtil), subtitle and url; a missing or empty
            // subtitle falls back to a fixed greeting.
            case R.id.share_btn:
                Log.e("TAG", "分享url=" + getIntent().getStringExtra("url"));
                String url = HttpUrlUtil.getHttpUrl(getIntent().getStringExtra("imgurl"));
                UmengShare.openShareAction(MessageDetailActivity.this,

                        getIntent().getStringExtra("newtitle"),
                        url,
                        (getIntent().getStringExtra("subtitle") != null && !"".equals(getIntent().getStringExtra("subtitle"))) ? getIntent().getStringExtra("subtitle") : "家庭医护，祝您安康幸福",
                        getIntent().getStringExtra("url")
                );

                break;
        }
    }
}
