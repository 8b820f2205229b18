package com.main.edudemo2.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.activity.DeviceTestingActivity;
import com.zalnotra.ui.activity.FinishActivityManager;
import com.zalnotra.ui.activity.HelpWebViewActivity;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.ui.activity.TKEndClassActivity;
import com.zalnotra.ui.activity.TransparentActivity;
import com.zalnotra.ui.activity.VideoViewPlayActivity;
import com.jaeger.library.StatusBarUtil;
import com.main.edudemo2.R;
import com.main.edudemo2.base.BaseActivity;
import com.main.edudemo2.util.CPResourceUtil;
import com.main.edudemo2.util.LocalData;
import com.main.edudemo2.util.UpdateManager;
import com.main.edudemo2.xdy.XdyWebActivity2;
import com.xdy.libclass.XdyClassEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.unit.Subunits;

import org.json.JSONObject;

/**
 * Registered in initView as both the join callback and the meeting notifier of RoomClient.
 * Implementing AutoSize's CancelAdapt marks this activity as one that AutoSize leaves unadapted.
 */
public class OtherActivity extends BaseActivity implements JoinmeetingCallBack, MeetingNotify, CancelAdapt {

    private WebView webView;
    private View mErrorView;
    /**
     * Current page address. It starts as the Intent extra, is replaced on each ordinary navigation
     * in myShouldOverrideUrlLoading, and is set to LocalData.getIns().Url before playback and some
     * room joins. openClassroom reloads whatever it holds three seconds later.
     */
    private String Url = "";
    /**
     * Time of the first back press seen by exit(). A second press within 2000 ms of it finishes
     * the task.
     */
    private long exitTime = 0;
    /**
     * True while onKeyDown is moving through history, so onProgressChanged does not show the
     * progress indicator. The first load that reaches 100 clears it.
     */
    private boolean isBack = false;
    /**
     * Stays 0 until the first load reaches 100 percent; then it flips to 1 and calls
     * jumpClassroom. Later loads skip that call, while onResume still calls jumpClassroom each
     * time.
     */
    private int once = 0; // 标记回到APP、onResume调起课堂
    /**
     * Static reference to the live activity, set in initContentView and cast to Activity for the
     * room and update APIs. onDestroy nulls it only when it still points to the instance being
     * destroyed, so an older instance cannot clear a newer one.
     */
    public static Context this_Content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // For one application package, tablets that are not in portrait first request landscape.
        // The request that follows then replaces it with UNSPECIFIED, so the final request on such
        // tablets is UNSPECIFIED.
        if ("com.lxj.online".equals(this.getApplication().getPackageName())) {
            if (isTabletDevice(this)) {
                //平板：非竖屏时先设为横屏
                if (!isScreenOriatationPortrait(this)) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                //交由系统决定方向
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        // Two other application packages lock this screen to landscape.
        if ("com.cram.online".equals(this.getApplication().getPackageName()) || "com.campustopedu.online".equals(this.getApplication().getPackageName())) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);
        // Switches AutoSize to millimetre subunits with dp and sp adaptation off. Both logout
        // paths switch dp and sp back on and set the subunits to NONE. The chained calls that
        // follow exclude the listed activities from adaptation.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false).setSupportSubunits(Subunits.MM);
        // 取消下面的模块适配
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(DeviceTestingActivity.class)
                .addCancelAdaptOfActivity(LargeClassRoomActivity.class)
                .addCancelAdaptOfActivity(OneToOneActivity.class)
                .addCancelAdaptOfActivity(HelpWebViewActivity.class)
                .addCancelAdaptOfActivity(TKEndClassActivity.class)
                .addCancelAdaptOfActivity(TransparentActivity.class)
                .addCancelAdaptOfActivity(FinishActivityManager.class)
                .addCancelAdaptOfActivity(VideoViewPlayActivity.class)
        ;
    }
    /**
     * 是否为平板
     */
    private boolean isTabletDevice(Context context) {
        // Masks out the screen-size bits of screenLayout. Because the size constants rise from
        // SMALL to XLARGE, both LARGE and XLARGE screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void initContentView() {
        // Repeats most of the exclusions made in onCreate and adds LivePlayBackActivity and
        // OneToManyActivity, which onCreate does not register.
        setContentView(R.layout.otner_activity_web);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(DeviceTestingActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(LargeClassRoomActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(LivePlayBackActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(OneToManyActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(OneToOneActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(VideoViewPlayActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(HelpWebViewActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(TKEndClassActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(TransparentActivity.class);

        // Makes the status bar translucent, so content can slide under it. getLocation later makes
        // up for that overlap.
        initStatusBar();

        webView = findViewById(R.id.webView1);
        linearLayout = findViewById(R.id.top);
        mErrorView = findViewById(R.id.h5_error2);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double-tap detection on the error page. Each click shifts the previous time into
                // mLastTime. Two clicks less than 300 ms apart, for example at 1000 and 1200 ms,
                // reset both times and send message 2, which makes handler reload the WebView. A
                // single click only records its time.
                OtherActivity.this.mLastTime = OtherActivity.this.mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - OtherActivity.this.mLastTime < 300) {
                    OtherActivity.this.mCurTime = 0;
                    OtherActivity.this.mLastTime = 0;
                    handler.sendEmptyMessage(2);
                }
            }
        });
        this_Content = this;

        //解决H5页面长按问题
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so the WebView's own handling
                // still runs.
                return false;
            }
        });
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension resource by name. The result stays 0 when the identifier
        // is not found.
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    LinearLayout linearLayout;
    /**
     * Reads the WebView's position on screen. When its top lies above the bottom of the status
     * bar, the top LinearLayout grows by the overlap: with a 72 px bar and y = 0 its height
     * becomes 72. When y is already at or below the bar, the layout is left as it is. The raw
     * location is returned either way.
     */
    public int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int satuBarHeight = getStatusBarHeight();
        if (y < satuBarHeight) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.height = satuBarHeight - y;
            linearLayout.setLayoutParams(layoutParams);
        }
        return location;
    }

