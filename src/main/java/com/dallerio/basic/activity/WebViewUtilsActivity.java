/*
 * Shows either a remote page or an HTML string in a WebView, with a title bar, a load progress bar
 * and a drop-down menu for text size and sharing. The intent supplies "title", "url",
 * "htmlContent" and "flag", and for sharing "newtitle", "subtitle" and "imgurl". onCreate inflates
 * the menu view first, initView wires the WebView and menu items, and loadUrl picks the source.
 * HTML content goes through getNewContent to fit images to the width, while a URL loads directly.
 * The WebView is paused, resumed and destroyed with the activity.
 */
package com.dallerio.basic.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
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

import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.NetworkUtils;
import com.dallerio.util.HttpUrlUtil;
import com.dallerio.util.sharesdktools.UmengShare;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewUtilsActivity extends ActivitySupport implements View.OnClickListener{
    private WebView webview;
    private String urlAddress,htmlContent;
    private TextView title,function_textview;
    private ImageView backimg;
    private ProgressBar progressBar;
    private List<String> titles = new ArrayList<String>();
    private PopupWindow popupWindow;
    private View popview;
    private LinearLayout shoucangll;
    private LinearLayout tuijianll;
    private ImageView share_btn;
    private ImageView MenuItem01_Image;
    private boolean isback = false;
    private boolean shoucangflag = false;
    /**
     * True while page text is enlarged; flipped by the font menu item.
     */
    private boolean fountflag = false;
    private LinearLayout font_ll;
    private LinearLayout share_ll;
    /**
     * Shared handler for the title-bar controls. Back finishes the screen. The function control
     * returns to main when its label is "关闭" (set when the intent flag is "other"), and otherwise
     * opens the menu below itself.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.backImg) {
                finish();
            } else if (id == R.id.function_textview) {
                if (function_textview.getText() != null && "关闭".equals(function_textview.getText().toString())) {
                    systemApplcation.backToMain();
                } else {
                    newPopup(v);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewutilsactivity);
        // Inflated before initView because initView looks up the menu items inside popview; with
        // the order reversed those lookups would run on null.
        popview = LayoutInflater.from(this).inflate(R.layout.operate_menu_newsinfo_lay,null);
        initView();
        initListener();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        //自定义进度条
        ClipDrawable d = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.bg_color_ededed)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(d);
        loadUrl();
    }

    @Override
    protected void onPause() {
        webview.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one, so it is paired with resumeTimers in onResume.
        webview.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webview.onResume();
        webview.resumeTimers();
        super.onResume();

        // Checked again on every resume so the offline banner disappears once the user reconnects
        // through system settings.
        networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
        if (!NetworkUtils.isConnected(this)) {
            networkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // The WebView is released here and must not be used afterwards.
        webview.destroy();
    }

    private void initView() {
        function_textview = (TextView) findViewById(R.id.function_textview);
        backimg = (ImageView) findViewById(R.id.backImg);
        title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        // "other" turns the function control into a text close button that returns to main; any
        // other value gives it the menu icon, which opens the popup.
        if (getIntent().getStringExtra("flag") != null && "other".equals(getIntent().getStringExtra("flag"))) {
            function_textview.setText("关闭");
        } else {
            function_textview.setBackgroundResource(R.mipmap.operatemenu_list_white);
        }

        title.setText(getIntent().getStringExtra("title"));
        webview = (WebView) findViewById(R.id.webview);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        shoucangll = (LinearLayout) popview.findViewById(R.id.MenuItem01);
        tuijianll = (LinearLayout) popview.findViewById(R.id.MenuItem04);
        MenuItem01_Image = (ImageView) popview.findViewById(R.id.MenuItem01_Image);
        font_ll = (LinearLayout) popview.findViewById(R.id.font_ll);
        share_ll = (LinearLayout) popview.findViewById(R.id.share_ll);
        share_btn = (ImageView) findViewById(R.id.share_btn);
        // The share button is hidden but still gets a listener; sharing is reached through the
        // menu's share item, which shares its branch in onClick.
        share_btn.setVisibility(View.GONE);
        tuijianll.setOnClickListener(this);
        font_ll.setOnClickListener(this);
        share_ll.setOnClickListener(this);
        share_btn.setOnClickListener(this);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again, so a new navigation
                // after a finished load brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // Returning true means the page's alert is handled here. result.confirm must run
                // so the waiting script continues, and a dialog that can't be cancelled makes the
                // button the only way out.
                AlertDialog.Builder b = new AlertDialog.Builder(WebViewUtilsActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                // OK maps to result.confirm, so the script gets true, and Cancel maps to
                // result.cancel, so it gets false; the dialog can't be dismissed without choosing
                // one.
                AlertDialog.Builder b = new AlertDialog.Builder(WebViewUtilsActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b.setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }

                    });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            // Writes page console output to the log with its source line and file.
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.e("HttpsWebViewActivity", message + " -- From line " + lineNumber + " of " + sourceID);
            }
        });
    }

    private void initListener() {
        backimg.setOnClickListener(listOnClickListener);
        function_textview.setOnClickListener(listOnClickListener);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadUrl() {

        webview.getSettings().setJavaScriptEnabled(true);
        urlAddress = getIntent().getStringExtra("url");
        htmlContent = getIntent().getStringExtra("htmlContent");
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setFocusable(true);
        webview.setClickable(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webview.setHapticFeedbackEnabled(true);
        webview.setFocusableInTouchMode(true);
        // clearCache(true) also clears the disk cache, so each opening fetches fresh content.
        webview.clearCache(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 载入网页
                return true;

            }
        });
        // A null url selects the HTML path. The content gets about:blank as its base URL, so
        // relative links and image paths inside it have no host to resolve against.
        if (urlAddress == null) {
            webview.loadDataWithBaseURL("about:blank", getNewContent(htmlContent), "text/html", "utf-8", null);
        } else {
            Log.e("TAG", "路径==" + urlAddress);
            webview.loadUrl(urlAddress);
        }
    }

    /**
     * 使图片自适应WebView大小
     * @param htmltext
     * @return
     */
    private String getNewContent(String htmltext){
        // Jsoup parses the fragment into a full document, each img gets width="100%" and
        // height="auto", and the whole serialised document is returned. Example: <p><img
        // src="a.png"></p> comes back as an html/head/body page containing <img src="a.png"
        // width="100%" height="auto">.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
        }

        Log.d("VACK", doc.toString());
        return doc.toString();

    }

    /**
     * URL-encodes the string as UTF-8, so "a b" becomes "a+b"; if the encoding throws, the empty
     * string is returned.
     */
    private String fmtString(String str) {
        String reStr = "";
        try {
            reStr = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return reStr;
    }

    private void newPopup(View v) {
        // The popup is created once and reused. Its width is a third of the display width, e.g.
        // 360 px on a 1080 px screen, and its height wraps the content.
        if (popupWindow == null){
            int width = getWindowManager().getDefaultDisplay().getWidth();
            popupWindow = new PopupWindow(popview, width / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        popupWindow.setContentView(popview);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The activity window is dimmed to 70% opacity while the menu is shown; the dismiss
        // listener below restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.showAsDropDown(v, 0,0);
        // The dismiss and touch listeners are set again on every show, each replacing the previous
        // one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup dismisses it and is consumed; other touches reach the
                // popup content as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {//点击外部时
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
                popupWindow.dismiss();
                // Each press closes the menu, then switches between LARGER and NORMAL text size,
                // with fountflag tracking the current state.
                if(!fountflag){
                    fountflag = true;
                    //改变网页字体大小
                    webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                }else{
                    fountflag = false;
                    webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                }

                break;
            case R.id.share_ll:
            case R.id.share_btn:
                Log.e("TAG", "分享url=" + getIntent().getStringExtra("url"));
                // The share image URL is built by HttpUrlUtil.getHttpUrl from "imgurl". The
                // description is "subtitle" when it is non-empty, otherwise a fixed slogan; the
                // title comes from "newtitle" and the link is the page "url".
                String imgurl = HttpUrlUtil.getHttpUrl(getIntent().getStringExtra("imgurl"));
                String contents;
                if(getIntent().getStringExtra("subtitle") != null && !"".equals(getIntent().getStringExtra("subtitle"))){
                    contents = getIntent().getStringExtra("subtitle") ;
                }else{
                    contents = "家庭医护，祝您安康幸福" ;
                }
                UmengShare.openShareAction(WebViewUtilsActivity.this, getIntent().getStringExtra("newtitle"), imgurl, contents, getIntent().getStringExtra("url"));
                break;
        }
    }
}
