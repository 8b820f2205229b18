/*
 * Robolectric tests that drive WebActivity through its WebView's shadow. Each test first saves a
 * logged-in user whose page is HOME and opens the activity. It then feeds URLs, errors, key events
 * and lifecycle steps to the WebView's clients, and reads the started intents, dialogs, toasts and
 * WebView state. The HistoryWebView shadow, set for the whole class, answers the history check the
 * back-key test needs. Whether camera and microphone are granted decides if classroom links start
 * at once or wait for the permission result.
 */
package com.main.edudemo2.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.main.edudemo2.R;
import com.main.edudemo2.util.LocalData;
import com.main.edudemo2.xdy.XdyWebActivity2;
import com.main.online.utils.AppUtils;
import com.main.online.view.activity.Act_Login;
import com.zalnotra.room.RoomClient;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

/** The main web screen: its page, links, history, errors and the classroom it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebActivityTest.HistoryWebView.class)
public class WebActivityTest {
    static final String HOME = "http://127.0.0.1/student/home?serial=777&nickname=ann";
    /**
     * Path segments come in key/value pairs; the test expects serial 123456, nickname Ann, userid
     * 42, password pw1 and userrole 2 taken from them.
     */
    static final String TK = "http://127.0.0.1/WebAPI/entry/domain/kkyy/serial/123456/username/Ann/usertype/2/pid/42/confuserpwd/pw1";
    /**
     * The test expects "#/" to be dropped and "&mobileWeb=true" appended, giving
     * .../pcRelease/room?id=9&mobileWeb=true.
     */
    static final String XDY = "http://pclive.xuedianyun.com/pcRelease/#/room?id=9";
    static final String ZOOM = "https://us02web.zoom.us/j/8123456789";

    /** Robolectric's WebView has no canGoBackOrForward: answer it from its history. */
    @Implements(WebView.class)
    public static class HistoryWebView extends ShadowWebView {
        /**
         * The move is allowed when the target index stays inside the list: with 4 entries and
         * current index 3, steps -2 reaches 1 and is true, while steps -4 reaches -1 and is false.
         */
        @Implementation
        protected boolean canGoBackOrForward(int steps) {
            WebBackForwardList list = copyBackForwardList();
            int i = list.getCurrentIndex() + steps;
            return i >= 0 && i < list.getSize();
        }
    }

    ActivityController<WebActivity> controller;
    WebActivity activity;
    WebView webView;

    /**
     * AppUtils is reset before the user is saved, so the fresh instance reads this test's
     * preferences.
     */
    @Before
    public void setUp() {
        // app singletons kept across tests hold the previous test's preferences
        ReflectionHelpers.setStaticField(AppUtils.class, "appUtils", null);
        // The user is saved with token tok, name Ann, page HOME and id 7 before open(), so the
        // activity's first load is HOME.
        LocalData.saveUserInfo("tok", "Ann", "", "", "", HOME, 7, RuntimeEnvironment.getApplication());
        LocalData.getIns().initUserInfo();
    }

    /**
     * setup() runs create, start and resume; the controller is kept so tests can pause, resume or
     * destroy the same activity later.
     */
    void open() {
        controller = Robolectric.buildActivity(WebActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView1);
    }

    /**
     * Grants to the application, so any activity opened afterwards finds both permissions already
     * held.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Calls the client's String overload directly, as a tapped link would; true means the activity
     * handled the URL itself.
     */
    boolean click(String url) {
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Idles the main looper first so posted starts have run. getNextStartedActivity removes the
     * intent it returns, so each call consumes one, and null means nothing was started.
     */
    Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Expects the first load of the saved page to carry appfrom=android and device=Build.MODEL,
     * and the back view to finish the screen. OtherActivity loads its "url" extra instead of the
     * saved page.
     */
    @Test
    public void showsSavedPageWithHeadersOrItsUrlExtraAndBackCloses() {
        open();
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
        assertEquals("android", shadowOf(webView).getLastAdditionalHttpHeaders().get("appfrom"));
        assertEquals(Build.MODEL, shadowOf(webView).getLastAdditionalHttpHeaders().get("device"));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class).putExtra("url", "http://127.0.0.1/other");
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/other", shadowOf((WebView) other.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void linksOpenViewersClassroomsAndPlaybackOrLoadInPlace() {
        open();
        // A link to a video file is handed to another app with ACTION_VIEW, and a tel: link keeps
        // its URI as the intent data.
        assertTrue(click("http://127.0.0.1/v/lesson.mp4"));
        assertEquals(Intent.ACTION_VIEW, next().getAction());
        assertTrue(click("tel:12345"));
        assertEquals(Uri.parse("tel:12345"), next().getData());

        // the classroom waits for camera and microphone
        assertTrue(click(TK));
        // Without the permissions, the intent started is the system permission request, which has
        // no component.
        assertNull(next().getComponent()); // the permission request, no classroom
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        grant();
        // The result arrays are empty, yet the test expects the classroom to open here, because
        // both permissions were granted just before.
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        Intent room = next();
        assertEquals(OneToManyActivity.class.getName(), room.getComponent().getClassName());
        Map<?, ?> params = (Map<?, ?>) room.getSerializableExtra("params");
        assertEquals("123456", params.get("serial"));
        assertEquals("Ann", params.get("nickname"));
        assertEquals("42", params.get("userid"));
        assertEquals("pw1", params.get("password"));
        // userrole is compared with the Integer 2, so the map must hold a number, not the string
        // "2".
        assertEquals(2, params.get("userrole"));

        assertTrue(click(XDY));
        Intent xdy = next();
        assertEquals(XdyWebActivity2.class.getName(), xdy.getComponent().getClassName());
        // The activity opens XdyWebActivity2 with the rewritten address in the dataUrl extra.
        assertEquals("http://pclive.xuedianyun.com/pcRelease/room?id=9&mobileWeb=true", xdy.getStringExtra("dataUrl"));

        // zoom.us meetings go to the phone
        assertTrue(click(ZOOM));
        Intent zoom = next();
        assertEquals(Intent.ACTION_VIEW, zoom.getAction());
        assertEquals(Uri.parse(ZOOM), zoom.getData());

        // Playback links carry the classroom type, the record path, the serial and the title in
        // the query.
        assertTrue(click("http://127.0.0.1/replay?playback_classroom_type=3&recordpath=/rec/1/&serial=555&recordtitle=L1"));
        Intent playback = next();
        assertEquals(LivePlayBackActivity.class.getName(), playback.getComponent().getClassName());
        params = (Map<?, ?>) playback.getSerializableExtra("params");
        // The expected path is the recordpath /rec/1/ with a fixed host and port put before it.
        assertEquals("kkyy20", params.get("domain"));
        assertEquals("global.talk-cloud.net:8081/rec/1/", params.get("path"));
        assertEquals("555", params.get("serial"));

        // enterroom:// joins the room of the saved page's query
        assertTrue(click("enterroom://"));
        params = (Map<?, ?>) next().getSerializableExtra("params");
        assertEquals("777", params.get("serial"));
        // Besides the serial taken from the saved page's query, the room parameters hold port 443.
        assertEquals(443, params.get("port"));
        // Appending a bare "&preview" to the saved page must put preview into the parameters with
        // the empty string as its value.
        LocalData.getIns().Url = HOME + "&preview";
        assertTrue(click("enterroom://"));
        assertEquals("", ((Map<?, ?>) next().getSerializableExtra("params")).get("preview"));

        // An ordinary page link returns true yet stays in this WebView, loaded again with the
        // appfrom header.
        assertTrue(click("http://127.0.0.1/student/lessons"));
        assertEquals("http://127.0.0.1/student/lessons", shadowOf(webView).getLastLoadedUrl());
        assertEquals("android", shadowOf(webView).getLastAdditionalHttpHeaders().get("appfrom"));
        // loaded once, with the headers
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("http://127.0.0.1/student/week")));
        assertEquals("android", shadowOf(webView).getLastAdditionalHttpHeaders().get("appfrom"));
        assertNull(next());
    }

    /**
     * Logout must clear cookies, the saved user and its page, start login with
     * FLAG_ACTIVITY_CLEAR_TASK, and finish this screen.
     */
    @Test
    public void logoutClearsCookiesAndUserAndReturnsToLogin() {
        open();
        CookieManager.getInstance().setCookie(HOME, "sid=1");
        assertTrue(click("http://127.0.0.1/logout"));
        Intent login = next();
        assertEquals(Act_Login.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(LocalData.isLogin());
        assertEquals("", LocalData.getIns().Url);
        assertNull(CookieManager.getInstance().getCookie(HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyWalksHistorySkippingVideoPagesAndClosesAtFirst() {
        open();
        ShadowWebView web = shadowOf(webView);
        // The current entry is the tudou page; the first back skips it and the youku page and
        // lands on /a, the second lands on HOME, and the third finishes because nothing comes
        // before HOME.
        web.pushEntryToHistory(HOME);
        web.pushEntryToHistory("http://127.0.0.1/a");
        web.pushEntryToHistory("http://v.youku.com/1");
        web.pushEntryToHistory("http://www.tudou.com/2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("http://127.0.0.1/a", webView.getUrl());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(HOME, webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeAnyPageIsShownCloses() {
        open();
        // With originalUrl null there is no page to go back from, so the key is still consumed and
        // the screen finishes.
        ReflectionHelpers.setField(shadowOf(webView), "originalUrl", null); // nothing committed yet
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sslErrorNeverProceeds() {
        open();
        final StringBuilder answers = new StringBuilder();
        // Records each answer, so a proceed anywhere, even together with a cancel, makes the
        // string differ from "cancel".
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.append("proceed");
            }

            @Override
            public void cancel() {
                answers.append("cancel");
            }
        };
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, null);
        // Even the dialog's positive button must end in cancel; the SslError passed is null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", answers.toString());
    }

    @Test
    public void fileChooserReturnsPickedFilesToPage() {
        open();
        final Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        };
        // Returning true tells the WebView the callback will be answered later. The chooser is
        // started for a result, and the single data URI of that result must reach the page as a
        // one-element array.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://files/1.png");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
    }

    @Test
    public void mainFrameErrorShowsErrorViewAndDoubleTapReloads() {
        open();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A main-frame connection error must show h5_error2 and hide the WebView.
        client.onReceivedError(webView, request(HOME), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "no connection";
            }
        });
        View error = activity.findViewById(R.id.h5_error2);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // One tap on the error view does not reload; the second tap does, exactly once.
        error.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        error.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // A new page start followed by progress 100 must hide the error view and show the WebView
        // again.
        client.onPageStarted(webView, HOME, null);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /**
     * A main-frame GET with no gesture and no redirect; getRequestHeaders returns null.
     */
    static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * A classroom URL saved in AppUtils must open about 100ms after the page reaches progress 100,
     * then be cleared to "". A URL saved later opens on resume, and a resume with nothing saved
     * starts nothing.
     */
    @Test
    public void savedClassroomUrlOpensOnceAfterPageLoadAndOnResume() {
        grant();
        open();
        AppUtils.getInstance().setClassroomUrl(XDY);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(XdyWebActivity2.class.getName(), next().getComponent().getClassName());
        assertEquals("", AppUtils.getInstance().getClassroomUrl());

        AppUtils.getInstance().setClassroomUrl(TK);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(OneToManyActivity.class.getName(), next().getComponent().getClassName());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(next());
    }

    /**
     * Room errors: a link whose serial has no value must show the 4007 message dialog. An unlisted
     * code such as 9999 shows the contact message with the code in it, and 4012 shows the 4008
     * message as a toast. The room client's class-begin event toasts only while the screen is
     * alive.
     */
    @Test
    public void roomErrorsShowTheirCodesDialogOrToastAndClassBeginToasts() {
        grant();
        open();
        // a room link without a serial: the room client reports 4007
        click("http://127.0.0.1/WebAPI/entry/domain/kkyy/username/ann/serial");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.checkmeeting_error_4007),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        activity.callBack(9999);
        assertEquals(activity.getString(R.string.please_contact_customer, 9999),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Checks that the formatted message really contains 9999, so the previous equality could
        // not pass on a format that drops the code.
        assertTrue(activity.getString(R.string.please_contact_customer, 9999).contains("9999"));
        activity.callBack(4012);
        assertEquals(activity.getString(R.string.checkmeeting_error_4008), ShadowToast.getTextOfLatestToast());
        RoomClient.getInstance().onClassBegin();
        assertEquals(activity.getString(R.string.class_started), ShadowToast.getTextOfLatestToast());
        // a closed screen is let go
        controller.pause().stop().destroy();
        // After destroy, the class-begin event must toast nothing and OtherActivity.this_Content
        // must be null.
        ShadowToast.reset();
        RoomClient.getInstance().onClassBegin();
        assertNull(ShadowToast.getLatestToast());
        assertNull(OtherActivity.this_Content);
    }
}