    public void initStatusBar() {
        StatusBarUtil.setTranslucent(this, 200);
    }

    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the page's multi-file chooser callback from onShowFileChooser until onActivityResult
     * delivers a result and clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code for the content chooser started in openImageChooserActivity and matched in
     * onActivityResult.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    public static final int REQUEST_SELECT_FILE = 100;

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    public void initView(Bundle savedInstanceState) {

        // The value stored under the lowercase "url" key of the extras replaces the one read
        // first, so that value is what gets loaded. getExtras() must be non-null here.
        Url = getIntent().getStringExtra("Url");
        Url = getIntent().getExtras().getString("url");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers this activity for both room interfaces. onDestroy registers nulls again.
        RoomClient.getInstance().regiestInterface(this, this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);//  不支持多窗口
        webSettings.setAllowContentAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // The application cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and kept in the
        // app's cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setAllowFileAccess(true); // 允许WebView使用File协议
        // File URLs may load, but scripts on file pages cannot read other files or reach other
        // origins. The removeJavascriptInterface calls drop those three named bridges if they are
        // present.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom for the same two packages that are locked to landscape, with no on-screen
        // zoom buttons.
        if ("com.cram.online".equals(this.getApplication().getPackageName()) || "com.campustopedu.online".equals(this.getApplication().getPackageName())) {
            webSettings.setSupportZoom(true); // 设置是否支持缩放
            webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件
            webSettings.setDisplayZoomControls(false); // 设置是否显示默认的缩放按钮
            webSettings.setUseWideViewPort(true); // 设置是否为扩大视图的模式
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load HTTP subresources. This setting exists only from API 21 on.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // These two headers go with the first load. The same pair is rebuilt for later loads in
        // myShouldOverrideUrlLoading and in the delayed reload in openClassroom.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("appfrom", "android");
        headers.put("device", Build.MODEL);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Tries to seed localStorage on every resource load. saveLocalStorage returns at
                // once unless the package and the page host match.
                saveLocalStorage(view, "manager", LocalData.getIns());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // Every way out of this dialog, whether OK, cancel or the back key on key-up,
                // calls handler.cancel(), so a page with a certificate error is never loaded.
                AlertDialog.Builder builder = new AlertDialog.Builder(OtherActivity.this);
                String message = OtherActivity.this.getResources().getString(R.string.ssl_fail);

                builder.setMessage(message);
                builder.setPositiveButton(OtherActivity.this.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton(OtherActivity.this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Seeds storage before the page's own scripts run and resets isNotError. A
                // main-frame error then sets it to false, and onProgressChanged hides the error
                // view only while it is still true.
                saveLocalStorage(view, "manager", LocalData.getIns());
                super.onPageStarted(view, url, favicon);
                isNotError = true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webview, request, error);
                isNotError = false;
                // isForMainFrame needs API 21 or later. Failed images or scripts therefore leave
                // the page visible; only a failed main document swaps in the error view.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (request.isForMainFrame()) {
                        // 仅主框架加载出错时显示错误页面
                        mErrorView.setVisibility(View.VISIBLE);
                        webview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The same script is also injected on each progress update, so links that appear
                // during the load are rewritten too. Each run appends one more style element to
                // the head.
                super.onPageFinished(view, url);
                // 将 _blank 链接改为当前页打开，并禁止长按选择文字
                view.loadUrl("javascript:var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');}}}var android_js_parent = document.getElementsByTagName('head').item(0);if(android_js_parent){  var android_js_style = document.createElement('style');  android_js_style.type = 'text/css';  android_js_style.innerHTML = ('html {-webkit-user-select: none;-webkit-touch-callout: none; }');  android_js_parent.appendChild(android_js_style);}");
                // For one application package, a finished load whose URL ends in login or logout
                // runs the same reset as myShouldOverrideUrlLoading. A URL such as
                // "/account/logout/" matches only through the trailing-slash tests.
                if ("com.campustopedu.online".equals(OtherActivity.this.getApplication().getPackageName())) {

                    if (url.endsWith("logout") || url.endsWith("login")
                            || url.endsWith("/logout") || url.endsWith("/login")
                            || url.endsWith("/logout/") || url.endsWith("/login/")) {
                        removeAllCookie();
                        LocalData.clearUserInfo(CPResourceUtil.getApplication()); // 清除本地保存信息
                        //退出登录，恢复适配设置
                        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(true).setSupportSP(true).setSupportSubunits(Subunits.NONE);
                        // NEW_TASK together with CLEAR_TASK starts LocalData.cls as the root of a
                        // fresh task, so the back stack that contained this page is discarded.
                        Intent intent = new Intent(this_Content, LocalData.cls).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
                // Seeds storage again once the page has finished, in case the earlier attempts ran
                // before the page host matched.
                OtherActivity.this.saveLocalStorage(webView, "manager", LocalData.getIns());
            }

            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The helper returns true for every URL except the two schemes it tests first.
                // Only those reach the explicit load below, which returns true so the WebView does
                // not load the page a second time.
                if (OtherActivity.this.myShouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (OtherActivity.this.myShouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                // The pre-API 24 path hands the two helper-declined schemes to the default
                // behaviour instead of loading them itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved here: the URL is handed to whichever app answers
                // ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.d("MyApplication", message + " -- From line " + lineNumber + " of " + sourceID);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true commits this activity to calling filePathCallback later.
                // onActivityResult does so, delivering null on cancel so that the page's chooser
                // is released.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Builds a WebView for the popup, routes its navigations through the helper, and
                // passes it back through the WebViewTransport carried in resultMsg.obj.
                // sendToTarget completes the hand-off.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {

                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        if (OtherActivity.this.myShouldOverrideUrlLoading(view, request.getUrl().toString())) {
                            return true;
                        }
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }


                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The field webView is passed here instead of the popup's view, so
                        // ordinary links clicked in the popup load in the main page. This variant
                        // returns true in both branches.
                        if (OtherActivity.this.myShouldOverrideUrlLoading(webView, url)) {
                            return true;
                        }
                        return true;
                    }


                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A load that reaches 100 hides progress, resets errorNum and shows the WebView
                // unless an error was recorded, lets network images load again, and clears isBack.
                // On the very first full load it also calls jumpClassroom.
                if (newProgress == 100) {
                    hideProgress();
                    if (isNotError) {
                        errorNum = 0;
                        mErrorView.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                    webSettings.setBlockNetworkImage(false);
                    isBack = false;
                    if (once == 0) {
                        once = 1;
                        jumpClassroom();
                    }
                } else {
                    // Below 100, network images are blocked so that text appears first. The
                    // progress indicator shows only when the load was not started by back
                    // navigation.
                    if (!isBack) {
                        showProgress();
                    }
                    webSettings.setBlockNetworkImage(true);
                }
                // 将 _blank 链接改为当前页打开，并禁止长按选择文字
                view.loadUrl("javascript:var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank') {link.setAttribute('target','_self');}}}var android_js_parent = document.getElementsByTagName('head').item(0);if(android_js_parent){  var android_js_style = document.createElement('style');  android_js_style.type = 'text/css';  android_js_style.innerHTML = ('html {-webkit-user-select: none;-webkit-touch-callout: none; }');  android_js_parent.appendChild(android_js_style);}");
                super.onProgressChanged(webView, newProgress);
            }
        });
        OtherActivity.this.saveLocalStorage(webView, "manager", LocalData.getIns());
        webView.loadUrl(Url, headers);
    }
	//拦截特殊链接：视频、电话、课堂、回放、登录/退出
    private boolean myShouldOverrideUrlLoading(WebView view, String url) {
        // Returns false only for the two schemes tested first, which leaves them to the WebView.
        // Every other URL is handled or loaded here and returns true. The branches are tested in
        // order, so a URL that carries both a classroom marker and a playback parameter opens the
        // classroom.
        if (url.startsWith("youku://") || url.startsWith("tuodou://")) {
            return false;
        } else if (url.endsWith(".mp4")) {
            // The .mp4 test looks at the very end of the full URL, so "a.mp4?x=1" does not match
            // and falls through to the later branches.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            return true;
        } else {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("appfrom", "android");
            headers.put("device", Build.MODEL);
            // An empty URL fails both earlier tests and is swallowed here by returning true.
            if (TextUtils.isEmpty(url)) {
                return true;
            }

            // Dial links are passed to the system, which picks an app for tel: URIs.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // 课堂链接
            if (url.contains("pclive.xuedianyun.com/pcRelease")
                || url.contains("pclive.xuedianyun.com/pcBase")
                || url.contains("WebAPI/entry/")
                || url.contains("zoom.us")) {
                // Any of the four classroom markers is handled by openClassroom, which also
                // schedules a reload of Url.
                openClassroom(url);
                return true;
            } else if (url.contains("playback_classroom_type=1") || url.contains("playback_classroom_type=3")) {
                // 回放链接
                openPlayback(url);
                // Playback links of type 1 or 3 are handled by openPlayback. Other playback types
                // fall through to the later branches.
                return true;
            } else if (url.startsWith("enterroom://")) {
                // The clicked URL's own parameters are ignored; the query of the stored LocalData
                // URL is parsed instead. Without a "?", indexOf gives -1, so the whole URL is
                // parsed. A pair without "=" maps to "" and a repeated key keeps its last value.
                // When "path" is present, joinPlayBackRoom gets the raw query string p; otherwise
                // port 443 is added and the map goes to openTky.
                Url = LocalData.getIns().Url;
                String UrlNew = LocalData.getIns().Url;
                String p = UrlNew.substring(UrlNew.indexOf("?") + 1);
                String[] params = p.split("&");
                Map<String, Object> map = new HashMap<>();
                for (String param : params) {
                    String[] kv = param.split("=");
                    map.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                if (map.containsKey("path")) {
                    map.put("path", "http://" + map.get("path"));
                    RoomClient.getInstance().joinPlayBackRoom((Activity) this_Content, p);
                } else {
                    map.put("port", 443);
                    openTky(map);
                }
                return true;
            } else if (url.endsWith("logout") || url.endsWith("login")
                || url.endsWith("/logout") || url.endsWith("/login")
                || url.endsWith("/logout/") || url.endsWith("/login/")) {
                // The same logout reset that onPageFinished applies, except that here it runs for
                // every application package. endsWith("logout") already covers the "/logout" form,
                // while "/logout/" needs its own test.
                removeAllCookie();
                LocalData.clearUserInfo(CPResourceUtil.getApplication()); // 清除本地保存信息
                //退出登录，恢复适配设置
                AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(true).setSupportSP(true).setSupportSubunits(Subunits.NONE);
                Intent intent = new Intent(this_Content, LocalData.cls).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return true;
            } else {
                // Ordinary links are loaded here with the app headers. Recording them in Url makes
                // the delayed reload after a classroom join come back to this page.
                Url = url;
                view.loadUrl(url, headers);
                return true;
            }
        }
    }

    public void jumpClassroom() {
        // Consumes a pending classroom address from the "AppConfig" preferences. The key is
        // removed before anything is opened, so each stored value is acted on at most once; a
        // value without a classroom marker is dropped without being opened.
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        final String classroom_url = sharedPrefs.getString("classroom_url", "");
        if (classroom_url.length() > 0) {
            editor.remove("classroom_url").apply();

            if (classroom_url.contains("pclive.xuedianyun.com/pcRelease") || classroom_url.contains("pclive.xuedianyun.com/pcBase") || classroom_url.contains("WebAPI/entry/") || classroom_url.contains("zoom.us")) {
                // A single 50 ms tick with no work in onTick defers openClassroom until after the
                // current lifecycle or progress callback has returned.
                new CountDownTimer(50, 50) {
                    @Override
                    public void onFinish() {
                        openClassroom(classroom_url);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }
        }

    }

    /**
     * Builds a reminder dialog with a cancel button only and keeps it in the dialog field. Any
     * exception while building or showing it is ignored.
     */
    private void showDialog(String name) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.remind);
            builder.setMessage(name);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
        }

    }

    public void openPlayback(String url) {
        // Each value comes from getValueByName, which returns "" when the name is absent.
        String playback_classroom_type = getValueByName(url, "playback_classroom_type");
        String recordpath = getValueByName(url, "recordpath");
        String serial = getValueByName(url, "serial");
        String recordtitle = getValueByName(url, "recordtitle");
        String domain;
        // Only type "3" selects the first domain value; "1", a missing type or anything else
        // selects the second.
        if (!"1".equals(playback_classroom_type) && "3".equals(playback_classroom_type)) {
            domain = "kkyy20";
        } else {
            domain = "kkyy";
        }

        // Resets Url to the stored home address before the join. The map sends a fixed playback
        // host, and its path is that host with a fixed port followed by recordpath.
        Url = LocalData.getIns().Url;
        Map<String, Object> map = new HashMap<>();
        map.put("host", "global.talk-cloud.net");
        map.put("domain", domain);
        map.put("path", "global.talk-cloud.net:8081" + recordpath);

        map.put("serial", serial);
        map.put("recordtitle", recordtitle);
        RoomClient.getInstance().joinPlayBackRoom((Activity) this_Content, map);
    }

    public void joinZoom(Context context, String url) {
        // Passes the URL to any app that answers ACTION_VIEW, starting it from the given context.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openClassroom(String url) {

        if (url.contains("pclive.xuedianyun.com/pcRelease") || url.contains("pclive.xuedianyun.com/pcBase")) {
            Map<String, Object> data = new HashMap<>();
            String uarrpath = url.contains("#/") ? url.replace("#/", "") : url;
            data.put("dataUrl", uarrpath + "&mobileWeb=true");
            openXdy(data);
        } else if (url.contains("WebAPI/entry/")) {
            // These entry URLs carry their parameters as path segments, each key followed by its
            // value. For example ".../entry/serial/123/username/kid/usertype/2" gives serial 123,
            // nickname kid and role 2.
            String[] split = url.split("/");
            String nickname = "student";
            String serial = "";
            String userid = "";
            String password = "123456";
            int userrole = 2;
            // Starting at 1 and stopping before the last segment guarantees that split[i + 1]
            // exists. Keys are matched without regard to case, and a repeated key keeps its last
            // value.
            for (int i = 1; i < split.length - 1; i++) {
                if (split[i].equalsIgnoreCase("serial")) {
                    serial = split[i + 1].trim();
                }
                if (split[i].equalsIgnoreCase("username")) {
                    nickname = split[i + 1].trim();
                }
                if (split[i].equalsIgnoreCase("confuserpwd")) {
                    password = split[i + 1].trim();
                }
                if (split[i].equalsIgnoreCase("assistantpwd")) {
                    String assistantpwd = split[i + 1].trim();
                }
                if (split[i].equalsIgnoreCase("usertype")) {
                    // A non-numeric usertype segment makes parseInt throw NumberFormatException.
                    userrole = Integer.parseInt(split[i + 1].trim());
                }
                if (split[i].equalsIgnoreCase("pid") || split[i].equalsIgnoreCase("userid")) {
                    userid = split[i + 1].trim();
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("userrole", userrole);
            params.put("host", "global.talk-cloud.net");
            params.put("port", 443);
            params.put("serial", serial);
            params.put("nickname", nickname);
            // userrole 为 2 时传入 userid
            if (userrole == 2 && !userid.equals("")) {
                // A user id goes into the map only for role 2 and only when one was found.
                params.put("userid", userid);
            }
            // A password shorter than 16 characters is passed through unchanged. A longer one is
            // replaced by a fixed value, with a separate value for role 4.
            if (password.length() < 16) {
                params.put("password", password);
            } else {
                if (userrole == 4) {
                    params.put("password", "567890");
                } else {
                    params.put("password", "123456");
                }
            }
            params.put("tk_version", "1");
            params.put("clientType", "2");
            Url = LocalData.getIns().Url;
            openTky(params);
        } else if (url.contains("zoom.us")) {
            // Marker four opens the link in an external app instead of joining a room.
            joinZoom(this, url);
        }
        // Runs after every branch, including a URL with no known marker: three seconds later the
        // main WebView reloads Url with the app headers. The first branch does not touch Url, so
        // it keeps its last value.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("appfrom", "android");
                headers.put("device", Build.MODEL);
                webView.loadUrl(Url, headers);
            }
        }, 3000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens only alongside the static reset, so a newer instance keeps its
        // registration.
        if (this_Content == this) {
            this_Content = null;
            RoomClient.getInstance().regiestInterface(null, null);
        }
        super.onDestroy();
    }


    /**
     * Pending join targets. openTky and openXdy each set one map and null the other, so at most
     * one is set. Neither is cleared after a join, so a later result for request code 3 joins the
     * last target again.
     */
    Map openClassRommTkyMap = null;
    Map openClassRommXdyMap = null;

    private void openTky(Map map) {
        openClassRommTkyMap = map;
        openClassRommXdyMap = null;
        initPermission();
    }

    private void openXdy(Map map) {
        openClassRommXdyMap = map;
        openClassRommTkyMap = null;
        initPermission();
    }

    /**
     * Request code 3 is the one used in checkSelfPermission, so this answer resumes the pending
     * join.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            openClassroom();
        }
    }

    private void initPermission() {
        // Asks for the camera and microphone through checkSelfPermission, which decides whether
        // the join runs now or after the permission answer.
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        checkSelfPermission(permission);
    }

    /**
     * On API 23 and later it checks CAMERA and RECORD_AUDIO. Missing permissions are requested
     * with code 3 and the join waits for onRequestPermissionsResult; with nothing missing the join
     * runs at once. Below API 23 the join runs at once. The method returns true in every case.
     */
    protected boolean checkSelfPermission(String[] permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionList.add(Manifest.permission.CAMERA);
                }
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                }
            }
            String[] strings = new String[permissionList.size()];
            permissionList.toArray(strings);
            if (strings.length > 0 && strings[0] != null) {
                requestPermissions(strings, 3);
            } else if (strings.length == 0) {
                openClassroom();
            }
        } else {
            openClassroom();
        }
        return true;
    }

    /**
     * Runs whichever pending target is set, checking the first-branch map before the room map.
     * When neither is set, nothing happens.
     */
    private void openClassroom() {
        if (null != openClassRommXdyMap) {
            openXdyClassroom(openClassRommXdyMap);
        } else if (null != openClassRommTkyMap) {
            openTkyClassroom(openClassRommTkyMap);
        }
    }

    private void openXdyClassroom(Map map) {
        String dataUrl = map.get("dataUrl").toString();
        // The engine receives this_Content as the host activity and XdyWebActivity2 as the page
        // that shows the class.
        XdyClassEngine.getInstance().joinClass(((Activity) this_Content), XdyWebActivity2.class, dataUrl);
    }

    private void openTkyClassroom(Map map) {
        // Clears the isPreview flag in the "RoomNuberAndNick" preferences before joining. commit
        // writes synchronously, so the flag is stored before joinRoom runs.
        SharedPreferences presetTime = getSharedPreferences("RoomNuberAndNick", Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = presetTime.edit();
        edit.putBoolean("isPreview", false);
        edit.commit();
        RoomClient.getInstance().joinRoom((Activity) this_Content, map);
    }

    // 从 url 的查询参数中取第一个包含 name 的参数值
    private String getValueByName(String url, String name) {
        // Matching uses contains, so name "serial" also matches "myserial=5", and replace removes
        // every "name=" inside the pair. Without a "?", the whole URL is split. For example
        // "?a=1&recordpath=/x" with name "recordpath" gives "/x".
        String result = "";
        String[] params = url.substring(url.indexOf("?") + 1).split("&");
        for (String param : params) {
            if (param.contains(name)) {
                result = param.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    @Override
    public void onClassBegin() {
        // The room reports that the class has begun; a long toast tells the user.
        Toast.makeText(this, getString(R.string.class_started), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClassDismiss() {
    }

    @Override
    public void onKickOut(int reason, String reasonStr) {
    }

    @Override
    public void onWarning(int reason) {
    }

    @Override
    public void joinRoomComplete() {
    }

    /**
     * Code 0 shows nothing. Each listed code maps to its own message in a reminder dialog.
     */
    @Override
    public void callBack(int code) {
        if (code != 0) {
            if (63 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_63);
            } else if (101 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_5005);
            } else if (4007 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_4007);
            } else if (3001 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_3001);
            } else if (3002 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_3002);
            } else if (3003 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_3003);
            } else if (3004 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_3004);
            } else if (4109 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_4109);
            } else if (4103 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_4103);
            } else if (4112 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_4112);
            } else if (4020 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_4020);
            } else if (4113 == code) {
                errorTipDialog(this, R.string.checkmeeting_error_4113);
            } else if (4008 == code || 4012 == code) {
                // Codes 4008 and 4012 share one short toast instead of a dialog.
                TKToast.showToast(getApplicationContext(), R.string.checkmeeting_error_4008, Toast.LENGTH_SHORT);
            } else if (-1 == code || 3 == code || 11 == code || 1502 == code || 801 == code || 802 == code) {
                // 网络异常
                errorTipDialog(this, R.string.WaitingForNetwork);
            } else {
                // Any unlisted code is formatted into the contact message; for example code 999
                // fills please_contact_customer with 999.
                errorTipDialog(this, getString(R.string.please_contact_customer, code));
            }
        }
    }

    /**
     * Shows a one-button reminder with the given text. Nothing is shown once the activity is
     * finishing, because a dialog needs a live window.
     */
    public void errorTipDialog(final Activity context, String tips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.remind));
        builder.setMessage(tips);
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!isFinishing()) {
            builder.show();
        }
    }

    /**
     * Same as the String overload, except that the message comes from a string resource.
     */
    public void errorTipDialog(final Activity context, int TipsID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.remind));
        builder.setMessage(getString(TipsID));
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!isFinishing()) {
            builder.show();
        }
    }

    @Override
    public void onLeftRoomComplete() {
    }

    @Override
    public void onEnterRoomFailed(final int code, String msg) {
    }

    @Override
    public void onCameraDidOpenError() {
    }

    /**
     * Message 2, sent by the error-page double tap, reloads the current page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                webView.reload();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // String.valueOf turns a null page URL into "null", so toLowerCase cannot throw here.
            String wUrl = String.valueOf(this.webView.getUrl()).toLowerCase();
            // On the student page of one application package, back asks whether to leave.
            // Confirming ends every activity in the task.
            if ("com.campustopedu.online".equals(this.getApplication().getPackageName()) && (wUrl.indexOf("student/mypage") != -1)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.remind));
                builder.setMessage("Do you want to exit the app ?");
                builder.setPositiveButton(getString(R.string.QQEsure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finishAffinity();
                        finish();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                if (webView.canGoBack()) {

                    isBack = true;
                    // The back-forward list is assumed to end at the current page, so backSize is
                    // its last index.
                    String url = webView.getUrl().toLowerCase();
                    int backSize = webView.copyBackForwardList().getSize() - 1;
                    int backInt = backSize;

                    // 跳过土豆、优酷视频页面
                    while (url.contains("tudou") || url.contains("youku")) {
                        // Steps back past every entry whose URL contains either of the two site
                        // words.
                        backInt--;
                        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                        WebHistoryItem item = mWebBackForwardList.getItemAtIndex(backInt);
                        url = item.getUrl().toLowerCase();
                        Log.e("url:" + backInt, url);
                    }

                    // When the current page did not match, backInt equals backSize and the step is
                    // -1. Example: size 5 gives backSize 4; if the current entry and entry 3 match
                    // but entry 2 does not, backInt ends at 2 and steps = 2 - 4 = -2.
                    int steps = (backSize == backInt ? backInt - 1 : backInt) - backSize;
                    if (webView.canGoBackOrForward(steps)) {
                        webView.goBackOrForward(steps);
                    }
                } else {
                    // With no history left, back closes this activity. Returning true consumes the
                    // key in both branches.
                    this.finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Double press to quit. A press at t = 10000 ms shows the toast; a second press at 11500
        // ms is 1500 ms later, not over 2000, so the task finishes.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast(getString(R.string.touch_exit));
            exitTime = System.currentTimeMillis();
        } else {
            finishAffinity();
            finish();
        }
    }

    //是否是主页
    private boolean isHomePage() {
        // The page counts as home when its URL contains the token-login path.
        if (webView.getUrl().contains("/login/with_token")) {
            return true;
        }
        return false;
    }


    //获取本地版本号
    public static Long getVersionCode(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            // getLongVersionCode exists from API 28; older releases read the int field. Any
            // failure, including NoSuchMethodError, yields 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pi.getLongVersionCode();
            } else {
                return (long) pi.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError noSuchMethodError) {
            noSuchMethodError.printStackTrace();
        }
        return 0L;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 实现布局文件的兼容
        if (webView != null) {
            // Runs each time focus changes, when the WebView has been laid out and has a real
            // screen position, so the status-bar offset can be applied.
            getLocation(webView);
        }
    }

    final int MSG_OPEN_TEST_URL = 0;

    AlertDialog dialog = null;

    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 shows its object as a toast. Message 2 carries the update JSON.
            switch (msg.what) {
                case 1:
                    showToast(String.valueOf(msg.obj));
                    break;
                case 2:
                    // Fields are read with opt methods, so missing ones come back as 0 or "". A
                    // missing "android" object gives null and throws, and the catch below swallows
                    // it.
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    try {
                        JSONObject androidObject = jsonObject.optJSONObject("android");
                        String apkUrl = androidObject.optString("apk_url");
                        String desc = androidObject.optString("message");
                        int forceUpdate = androidObject.optInt("force_update");
                        int version = androidObject.optInt("version");
                        int alert_interval = androidObject.optInt("alert_interval");
                        Long version_Local = getVersionCode(getContext());
                        if (version > version_Local) {
                            // The current time in whole seconds, to compare with the stored
                            // AlertTime.
                            int tSecond = (int) (System.currentTimeMillis() / 1000);
                            // A prompt appears only when enough time has passed since AlertTime.
                            // With AlertTime 1000, interval 3600 and now 5000: 1000 + 3600 = 4600
                            // < 5000, so it shows. force_update 1 picks the download dialog; any
                            // other value picks the notice dialog.
                            if (LocalData.getIns().AlertTime + alert_interval < tSecond) {
                                UpdateManager manager = new UpdateManager(OtherActivity.this_Content, apkUrl, desc);
                                if (forceUpdate == 1) {
                                    manager.showDownloadDialog();
                                } else {
                                    manager.showNoticeDialog();
                                }

                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Checks for a pending classroom every time the activity returns to the foreground.
        jumpClassroom();
    }

    /**
     * Click times used by the error-page double tap; both are reset to 0 after a reload is sent.
     */
    long mLastTime = 0;
    long mCurTime = 0;

    CountDownTimer countDownTimer;
    /**
     * errorNum is reset to 0 when a load completes without error. isNotError is true from page
     * start until a main-frame error is received.
     */
    public int errorNum = 0;
    public boolean isNotError = true;

    //同步web cookie
    private void syncCookieToWebView(String url, List<String> list) {
        // Writes each cookie string for the given URL; a null list just persists what is already
        // there. flush on API 22 and later, and sync before that, push the cookies to storage.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (list != null) {
            for (String s : list) {
                cookieManager.setCookie(url, s);//设置需要写入的cookie，一般来自服务端
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private void openImageChooserActivity() {
        // Opens a chooser over any openable content of any MIME type. Its result returns under
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Without a pending callback there is nothing to answer. The Uri[] callback set by
            // onShowFileChooser is preferred over the single-Uri one.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // For any other request code, a pending chooser callback is given null so that the
            // page is not left waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * Each callback may be answered only once, so it is nulled after use. A cancelled or empty
     * result delivers null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == OtherActivity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select fills one entry per ClipData item. A non-null data string then
                // replaces that array with a single URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int ii = 0; ii < clipData.getItemCount(); ii++) {
                        ClipData.Item item = clipData.getItemAt(ii);
                        results[ii] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    @Override
    public void onOpenEyeProtection(boolean isOpen) {

    }


    /**
     * Removes session cookies and then all cookies from the shared CookieManager. Both logout
     * paths call this before clearing the stored user data.
     */
    private void removeAllCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    private Map<String, Object> getH5Params(String Params) {

        Map<String, Object> param = new HashMap<>();
        // The string is decoded before it is split. For example "x=1&y&z=a%3D2" becomes "z=a=2",
        // so z maps to "a", while "y", which has no value, is skipped.
        Params = Uri.decode(Params);
        String[] params = Params.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] result = params[i].split("=");
            if (result.length > 1) {
                param.put(result[0], result[1]);
            }
        }
        return param;
    }

    /**
     * Runs only for one application package and only when the page host equals the stored Url
     * host. It builds a session JSON from LocalData; a non-empty StudentInfo is inserted raw as
     * the "me" object.
     */
    @SuppressLint("NewApi")
    private void saveLocalStorage(WebView view, String key, LocalData stu) {

        if (!"com.campustopedu.online".equals(this.getApplication().getPackageName())) {
            return;
        }
        // 只写入用户自己站点的页面
        if (!TextUtils.equals(Uri.parse(stu.Url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
            return;
        }
        String str = "{\"userInfo\":{\"data\":{\"me\":{\"id\":" + stu.UserId + ",\"nickname\":\"" + stu.UserName + "\",\"role\":{\"is_admin\":\"\",\"is_staff\":\"\",\"is_student\":\"1\",\"is_system\":\"\"}}}},\"token\":\"" + stu.Token + "\",\"isapp\":\"1\"}";
        // A non-empty StudentInfo replaces the generated id, nickname and role block.
        if (!"".equals(stu.StudentInfo)) {
            str = "{\"userInfo\":{\"data\":{\"me\":" + stu.StudentInfo + "}},\"token\":\"" + stu.Token + "\",\"isapp\":\"1\"}";
        }
        // 转义后放入 JS 单引号字符串
        str = str.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are escaped before single quotes so that the backslashes added for quotes
        // are not doubled; "O'Neil" becomes "O\'Neil" inside the single-quoted JS literal. The
        // script writes the value only when the key is missing or its token is shorter than 5
        // characters, so an existing session stays as it is.
        String funcStr = "try{var _localstorage = window.localStorage;var jv =_localstorage.getItem('" + key + "');var json = eval('(' + _localstorage.getItem('" + key + "') + ')');if(json == null || json.token.length < 5){" +
                "_localstorage.setItem('" + key + "','" + str + "');}" +
                "else{}" +
                "}catch(err){console.log('error');}";

        // In this form, when reading or parsing the stored value fails, the catch writes the value
        // outright.
        String s = "javascript:(function({try{var _localstorage = window.localStorage;var json = eval('(' + _localstorage.getItem('" + key + "') + ')');if(json.token.length < 5){_localstorage.setItem('" + key + "','" + str + "');}else{}}catch(err){window.localStorage.setItem('" + key + "','" + str + "');}})()";

        //SDK 19（Android 4.4）及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // evaluateJavascript exists from API 19 on and runs the script without a navigation.
            view.evaluateJavascript(funcStr, null);
        } else {
            // Older releases run the script as a javascript: URL and then reload the page.
            view.loadUrl(s);
            view.reload();
        }
    }

}
