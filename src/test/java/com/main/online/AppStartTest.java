package com.main.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;


import com.main.edudemo2.util.LocalData;
import com.main.edudemo2.web.WebActivity;
import com.main.online.view.activity.Act_Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import schoolserver.SchoolServer;

/**
 * The app's start: the launcher screen of the manifest, then the screen the splash opens.
 * Run alone, it is the README's start: it prints which screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Launches the manifest's launcher activity as the phone does and returns the screen shown after the splash. */
    static ComponentName start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ActivityController<?> splash = Robolectric.buildActivity((Class) launcher, launch).setup();
        // the splash's timer runs on rx's computation thread, then posts to the main looper
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return next.getComponent();
    }

    @Test
    public void startsAtLoginWithoutSavedUser() throws Exception {
        SchoolServer server = new SchoolServer();
        try {
            ComponentName shown = start();
            System.out.println("Screen shown: " + shown.getClassName());
            assertEquals(Act_Login.class.getName(), shown.getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void startsAtWebScreenWithSavedUser() throws Exception {
        LocalData.saveUserInfo("token1", "Ann", "", "", "", "http://127.0.0.1/home", 7, RuntimeEnvironment.getApplication());
        assertEquals(WebActivity.class.getName(), start().getClassName());
    }
}
