package com.main.online.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.main.edudemo2.util.LocalData;
import com.main.edudemo2.web.WebActivity;
import com.main.edudemo2.xdy.XdyWebActivity2;
import com.main.online.utils.AppUtils;
import com.main.online.view.base.webview.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The splash's deep links: sign in with a token, enter a classroom. */
@RunWith(RobolectricTestRunner.class)
public class SplashDeepLinkTest {
    /**
     * The first test expects id 7 and token abc from this URL's query to be saved.
     */
    static final String LOGIN = "http://127.0.0.1/login/with_token?id=7&token=abc";
    /**
     * The classroom screen is expected to receive this URL with "&mobileWeb=true" added.
     */
    static final String XDY = "http://pclive.xuedianyun.com/pcRelease/room?id=9";

    @Before
    public void setUp() {
        // app singletons kept across tests hold the previous test's preferences
        ReflectionHelpers.setStaticField(AppUtils.class, "appUtils", null);
        // Clears the stored user, so every test starts signed out.
        LocalData.clearUserInfo(RuntimeEnvironment.getApplication());
        // With camera and microphone already granted, opening a classroom does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static ActivityController<Act_Splash> open(String link) {
        // Passes the link as the data of an ACTION_VIEW intent, then runs setup.
        return Robolectric.buildActivity(Act_Splash.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    /** Opens the splash with the link, lets its timer pass and returns the screen it starts. */
    static Intent splash(String link) throws Exception {
        Act_Splash splash = open(link).get();
        // Waits 1.7 s of real time so the splash timer can fire, then idles the looper so whatever
        // the timer posted runs. The result is null if no screen was started.
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void loginWithTokenSavesUserAndOpensWebScreen() throws Exception {
        // Uri.encode keeps the nested URL's own ? and & inside the single url_login_mobile
        // parameter.
        Intent next = splash("onlineschool://app/login_with_token?url_login_mobile=" + Uri.encode(LOGIN));
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("abc", LocalData.getIns().Token);
        // UserId is stored as the integer 7 parsed from id=7, and the whole login URL is stored as
        // Url.
        assertEquals(7, LocalData.getIns().UserId);
        assertEquals(LOGIN, LocalData.getIns().Url);
    }

    @Test
    public void loginWithTokenLinkWithoutTokenGoesToLogin() throws Exception {
        assertEquals(Act_Login.class.getName(), splash("onlineschool://app/login_with_token").getComponent().getClassName());
    }

    @Test
    public void enterRoomSavesUserAndClassroomWhichWebScreenOpens() throws Exception {
        Intent next = splash("onlineschool://app/enterroom?url_login_mobile=" + Uri.encode(LOGIN)
                + "&url_enterroom=" + Uri.encode(XDY));
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // Advancing 100 ms lets WebActivity start the classroom from what the splash saved. The
        // example URL ".../room?id=9" arrives as ".../room?id=9&mobileWeb=true".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent room = shadowOf(web).getNextStartedActivity();
        assertEquals(XdyWebActivity2.class.getName(), room.getComponent().getClassName());
        assertEquals(XDY + "&mobileWeb=true", room.getStringExtra("dataUrl"));
    }

    @Test
    public void enterRoomWithoutUserOpensClassroomThroughBrowserThenGoesOn() throws Exception {
        ActivityController<Act_Splash> splash = open("onlineschool://app/enterroom?url_enterroom=" + Uri.encode(XDY));
        // With no user, the browser intent is started during setup, before any timer. Its
        // PARAM_URL is the marker "enter_classroom" and not a web address.
        Intent browserIntent = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals("enter_classroom", browserIntent.getStringExtra(BrowserActivity.PARAM_URL));
        ActivityController<BrowserActivity> browser = Robolectric.buildActivity(BrowserActivity.class, browserIntent).setup();
        Intent room = shadowOf(browser.get()).getNextStartedActivity();
        assertEquals(XdyWebActivity2.class.getName(), room.getComponent().getClassName());
        // After the browser opens the classroom, the saved classroom URL is empty.
        assertEquals("", AppUtils.getInstance().getClassroomUrl());
        // the splash waits while the classroom shows
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // back from the classroom: the browser closes, the splash goes on
        splash.pause();
        browser.pause().resume();
        assertTrue(browser.get().isFinishing());
        splash.resume();
        assertEquals(Act_Login.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
