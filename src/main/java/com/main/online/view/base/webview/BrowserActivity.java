/*
 * Shows a web page in a WebView with a title bar, a progress bar and a tap-to-reload error view.
 * The page loads through a Sonic session when one can be created and directly otherwise. Links
 * matching the classroom patterns are not loaded; openClassroom picks one of three routes from the
 * URL: a Xdy class, a Tky room built from path segments, or a VIEW intent to another app. The Xdy
 * and Tky routes store their parameters in a field and check camera and microphone permissions,
 * and openClassroom() opens the room once those are settled. With the url extra set to
 * enter_classroom, no page loads; a URL saved in shared preferences is opened instead and the
 * activity closes when the user comes back.
 */
package com.main.online.view.base.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;
import com.main.edudemo2.base.BaseActivity;
import com.main.edudemo2.xdy.XdyWebActivity2;
import com.main.online.R;
import com.main.online.utils.L;
import com.main.online.utils.Mta;
import com.main.online.view.base.TitleBar;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.xdy.libclass.XdyClassEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class BrowserActivity extends Activity implements JoinmeetingCallBack, MeetingNotify, CancelAdapt {

    private WebView webView;
    private SonicSession sonicSession;
    private View mErrorView;
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_MODE = "param_mode";
    /**
     * Set to this in onCreate and cast back to Activity when a classroom is opened.
     */
    public Context this_Content = null;
    private static final String FRAGMENT_DIALOG = "dialog";
    /**
     * Set when a page load reports an error and cleared when the error view is tapped;
     * onPageFinished hides the error view only while it is false.
     */
    private boolean loadError = false;

    //判断是否判断跳转到了课堂
    private int is_jump_classroom = 0;

    /**
     * Parameters for the next classroom to open. openTky and openXdy each set one and clear the
     * other, so openClassroom() opens only one kind.
     */
    Map openClassRommTkyMap = null;
    Map openClassRommXdyMap = null;

    final int MSG_OPEN_TEST_URL = 0;

    /**
     * Masks the size bits of screenLayout; both LARGE and XLARGE pass, since XLARGE has the higher
     * value.
     */
    private boolean isTabletDevice(Context activityContext) {
        // 屏幕尺寸至少为 LARGE 即视为平板
        return (activityContext.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        final String url = intent.getStringExtra(PARAM_URL);
        final String title = intent.getStringExtra(PARAM_TITLE);

        Mta.openActSuccess(this, getClass());

        int mMode = intent.getIntExtra(PARAM_MODE, -1);

        // A missing URL or mode closes the activity at once; the mode is not used beyond this
        // check.
        if (TextUtils.isEmpty(url) || -1 == mMode) {
            finish();
            return;
        }

        this_Content = this;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // 初始化webview
        if ("enter_classroom".equals(url)) {
            // Marks that no page will load here; onResume uses this counter to close the activity
            // once the user comes back from the classroom.
            is_jump_classroom = 1;
            jumpClassroom();
            return;
        }

        SonicSessionClientImpl sonicSessionClient = null;
        // The engine is a process-wide singleton, so it is created only when no instance exists
        // yet, with this runtime and a default config.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new HostSonicRuntime(getApplication()), new SonicConfig.Builder().build());
        }
        L.e(SonicEngine.getInstance().isSonicAvailable() + "");
        // if it's sonic mode , startup sonic session at first time
        SonicSessionConfig sessionConfig = new SonicSessionConfig.Builder().build();
        // If createSession returns null, the same request is made once more; if both attempts
        // fail, the page loads without Sonic.
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfig);
        if (null != sonicSession) {
            sonicSessionClient = new SonicSessionClientImpl();
            sonicSession.bindClient(sonicSessionClient);
        } else {
            // 创建失败时再尝试一次
            sonicSession = SonicEngine.getInstance().createSession(url, new SonicSessionConfig.Builder().build());
            if (null != sonicSession) {
                sonicSessionClient = new SonicSessionClientImpl();
                sonicSession.bindClient(sonicSessionClient);
            }
        }

        // Only for this package on large screens. A landscape request is made when the screen is
        // not portrait, but the UNSPECIFIED request that follows replaces it, so the activity ends
        // up with no fixed orientation.
        if ("com.lxj.online".equals(getApplication().getPackageName()) && isTabletDevice(this)) {
            if (!BaseActivity.isScreenOriatationPortrait(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        setContentView(R.layout.act_browser);
        webView = findViewById(R.id.webview);
        mErrorView = findViewById(R.id.h5_error);
        // Tapping the error view reloads the page and clears loadError.
        mErrorView.setOnClickListener(getOnClickListener());

        final TitleBar title_bar = findViewById(R.id.title_bar);
        final ProgressBar progressBar = findViewById(R.id.progressBar);
        // A title from the extra takes priority; without one, onPageFinished uses the page's own
        // title.
        if (!TextUtils.isEmpty(title)) title_bar.setTitle(title);
        webView.setWebViewClient(new WebViewClient() {

            /**
             * SSL证书出错时不继续访问，弹出对话框告知用户。
             */
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler
                    sslErrorHandler, SslError sslError) {
                // Every way out of this dialog, either button or the back key, cancels the
                // handler, so a page with a certificate error never continues loading.
                AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
                builder.setMessage(getResources().getString(R.string.ssl_fail));
                builder.setPositiveButton(getResources().getString(R.string.OK), new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sslErrorHandler.cancel();
                            }
                        });

                builder.setNegativeButton(getResources().getString(R.string
                        .cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.cancel();
                    }

                });
                //创建对话框监听事件

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        // Back is handled on ACTION_UP only, so one press cancels once; returning
                        // true keeps the dialog from handling the key again.
                        if (event.getAction() == KeyEvent.ACTION_UP && KeyEvent.KEYCODE_BACK ==
                                keyCode) {

                            sslErrorHandler.cancel();
                            dialog.dismiss();
                            return true;

                        }

                        return false;

                    }

                });
                builder.create().show();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Tells the Sonic client the page finished, when a session exists.
                if (null != sonicSession) {
                    sonicSession.getSessionClient().pageFinish(url);
                }

                String pageTitle = view.getTitle();
                if (!TextUtils.isEmpty(pageTitle) && TextUtils.isEmpty(title)) {
                    title_bar.setTitle(pageTitle);
                }

                // After a load with no error, an error view still showing from an earlier failure
                // is hidden and the WebView is shown again.
                if (!loadError) {
                    if (mErrorView.getVisibility() != View.GONE) {
                        mErrorView.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        loadError = false;
                    }
                }

            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pre-N callback. The same four URL patterns as the newer overload and
                // jumpClassroom send the link to openClassroom, and returning true keeps the
                // WebView from loading it.
                if (url.contains("pclive.xuedianyun.com/pcRelease") || url.contains("pclive.xuedianyun.com/pcBase") || url.contains("WebAPI/entry/") || url.contains("zoom.us")) {
                    openClassroom(url);
                    return true;
                }
                return false;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String urlStr = request.getUrl().toString();
                if (urlStr.contains("pclive.xuedianyun.com/pcRelease") || urlStr.contains("pclive.xuedianyun.com/pcBase") || urlStr.contains("WebAPI/entry/") || urlStr.contains("zoom.us")) {
                    openClassroom(urlStr);
                    return true;
                }
                // Other URLs fall back to the default handling, which lets the WebView load them.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older callback: for any failure it reports, it hides the WebView itself and
                // shows the error view.
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                loadError = true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                    error) {
                super.onReceivedError(view, request, error);
                // Errors on subresources such as images or scripts are ignored. Only a failing
                // main page shows the error view, and in this overload the WebView is not hidden.
                if (!request.isForMainFrame()) {
                    return;
                }
                mErrorView.setVisibility(View.VISIBLE);
                loadError = true;
            }


            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              WebResourceRequest request) {
                // Both overloads funnel into the String version.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                // With a session, Sonic supplies the response. A null result from either branch
                // lets the WebView fetch the resource itself.
                if (null != sonicSession) {
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }
        });

        //支持android h5摄像头的获取
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 percent the bar is hidden and a style is injected into the page head that
                // turns off text selection and the long-press callout.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    view.loadUrl("javascript:var android_js_parent = document.getElementsByTagName('head').item(0);" +
                            "var android_js_style = document.createElement('style');" +
                            "android_js_style.type = 'text/css';" +
                            "android_js_style.innerHTML = ('html {-webkit-user-select: none;" +
                            "-webkit-touch-callout: none; }');" +
                            "android_js_parent.appendChild(android_js_style);");
                } else {
                    progressBar.setVisibility(View.VISIBLE);

                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The dialog is built on the UI thread. Either button or cancelling the dialog
                // answers the request, so it is never left pending; OK grants every resource the
                // page asked for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BrowserActivity.this.runOnUiThread(new Runnable() {
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void run() {
                            //由用户确认是否同意权限
                            AlertDialog.Builder builder = new AlertDialog.Builder(BrowserActivity.this);
                            builder.setTitle(getString(R.string.remind));
                            // The message shows the requesting origin followed by each requested
                            // resource, one per line.
                            builder.setMessage(request.getOrigin() + "\n" + TextUtils.join("\n", request.getResources()));
                            builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.grant(request.getResources());
                                }
                            });
                            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.deny();
                                }
                            });
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    request.deny();
                                }
                            });
                            builder.show();
                        }
                    });
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page scripts and for the sonic bridge added below to be
        // reachable.
        webSettings.setJavaScriptEnabled(true);
        /**移除系统隐藏接口*/
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        // The load start time is stored on the intent before the intent is handed to the sonic
        // interface.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        // The bridge is exposed to page scripts as sonic and receives the Sonic client, which is
        // null when no session was created.
        webView.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient, intent), "sonic");

        // init webview settings
        //允许使用内容提供者访问文件
        webSettings.setAllowContentAccess(true);
        //开启DatabaseStorageAPI
        webSettings.setDatabaseEnabled(true);
        //启用对DOMStorageAPI的支持
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        //配置缓存大小和缓存地址
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // The app cache limit set above is 8 * 1024 * 1024 = 8,388,608 bytes, stored in the app's
        // cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        //可以读取文件缓存(manifest生效)
        webSettings.setAllowFileAccess(true);
        // 设置是否开启H5 应用缓存
        webSettings.setAppCacheEnabled(true);
        //禁止 file URL 访问其他文件及跨域访问
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //移除接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");


        // With a Sonic client, the WebView is bound to it and the client is told it is ready;
        // without one, the URL is loaded directly.
        if (null != sonicSessionClient) {
            sonicSessionClient.bindWebView(webView);
            sonicSessionClient.clientReady();
        } else { // default mode
            webView.loadUrl(url);
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private View.OnClickListener getOnClickListener() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                webView.reload();
                loadError = false;
            }
        };
        return listener;
    }

    @Override
    protected void onDestroy() {
        // Destroys the session and clears the field, so later WebView callbacks skip their Sonic
        // calls.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }

    public void jumpClassroom() {
        // Reads the saved classroom URL and removes it before use, so it is opened at most once.
        // An empty or missing value, or one matching none of the patterns, opens nothing.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("AppConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String tmpvalue = sp.getString("classroom_url", "");
        if (tmpvalue.length() > 0) {
            editor.remove("classroom_url").apply();
            if (tmpvalue.contains("pclive.xuedianyun.com/pcRelease") || tmpvalue.contains("pclive.xuedianyun.com/pcBase") || tmpvalue.contains("WebAPI/entry/") || tmpvalue.contains("zoom.us")) {
                openClassroom(tmpvalue);
            }
        }
    }

    public void openClassroom(String url) {
        // For Xdy links, every "#/" is removed and "&mobileWeb=true" is appended, e.g. "a/#/?id=7"
        // becomes "a/?id=7&mobileWeb=true".
        if (url.contains("pclive.xuedianyun.com/pcRelease") || url.contains("pclive.xuedianyun.com/pcBase")) {
            Map params = new HashMap();
            params.put("dataUrl", url.replace("#/", "") + "&mobileWeb=true");
            openXdy(params);
        } else if (url.contains("WebAPI/entry/")) {
            // Path segments are scanned as name/value pairs: a segment named serial, username or
            // confuserpwd, in any case, takes the next segment as its value. The loop stops one
            // short of the end so m + 1 stays in range. For ".../entry/serial/42/username/u1", the
            // list becomes 42, u1 and the default password.
            String[] urlStr = url.split("/");
            // Defaults in order: serial, nickname, password.
            List list = new ArrayList(Arrays.asList("", "student", "123456"));
            for (int m = 1; m < urlStr.length - 1; m++) {
                if (urlStr[m].equalsIgnoreCase("serial")) {
                    list.set(0, urlStr[m + 1].trim());
                } else if (urlStr[m].equalsIgnoreCase("username")) {
                    list.set(1, urlStr[m + 1].trim());
                } else if (urlStr[m].equalsIgnoreCase("confuserpwd")) {
                    list.set(2, urlStr[m + 1].trim());
                }
            }

            Map params = new HashMap();
            params.put("userrole", 2);
            params.put("host", "global.talk-cloud.net");
            params.put("port", 443);
            params.put("serial", list.get(0));
            params.put("nickname", list.get(1));
            // A password of 16 or more characters is replaced by the default; shorter ones are
            // sent as parsed.
            if (((String) list.get(2)).length() < 16) {
                params.put("password", list.get(2));
            } else {
                params.put("password", "123456");
            }
            params.put("tk_version", "1");
            params.put("clientType", "2");
            openTky(params);
        } else if (url.contains("zoom.us")) {
            // For the remaining pattern, the URL is handed to another app through a VIEW intent.
            joinZoom(this_Content, url);
        }
    }

    private void openTky(Map map) {
        openClassRommTkyMap = map;
        openClassRommXdyMap = null;

        // 检查权限后进入教室
        initPermission();
    }

    private void openXdy(Map map) {
        openClassRommXdyMap = map;
        openClassRommTkyMap = null;

        // 检查权限后进入教室
        initPermission();
    }

    private void openXdyClassroom(Map map) {
        // Relies on this_Content, which onCreate sets before any classroom route can run.
        XdyClassEngine.getInstance().joinClass((Activity) this_Content, XdyWebActivity2.class, map.get("dataUrl").toString());
    }

    private void openTkyClassroom(Map map) {
        // Passes this activity in both arguments before joining; it implements both callback
        // interfaces handled below.
        RoomClient.getInstance().regiestInterface(this, this);
        RoomClient.getInstance().joinRoom((Activity) this_Content, map);
    }

    private void openClassroom() {
        // Xdy is checked first, though after openTky or openXdy only one map is non-null.
        if (openClassRommXdyMap != null) {
            openXdyClassroom(openClassRommXdyMap);
        } else if (openClassRommTkyMap != null) {
            openTkyClassroom(openClassRommTkyMap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 3 comes from checkSelfPermission; the classroom opens whatever the grant
        // results are.
        if (requestCode == 3) {
            openClassroom();
        }
    }

    private void initPermission() {
        String[] PERMISSIONS_STORAGE = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        checkSelfPermission(PERMISSIONS_STORAGE);
    }

    /**
     * Builds the list of camera and microphone permissions not yet granted. If any are missing,
     * they are requested and opening waits for onRequestPermissionsResult. If none are missing, or
     * below API 23 where there are no runtime checks, the classroom opens at once. Always returns
     * true.
     */
    protected boolean checkSelfPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> mPermissionList = new ArrayList<>();

            int permissionCheck = checkSelfPermission(Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPermissionList.add(Manifest.permission.CAMERA);
            }

            permissionCheck = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPermissionList.add(Manifest.permission.RECORD_AUDIO);

            }

            int size = mPermissionList.size();
            String[] mPermission = mPermissionList.toArray(new String[size]);
            if (size > 0 && mPermission[0] != null) {
                requestPermissions(mPermission, 3);
            } else if (size == 0) {
                openClassroom();
            }
        } else {
            openClassroom();
        }

        return true;
    }

    /**
     * Shows a message from a string resource with one OK button that only dismisses the dialog.
     */
    public void errorTipDialog(final Activity act, int errorTipID) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(getString(R.string.remind));
        builder.setMessage(getString(errorTipID));
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onEnterRoomFailed(int error, String msg) {

    }

    @Override
    public void callBack(int room_code) {
        // Codes 0, 100, 4007, 4008 and 4110 show nothing, and each listed error code shows its own
        // message. Code 101 shares the 5005 message, and any other code shows the network message.
        switch (room_code) {
            case 0:
            case 100:
            case 4007:
            case 4008:
            case 4110:
                break;
            case 3001:
                errorTipDialog(BrowserActivity.this, R.string.checkmeeting_error_3001);
                break;
            case 3002:
                errorTipDialog(BrowserActivity.this, R.string.checkmeeting_error_3002);
                break;
            case 3003:
                errorTipDialog(BrowserActivity.this, R.string.checkmeeting_error_3003);
                break;
            case 4012:
                errorTipDialog(BrowserActivity.this, R.string.checkmeeting_error_4012);
                break;
            case 4103:
                errorTipDialog(BrowserActivity.this, R.string.checkmeeting_error_4103);
                break;
            case 4109:
                errorTipDialog(BrowserActivity.this, R.string.checkmeeting_error_4109);
                break;
            case 101:
            case 5005:
                errorTipDialog(BrowserActivity.this, R.string.checkmeeting_error_5005);
                break;
            default:
                // 其他异常
                errorTipDialog(BrowserActivity.this, R.string.WaitingForNetwork);
                break;
        }
    }

    @Override
    public void onCameraDidOpenError() {

    }

    @Override
    public void onClassBegin() {
        // Of the meeting notifications handled here, only the start of class gives the user
        // feedback: a long toast.
        Toast.makeText(BrowserActivity.this, getString(R.string.class_started), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClassDismiss() {

    }

    @Override
    public void onKickOut(int errorcode, String error) {
    }

    @Override
    public void onLeftRoomComplete() {

    }

    @Override
    public void joinRoomComplete() {

    }

    @Override
    public void onOpenEyeProtection(boolean isOpenEyeProtection) {

    }

    @Override
    public void onWarning(int message) {

    }

    @Override
    protected void onResume() {
        // is_jump_classroom is 1 only when onCreate took the enter_classroom path. The first
        // onResume after onCreate raises it to 2, and the next onResume, when the user returns
        // from the classroom, closes the activity. For a normal page it stays 0 and nothing
        // happens.
        super.onResume();
        // 从课堂返回后关闭当前页面
        if (is_jump_classroom >= 2) {
            finish();
        }
        if (is_jump_classroom == 1) {
            is_jump_classroom++;
        }
    }

    private Map<String, Object> getH5Params(String uri) {
        Map<String, Object> params = new HashMap<>();
        // Decodes the whole string first, then splits on & and then on =. A pair without = is
        // skipped and anything after a second = is dropped, so "a=1&b&c=x=y" gives a=1 and c=x.
        String[] pairs = Uri.decode(uri).split("&");
        for (int i = 0; i < pairs.length; i++) {
            String[] keyValue = pairs[i].split("=");
            if (keyValue.length > 1) {
                params.put(keyValue[0], keyValue[1]);
            }
        }
        return params;
    }

    public void joinZoom(Context context, String url) {
        // Opens the URL in whichever app handles it; startActivity throws if no app does.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
