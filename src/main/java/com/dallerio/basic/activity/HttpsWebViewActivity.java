/*
 * Shows a web page whose address comes from the "urlAddress" intent extra, keeps the header title
 * in step with the page, and handles back navigation against its own list of visited URLs.
 * onCreate wires the header views, the progress bar, and a WebChromeClient that supplies native
 * alert and confirm dialogs. It then registers a JavaScript bridge chosen by SDK level under the
 * name "android" and calls loadUrl, which installs MyWebViewClient, the "h5api" bridge and the
 * download listener. urlList is filled by the title callback and by shouldOverrideUrlLoading, and
 * is popped by both back paths. A GET_LOCATION message starts a one-shot AMap location request,
 * and the result is written into static fields of the same bridge class that was registered.
 */
package com.dallerio.basic.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dallerio.basic.bean.CommConfigLocation;
import com.dallerio.basic.js.InJavascript412;
import com.dallerio.basic.js.InJavascript420;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.NetworkUtils;
import com.dallerio.util.Utils;
import com.dallerio.util.db.SqLitDBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The page can reach two Java objects: the versioned bridge named "android" and the inner h5api
 * object named "h5api".
 */
@SuppressLint("JavascriptInterface")

public class HttpsWebViewActivity extends ActivitySupport implements AMapLocationListener,
        Handler.Callback {
    /**
     * Visited URLs in navigation order. The first page title seeds it with urlAddress,
     * shouldOverrideUrlLoading appends each link, and each back step removes the last entry. A
     * back step stays inside the page only while the list holds more than one entry.
     */
    private List<String> urlList = new ArrayList<>();

    /**
     * Used only as a message code that handleMessage compares with msg.what.
     */
    private static final int GET_LOCATION = R.attr.border_thickness;
    /**
     * Request code that onActivityResult matches to handle the login result.
     */
    private static final int LOGIN_REQUEST = R.id.cjjb_rl;

    private ImageButton backImg;

    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Latitude and longitude from the last successful AMap fix, copied into the bridge's static
     * fields.
     */
    private double lat, lung;
    /**
     * Built with this activity as its Callback, so its messages reach handleMessage on the main
     * thread. It is passed to the bridge through setWebViewHandler.
     */
    private Handler handler;
    private SharedPreferences share;
    private ProgressBar progressBar;
    /**
     * Last known page title. The popup menu uses it to pick which record page to load.
     */
    private String titleStr;
    private String functionStr;
    /**
     * Starts as the intent extra. The popup menu replaces it before it calls loadUrl again.
     */
    private String urlAddress;
    private TextView titleTv;
    private TextView function_textview;
    private WebView webview;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.https_webview);
        handler = new Handler(this);
        webview = (WebView) findViewById(R.id.webView);
        titleTv = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        // Installed before anything sets the header text, so every later title change can switch
        // the right-hand label.
        textWatch();
        titleStr = (String) titleTv.getText();
        urlAddress = getIntent().getStringExtra("urlAddress");

        function_textview = (TextView) findViewById(R.id.function_textview);
        // Covers a title already present in the layout, which the TextWatcher never sees because
        // it was attached after the text was set.
        if (titleStr != null && (titleStr.equals("血压自我维护") || titleStr.equals("血糖自我维护") || titleStr.equals("身高体重维护"))) {
            function_textview.setText("更多");
        }
        function_textview.setTextColor(getResources().getColor(R.color.bg_color_00a8ff));
        // The right-hand label has two jobs: when it reads "更多" it opens the add/delete popup, and
        // with any other text a tap closes the activity.
        function_textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                functionStr = (String) function_textview.getText();
                if (functionStr.equals("更多")) {
                    morePopuWin(v);
                } else {
                    finish();
                }
            }
        });
        backImg = (ImageButton) findViewById(R.id.backImg);
        // Uses the same rule as onKeyDown. It goes back inside the WebView only when urlList has
        // more than one entry, the WebView has history, and the current URL does not end in "/#/"
        // or "/#/login". Otherwise the activity closes. For example, with [start, a, b] one tap
        // calls goBack and leaves [start, a].
        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("TAG", "当前路径list大小==" + urlList.size());
                if (urlList.size() > 1) {
                    if (webview.canGoBack() && !webview.getUrl().endsWith("/#/") && !webview.getUrl().endsWith("/#/login")) {
                        webview.goBack();
                        urlList.remove(urlList.size() - 1);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // A horizontal ClipDrawable with LEFT gravity shows a band of the bg_color_ededed colour
        // that grows from the left as the progress level rises.
        Drawable drawable = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.bg_color_ededed)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(drawable);

        webview.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 percent. A later load reports lower values, so the bar
                // is made visible again before its progress is set.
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
                titleTv.setText(title);
                // A page titled "网页无法打开" is replaced with about:blank, and the user sees a retry
                // toast.
                if ("网页无法打开".equals(title)) {
                    view.loadUrl("about:blank");
                    Utils.show(HttpsWebViewActivity.this, "服务异常，请稍后重试");
                }
                titleStr = title;
                // The first loadUrl does not pass through shouldOverrideUrlLoading, so the
                // starting address is recorded here, once, when the list is still empty.
                if (urlList.size() == 0) {
                    urlList.add(urlAddress);
                }
                if (title != null && (title.equals("血压自我维护") || title.equals("血糖自我维护") || title.equals("身高体重维护"))) {
                    function_textview.setText("更多");
                }
                // When the intent carries any "flag" extra, the header always shows "医院地图" instead
                // of the page title. onPageFinished repeats this check because it also rewrites
                // the header.
                if(HttpsWebViewActivity.this.getIntent().getStringExtra("flag")!=null){
                    titleTv.setText("医院地图");
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true hands the alert to this dialog. The dialog cannot be cancelled,
                // so result.confirm() is the only way out, and the page's alert() call stays
                // blocked until the user taps OK.
                AlertDialog.Builder b2 = new AlertDialog.Builder(HttpsWebViewActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b2.setCancelable(false);
                b2.create();
                b2.show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK makes the page's confirm() return true through result.confirm(), and Cancel
                // makes it return false through result.cancel(). Because the dialog cannot be
                // cancelled, exactly one of the two is always called.
                AlertDialog.Builder b = new AlertDialog.Builder(HttpsWebViewActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                b.setCancelable(false);
                b.create();
                b.show();

                return true;

            }

            // Forwards page console output to the log with its source line and script.
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.e("HttpsWebViewActivity", message + " -- From line " + lineNumber + " of " + sourceID);
            }
        });
        // JavaScript is switched on before the bridge is added and before the first load.
        webview.getSettings().setJavaScriptEnabled(true);
        String version = android.os.Build.VERSION.RELEASE;
        Log.e("android版本", version);
        // Integer.compare gives a negative, zero or positive result. SDK 16, which is JELLY_BEAN,
        // gives 0 and selects InJavascript412, while SDK 19 gives a positive value and selects
        // InJavascript420. onLocationChanged repeats the same test, so location data lands in the
        // class that is actually registered.
        int versionflag = Integer.compare(android.os.Build.VERSION.SDK_INT, android.os.Build.VERSION_CODES.JELLY_BEAN);
        if (versionflag <= 0) {
            InJavascript412 inJavascript = new InJavascript412(HttpsWebViewActivity.this, titleTv, backImg, webview, function_textview);
            inJavascript.setWebViewHandler(handler);
            webview.addJavascriptInterface(inJavascript, "android");
        } else if (versionflag > 0) {
            InJavascript420 inJavascript = new InJavascript420(HttpsWebViewActivity.this, titleTv, backImg, webview, function_textview);
            inJavascript.setWebViewHandler(handler);
            webview.addJavascriptInterface(inJavascript, "android");
        }
        loadUrl();
    }

    /**
     * Only afterTextChanged acts. Whenever the header changes to one of the three self-maintenance
     * titles, the label becomes "更多", and nothing in this method sets it back.
     */
    private void textWatch() {
        titleTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && (editable.toString().equals("血压自我维护") || editable.toString().equals("血糖自我维护") || editable.toString().equals("身高体重维护"))) {
                    function_textview.setText("更多");
                }
            }
        });
    }

    /**
     * Runs once from onCreate and again each time a popup entry is chosen. Each call installs a
     * new MyWebViewClient, re-registers "h5api" under the same name, and loads the current
     * urlAddress.
     */
    private void loadUrl() {
        webview.setWebViewClient(new MyWebViewClient());
        Log.e("urlAddress", urlAddress);
        // Wide viewport and overview mode together scale the page to the screen width, and
        // SINGLE_COLUMN lays content out in one column.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.loadUrl(urlAddress);
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webview.setFocusable(true);
        webview.setClickable(true);
        webview.setHapticFeedbackEnabled(true);
        webview.setFocusableInTouchMode(true);
        // Lets page script call h5api.closeHtml() to close this activity.
        webview.addJavascriptInterface(new h5api(), "h5api");
        webview.getSettings().setGeolocationEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Downloads are not handled inside the WebView but passed to MyWebViewDownloadListener.
        webview.setDownloadListener(new MyWebViewDownloadListener());
    }

    private void morePopuWin(View v) {

        View popupView = LayoutInflater.from(this).inflate(R.layout.health_record_more_popupwindow, null);
        RadioGroup radios = (RadioGroup) popupView.findViewById(R.id.healthRecordMoreRadioGroup);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // The popup is one third of the display width, so a 1080-pixel screen gives 360 pixels.
        // The last argument makes it focusable, and the non-null background together with outside
        // touch lets a tap outside dismiss it.
        final PopupWindow orderPopupwindow = new PopupWindow(popupView, width / 3,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        orderPopupwindow.setOutsideTouchable(true);
        orderPopupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        orderPopupwindow.showAsDropDown(v);

        // Any choice first closes the popup. The "add" radio leads to the zengJia page and
        // "delete" to the shanChu page, for the record type named by titleStr. When titleStr
        // matches none of the three titles, nothing loads.
        radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                orderPopupwindow.dismiss();
                if (checkedId == com.baidu.ocr.ui.R.id.add) {
                    if (titleStr != null && titleStr.equals("血压自我维护")) {
                        // The address is built from Constant.AREA_API_SERVER_ROOT plus a path for
                        // each record type, with deviceType=android in the query.
                        urlAddress = Constant.AREA_API_SERVER_ROOT + "/jianKangDangAn/xueYaZiWoWeiHu/zengJia.html?&deviceType=android";
                        loadUrl();
                    } else if (titleStr != null && titleStr.equals("血糖自我维护")) {
                        urlAddress = Constant.AREA_API_SERVER_ROOT + "/jianKangDangAn/xueTangZiWoWeiHu/zengJia.html?&deviceType=android";
                        loadUrl();
                    } else if (titleStr != null && titleStr.equals("身高体重维护")) {
                        urlAddress = Constant.AREA_API_SERVER_ROOT + "/jianKangDangAn/shenGaoTiZhongWeiHu/zengJia.html?&deviceType=android";
                        loadUrl();
                    }
                } else if (checkedId == R.id.delete) {
                    if (titleStr != null && titleStr.equals("血压自我维护")) {
                        urlAddress = Constant.AREA_API_SERVER_ROOT + "/jianKangDangAn/xueYaZiWoWeiHu/shanChu.html?&deviceType=android";
                        loadUrl();
                    } else if (titleStr != null && titleStr.equals("血糖自我维护")) {
                        urlAddress = Constant.AREA_API_SERVER_ROOT + "/jianKangDangAn/xueTangZiWoWeiHu/shanChu.html?&deviceType=android";
                        loadUrl();
                    } else if (titleStr != null && titleStr.equals("身高体重维护")) {
                        urlAddress = Constant.AREA_API_SERVER_ROOT + "/jianKangDangAn/shenGaoTiZhongWeiHu/shanChu.html?&deviceType=android";
                        loadUrl();
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back are left to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back follows the same rule as the header back button, and false is returned once goBack
        // or finish has already run.
        if (urlList.size() > 1) {
            if (webview.canGoBack() && !webview.getUrl().endsWith("/#/") && !webview.getUrl().endsWith("/#/login")) {
                webview.goBack();
                urlList.remove(urlList.size() - 1);
            } else {
                finish();
            }
        } else {
            finish();
        }
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An AMap error code of 0 counts as success. The city name is looked up in SQLite, and
        // when no row is found, cityId and levelFlag become empty strings. locationFlag is set to
        // true only on success.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            lat = location.getLatitude();
            //获取经度
            lung = location.getLongitude();
            String cityName = location.getCity();
            CommConfigLocation commConfigLocation = SqLitDBUtil.getLocation(cityName, this);
            String version = android.os.Build.VERSION.RELEASE;
            int versionflag = Integer.compare(android.os.Build.VERSION.SDK_INT, android.os.Build.VERSION_CODES.JELLY_BEAN);
            if (versionflag <= 0) {
                InJavascript412.lat = lat;
                InJavascript412.lung = lung;
                InJavascript412.locationFlag = true;
                InJavascript412.cityId = commConfigLocation == null ? "" : commConfigLocation.getItemCode();
                InJavascript412.levelFlag = commConfigLocation == null ? "" : commConfigLocation.getLevelFlag();
                InJavascript412.cityName = cityName;
            } else if (versionflag > 0) {
                InJavascript420.lat = lat;
                InJavascript420.lung = lung;
                InJavascript420.locationFlag = true;
                InJavascript420.cityId = commConfigLocation == null ? "" : commConfigLocation.getItemCode();
                InJavascript420.levelFlag = commConfigLocation == null ? "" : commConfigLocation.getLevelFlag();
                InJavascript420.cityName = cityName;
            }
        } else {
            // On failure, only the error message is stored on the bridge class. A null location
            // changes nothing.
            if (location != null) {
                String version = android.os.Build.VERSION.RELEASE;
                int versionflag = Integer.compare(android.os.Build.VERSION.SDK_INT, android.os.Build.VERSION_CODES.JELLY_BEAN);
                if (versionflag <= 0) {
                    InJavascript412.err = location.getAMapException().getErrorMessage();
                } else if (versionflag > 0) {
                    InJavascript420.err = location.getAMapException().getErrorMessage();
                }

            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    private void init() {
        // Requests location from the "lbs" provider with GPS turned off. Per the comment, an
        // interval of -1 asks for one fix, which arrives in onLocationChanged(AMapLocation). Each
        // GET_LOCATION message starts a new request.
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // 其中如果间隔时间为-1，则定位只定一次
        mLocationManagerProxy.requestLocationData("lbs",
                -1, 10, this);
        mLocationManagerProxy.setGpsEnable(false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == GET_LOCATION) {
            init();
        }
        // Returning false lets the Handler carry on with its own message handling as well.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOGIN_REQUEST:
                boolean loginFlag;
                switch (resultCode) {
                    // -1 is Activity.RESULT_OK. The login result is passed to the page's
                    // setFocusStatus (false when the extra is missing) and the page is reloaded. A
                    // null data Intent throws inside the try, and the exception is logged instead
                    // of propagating.
                    case -1:
                        try {
                            if (webview != null) {
                                data.getExtras();
                                loginFlag = data.getBooleanExtra("loginFlag", false);
                                webview.loadUrl("javascript:setFocusStatus(" + loginFlag + ")");
                                webview.reload();
                            }
                        } catch (Exception e) {
                            Log.e("绑定返回异常", "");
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page reloads every time the activity comes to the foreground, including the first
        // start just after onCreate has loaded it.
        if (webview != null) {
            webview.reload();
        }
        // networkSetting is an inherited field. When the device is offline the banner is shown and
        // a tap opens the system settings; otherwise it is hidden.
        networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
        if (!NetworkUtils.isConnected(this)) {
            networkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            networkSetting.setVisibility(View.VISIBLE);
        } else {
            networkSetting.setVisibility(View.GONE);
        }
    }

    public class h5api {
        @JavascriptInterface
        public void closeHtml() {
            finish();
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            urlList.add(url);
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return false;
            }
            return true;
        }

        /**
         * A certificate error cancels the load, so that page is never shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时取消加载
            handler.cancel();
        }

        /**
         * Falls through to the default behaviour and has no effect on urlList or the header.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * Falls through to the default behaviour, so load errors show the WebView's own content.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // When a page finishes, the header is set from its document title and titleStr is
            // updated, so the popup acts on the current page.
            String title = view.getTitle();
            if (titleTv != null) {
                titleTv.setText(title);
                titleStr = title;
            }
            if(HttpsWebViewActivity.this.getIntent().getStringExtra("flag")!=null){
                titleTv.setText("医院地图");
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // False leaves every key event to the WebView.
            return false;
        }
    }


    /**
     * webview中下载的过程是调用手机自己的浏览器进行下载
     */
    class MyWebViewDownloadListener implements DownloadListener {

        /**
         * Only the URL is used. It is opened with ACTION_VIEW so the system can choose an app to
         * handle the download, and the user agent, MIME type and length are ignored.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(intent);
        }
    }
}
