package com.zalnotra.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.classroomsdk.Config;
import com.main.edudemo2.util.LocalData;
import com.main.edudemo2.web.WebActivity;
import com.talkcloud.room.TKRoomManager;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomVariable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** What the classroom screen's tests share: the server stand-in, joining a room, dialogs, waiting for the io work. */
public final class ClassRooms {
	private ClassRooms() {
	}

	/** Starts the server stand-in, points the classroom's addresses at it and drops the last room. */
	public static SchoolServer serve() throws IOException {
		SchoolServer server = new SchoolServer();
		pointAt(server);
		TKRoomManager.getInstance().destroy();
		return server;
	}

	private static void pointAt(SchoolServer server) {
		Config.REQUEST_HEADERS = "http://";
		RoomVariable.host = "127.0.0.1";
		RoomVariable.port = URI.create(server.url()).getPort();
	}

	/** Follows a classroom link on the web screen as a user does (camera and microphone granted); joinRoom starts the returned intent. */
	static Intent followOnWebScreen(String link) {
		LocalData.saveUserInfo("tok", "Ann", "", "", "", "http://127.0.0.1/student/home", 7, RuntimeEnvironment.getApplication());
		LocalData.getIns().initUserInfo();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
		WebActivity web = Robolectric.setupActivity(WebActivity.class);
		WebView page = web.findViewById(com.main.edudemo2.R.id.webView1);
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(web).getNextStartedActivity();
	}

	/** The classroom screen that a link on the web screen opens, its server calls then pointed at the server stand-in. */
	static ActivityController<OneToManyActivity> openFromWebScreen(SchoolServer server, String link) {
		Intent started = followOnWebScreen(link);
		pointAt(server);
		return Robolectric.buildActivity(OneToManyActivity.class, started).setup();
	}

	/** Joins a room as a web page does (as teacher u1) and builds the screen joinRoom starts. */
	static ActivityController<OneToManyActivity> open() {
		return open(0);
	}

	/** Joins a room as a web page does (as u1 in that role) and builds the screen joinRoom starts. */
	public static ActivityController<OneToManyActivity> open(int role) {
		Activity web = Robolectric.setupActivity(LivePlayBackActivity.class);
		Map<String, Object> map = new HashMap<>();
		map.put("userrole", role);
		map.put("serial", "1234");
		map.put("nickname", "Ann");
		map.put("userid", "u1");
		map.put("host", "127.0.0.1");
		RoomClient.getInstance().joinRoom(web, map);
		Intent started = shadowOf(web).getNextStartedActivity();
		return Robolectric.buildActivity(OneToManyActivity.class, started).setup();
	}

	static AlertDialog dialog(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	static void confirm(String message) {
		dialog(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
