/*
 * Robolectric tests for BrowserActivity. start builds the intent through
 * AppUtils.openBrowserActivity from a login screen, skipping the permission-request intents, so
 * the tests use the same intent the app builds. open creates the activity and keeps its WebView.
 * Tests then call the shadow's WebViewClient and WebChromeClient callbacks directly to act out
 * page loads, progress, errors, SSL failures and link taps, and check the title, the views and the
 * started intents. Further tests cover finishing on missing extras, the login agreement links, the
 * cache directory and the room callback's dialogs.
 */
package com.main.online.view.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.main.edudemo2.xdy.XdyWebActivity2;
import com.main.online.R;
import com.main.online.utils.AppUtils;
import com.main.online.view.activity.Act_Login;
import com.main.online.view.base.TitleBar;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Map;

/** The in-app browser: how it is started, its page, errors and the classroom links in it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * The shadow WebView only records loaded URLs, so nothing has to answer at this address.
     */
    static final String PAGE = "http://127.0.0.1/about";

    /**
     * Set by open and read by the tests that follow it.
     */
    BrowserActivity activity;
    WebView webView;

    /** Starts the browser the way the app does and opens the screen from the started intent. */
    Intent start(String title) {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        // A null title selects the overload without a title, so the intent then has no
        // PARAM_TITLE. Both calls pass mode 1.
        if (title == null) {
            AppUtils.getInstance().openBrowserActivity(login, PAGE, 1);
        } else {
            AppUtils.getInstance().openBrowserActivity(login, PAGE, title, 1);
        }
        Intent intent = shadowOf(login).getNextStartedActivity();
        while (intent.getComponent() == null) { // the login screen's permission request
            intent = shadowOf(login).getNextStartedActivity();
        }
        return intent;
    }

    void open(Intent intent) {
        activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The WebView is looked up once, so later callbacks and checks all use the same view.
        webView = activity.findViewById(R.id.webview);
    }

    static CharSequence title(TitleBar bar) {
        // Child 1 of the title bar is the title text, and child 0 is the left text that goes back.
        return ((TextView) bar.getChildAt(1)).getText();
    }

    @Test
    public void opensUrlWithTitleOrThePagesTitleAndLeftTextGoesBack() {
        Intent intent = start("About us");
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(BrowserActivity.PARAM_MODE, -1));
        open(intent);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        TitleBar bar = activity.findViewById(R.id.title_bar);
        assertEquals("About us", title(bar).toString());
        // A title given in the intent is not replaced when the page finishes loading.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        assertEquals("About us", title(bar).toString());
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());

        intent = start(null);
        assertFalse(intent.hasExtra(BrowserActivity.PARAM_TITLE));
        open(intent);
        bar = activity.findViewById(R.id.title_bar);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        // Without a given title, the bar shows the WebView's own title once the page finishes.
        assertEquals(webView.getTitle(), title(bar).toString());
    }

    @Test
    public void closesWithoutUrlOrMode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        // A mode without a URL, or a URL without a mode, makes the activity finish during setup.
        assertTrue(Robolectric.buildActivity(BrowserActivity.class, new Intent(intent).putExtra(BrowserActivity.PARAM_MODE, 1))
                .setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(BrowserActivity.class, new Intent(intent).putExtra(BrowserActivity.PARAM_URL, PAGE))
                .setup().get().isFinishing());
    }

    @Test
    public void loginScreenAgreementLinksOpenTheRegisterScreensPages() {
        Act_Login login = Robolectric.buildActivity(Act_Login.class).setup().get();
        // The login screen's agreement links are siblings of checkBox. Child 1 is the service
        // agreement and child 2 the privacy policy, each with its title in the intent.
        ViewGroup links = (ViewGroup) login.findViewById(R.id.checkBox).getParent();
        links.getChildAt(1).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(login).getNextStartedActivity();
        }
        assertEquals("https://www.site.example/static/service_agreement/index.html", intent.getStringExtra(BrowserActivity.PARAM_URL));
        assertEquals("服务协议", intent.getStringExtra(BrowserActivity.PARAM_TITLE));
        links.getChildAt(2).performClick();
        // No skipping loop is needed here, because only the first link click was preceded by a
        // permission request.
        intent = shadowOf(login).getNextStartedActivity();
        assertEquals("https://www.site.example/static/privacy_policy/index.html", intent.getStringExtra(BrowserActivity.PARAM_URL));
        assertEquals("隐私保护政策", intent.getStringExtra(BrowserActivity.PARAM_TITLE));
    }

    @Test
    public void progressBarHidesAt100() {
        open(start("t"));
        View progress = activity.findViewById(R.id.progressBar);
        // At 40 the progress bar stays visible, and it hides only when progress reaches 100.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void loadErrorShowsErrorViewAndTapReloads() {
        open(start("t"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View error = activity.findViewById(R.id.h5_error);
        // a failed image leaves the page shown
        client.onReceivedError(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(PAGE + "/a.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }, null);
        assertEquals(View.GONE, error.getVisibility());
        // The four-argument form of the error callback shows the error view and hides the WebView.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "no connection", PAGE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // Tapping the error view reloads once, and the next page finish shows the WebView again.
        error.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        client.onPageFinished(webView, PAGE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void sonicCacheStaysInTheAppsOwnStorage() {
        // The cache directory must exist and sit directly under the app's cache directory.
        File dir = new HostSonicRuntime(RuntimeEnvironment.getApplication()).getSonicCacheDir();
        assertTrue(dir.isDirectory());
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), dir.getParentFile());
    }

    @Test
    public void sslErrorNeverProceeds() {
        open(start("t"));
        final StringBuilder answers = new StringBuilder();
        // Records each call the activity makes on the handler, so the test can see that proceed
        // never ran.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.append("proceed ");
            }

            @Override
            public void cancel() {
                answers.append("cancel");
            }
        };
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Each SSL error shows the ssl_fail dialog. Both the positive and the negative button lead
        // to cancel, giving "cancelcancel".
        client.onReceivedSslError(webView, handler, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.ssl_fail), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        client.onReceivedSslError(webView, handler, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancelcancel", answers.toString());
    }

    @Test
    public void classroomLinksCheckPermissionsThenOpenTheClassroom() {
        open(start("t"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The link returns true, so the WebView does not load it. Without camera and microphone
        // granted, the first started intent has no component because it is the permission request.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://pclive.xuedianyun.com/pcRelease/#/room?id=9"));
        assertNull(shadowOf(activity).getNextStartedActivity().getComponent()); // the permission request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // After both permissions are granted, reporting request code 3 lets the classroom open.
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        Intent xdy = shadowOf(activity).getNextStartedActivity();
        assertEquals(XdyWebActivity2.class.getName(), xdy.getComponent().getClassName());
        // "/#/room?id=9" loses its "#/" and gains "&mobileWeb=true".
        assertEquals("http://pclive.xuedianyun.com/pcRelease/room?id=9&mobileWeb=true", xdy.getStringExtra("dataUrl"));

        // The path after WebAPI/entry is read as name/value pairs: serial gives serial, username
        // gives nickname and confuserpwd gives password. The link opens OneToManyActivity with
        // these in a "params" map, with no permission step because the permissions are already
        // granted.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/WebAPI/entry/domain/kkyy/serial/123456/username/Ann/usertype/2/confuserpwd/pw1"));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneToManyActivity.class.getName(), room.getComponent().getClassName());
        Map<?, ?> params = (Map<?, ?>) room.getSerializableExtra("params");
        assertEquals("123456", params.get("serial"));
        assertEquals("Ann", params.get("nickname"));
        assertEquals("pw1", params.get("password"));
        // segments in another order, no password, a keyword at the end
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/WebAPI/entry/username/Bo/serial/654321/confuserpwd"));
        params = (Map<?, ?>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("params");
        assertEquals("654321", params.get("serial"));
        assertEquals("Bo", params.get("nickname"));
        // When confuserpwd has no value after it, the password falls back to "123456".
        assertEquals("123456", params.get("password"));
        // Any other URL returns false and is left for the WebView to load.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1/next"));
    }

    @Test
    public void roomCallBackShowsTheDialogOfItsCode() {
        open(start("t"));
        // Code 3001 shows its own checkmeeting_error message, and an unknown code such as 9999
        // shows WaitingForNetwork.
        activity.callBack(3001);
        assertEquals(activity.getString(R.string.checkmeeting_error_3001),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        activity.callBack(9999);
        assertEquals(activity.getString(R.string.WaitingForNetwork),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Clears the last dialog, so the null check shows that code 0 opens no dialog.
        ShadowAlertDialog.reset();
        activity.callBack(0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
