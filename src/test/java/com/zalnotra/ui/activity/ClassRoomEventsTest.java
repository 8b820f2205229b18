/*
 * Calls OneToManyActivity's room callbacks directly and checks the screen's response: joining and
 * losing the room, device problems on publishing, line and share controls, screen and media
 * shares, whiteboard export, oral evaluation, class-end tips and the background monitor service.
 * setUp starts the test server and keeps the activity controller so the monitor test can drive the
 * lifecycle. tearDown resets the static room, share, whiteboard and pad state that the tests
 * change. Helpers build one-entry property maps, course lines and pad actions, and read private
 * base-activity fields by reflection.
 */
package com.zalnotra.ui.activity;

import static com.zalnotra.ui.activity.ClassRooms.await;
import static com.zalnotra.ui.activity.ClassRooms.confirm;
import static com.zalnotra.ui.activity.ClassRooms.dialog;
import static com.zalnotra.ui.activity.ClassRooms.open;
import static com.zalnotra.ui.activity.ClassRooms.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import com.classroomsdk.bean.ShowPageBean;
import com.classroomsdk.bean.TL_PadAction;
import com.classroomsdk.manage.SharePadMgr;
import com.classroomsdk.manage.WBSession;
import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.entity.RoomConfig;
import com.talkcloud.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.oralEvaluation.OralLoadingPopupWindow;
import com.zalnotra.oralEvaluation.OralPopupWindow;
import com.zalnotra.oralEvaluation.OralResultPopupWindow;
import com.zalnotra.oralEvaluation.PrivateInfo;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.screenshare.ScreenSharePopupWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.tools.MonitorService;
import com.zalnotra.ui.fragment.ScreenFragment;
import com.zalnotra.ui.view.DeviceProblemPopupwindow;
import com.zalnotra.viewutils.ClassFinshPop;
import com.zalnotra.viewutils.ClassOverTipsPop;

import org.junit.After;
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
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import schoolserver.SchoolServer;

/** The classroom screen's room events, whiteboard export, oral evaluation, class-end tips and background monitor. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomEventsTest {
	private SchoolServer server;
	private ActivityController<OneToManyActivity> controller;
	private OneToManyActivity room;
	private TKRoomManager tk;

	@Before
	public void setUp() throws Exception {
		server = serve();
		tk = TKRoomManager.getInstance();
		controller = open();
		room = controller.get();
	}

	@After
	public void tearDown() {
		server.stop();
		RoomInfo.getInstance().largeLiveClass = false;
		// Chained assignments clear each static flag a test may have set.
		RoomSession.isClassBegin = RoomSession.isShareScreen = RoomSession.isPublishMp3 = false;
		RoomControler.timeQuitClassroomAfterClass = RoomControler.timeQuitClassroomShowDialog = RoomControler.studentShareScreen = false;
		com.classroomsdk.common.RoomControler.customizeWhiteboard = false;
		SharePadMgr.getInstance().mCurrentShareDoc = null;
		SharePadMgr.getInstance().mSumLetty.clear();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Formats a string resource with args, as the activity would.
	 */
	private String text(int id, Object... args) {
		return room.getString(id, args);
	}

	private int shown(View view) {
		return view.getVisibility();
	}

	/**
	 * A one-entry map: the form of changed properties that onUserPropertyChanged receives here.
	 */
	private static Map<String, Object> change(String key, Object value) {
		return Collections.singletonMap(key, value);
	}

	private void lines(String current, String... names) {
		for (String name : names) {
			tk.courseList.add(new RoomConfig.CourseAddress(name));
		}
		tk.mySelf.serverName = current;
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) throws Exception {
		java.lang.reflect.Field field = BaseClassRoomActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(room);
	}

	@Test
	public void roomJoinClosesOralPopupsAndLabelsTheLine() {
		room.showOralDialog();
		// Redo opens a confirm dialog with the oral_redo_tips message, and the result popup is
		// shown too, so that onRoomJoin can be seen closing both.
		OralPopupWindow.getInstance().callback.clickRedo();
		AlertDialog redo = dialog(text(R.string.oral_redo_tips));
		OralResultPopupWindow.getInstance().showPopupWindow(null);
		lines("B", "A", "B");
		room.onRoomJoin();
		assertFalse(redo.isShowing());
		assertFalse(OralResultPopupWindow.getInstance().showing);
		assertEquals("Line 2", room.titleBarView.tk_line_name.getText().toString());
	}

	@Test
	public void connectionLostSavesToolsHidesLineChooserAndDropsSharing() {
		// Large class, role 2, share button visible and sharing on, so that losing the connection
		// has each of these to undo.
		RoomInfo.getInstance().largeLiveClass = true;
		tk.mySelf.role = 2;
		room.titleBarView.ivShareScreen.setVisibility(View.VISIBLE);
		ScreenSharePopupWindow.getInstance().sharing = true;
		MinimizeToolsPopupWindow.getInstance().reconnectStatusSaved = ToolCaseMgr.getInstance().cleaned = false;
		room.onConnectionLost();
		assertTrue(MinimizeToolsPopupWindow.getInstance().reconnectStatusSaved);
		assertTrue(ToolCaseMgr.getInstance().cleaned);
		assertEquals(View.GONE, shown(room.titleBarView.llyt_net_line));
		assertEquals(View.GONE, shown(room.titleBarView.ivShareScreen));
		assertFalse(ScreenSharePopupWindow.getInstance().sharing);
		assertEquals(false, tk.mySelf.properties.get("canshare"));
		assertFalse(RoomSession.isInRoom);
	}

	@Test
	public void publishingWithoutDeviceShowsProblemAndMarksUndetectOnce() {
		// No audio while publishing state 1 shows the 1510 problem, and deviceErrMsgAudio becomes
		// "undetect"; calling twice leaves a single "undetect".
		tk.mySelf.hasAudio = false;
		tk.mySelf.publishState = 1;
		room.onUserPropertyChanged(tk.mySelf, change("publishstate", 1), "t");
		room.onUserPropertyChanged(tk.mySelf, change("publishstate", 1), "t");
		assertEquals(text(R.string.tk_device_problem_1510_title), DeviceProblemPopupwindow.getInstance().title);
		assertEquals("undetect", tk.mySelf.properties.get("deviceErrMsgAudio"));
		tk.mySelf.hasVideo = false;
		tk.mySelf.publishState = 2;
		// An existing "denied" gets "&undetect" appended, and the repeated call must not append it
		// again.
		room.deviceErrMsgVideo = "denied";
		room.onUserPropertyChanged(tk.mySelf, change("publishstate", 2), "t");
		room.onUserPropertyChanged(tk.mySelf, change("publishstate", 2), "t");
		assertEquals(text(R.string.tk_device_problem_1511_title), DeviceProblemPopupwindow.getInstance().title);
		assertEquals("denied&undetect", tk.mySelf.properties.get("deviceErrMsgVideo"));
		// another user's change is not mine to check
		DeviceProblemPopupwindow.getInstance().title = null;
		RoomUser other = new RoomUser();
		other.peerId = "t";
		other.hasAudio = false;
		other.publishState = 1;
		room.onUserPropertyChanged(other, change("publishstate", 1), "t");
		assertNull(DeviceProblemPopupwindow.getInstance().title);
	}

	@Test
	public void largeLiveClassPublishingShowsLineChooserAndSharing() {
		RoomInfo.getInstance().largeLiveClass = true;
		tk.mySelf.role = 2;
		tk.mySelf.properties.put("canshare", true);
		lines("B", "A", "B");
		// Publishing state 3 with role 2 and canshare true, in a large class, shows the line
		// chooser and the share button; after a second the line is labelled and the share tips
		// show.
		room.onUserPropertyChanged(tk.mySelf, change("publishstate", 3), "t");
		assertEquals(View.VISIBLE, shown(room.titleBarView.llyt_net_line));
		assertEquals(View.VISIBLE, shown(room.titleBarView.ivShareScreen));
		idle(1000);
		assertEquals("Line 2", room.titleBarView.tk_line_name.getText().toString());
		assertTrue(ScreenSharePopupWindow.getInstance().tipsShowing);
		ScreenSharePopupWindow.getInstance().sharing = RoomSession.isShareScreen = true;
		// State 0 hides both controls and stops sharing, both in the popup and in RoomSession.
		room.onUserPropertyChanged(tk.mySelf, change("publishstate", 0), "t");
		assertEquals(View.GONE, shown(room.titleBarView.llyt_net_line));
		assertEquals(View.GONE, shown(room.titleBarView.ivShareScreen));
		assertFalse(ScreenSharePopupWindow.getInstance().sharing);
		assertFalse(RoomSession.isShareScreen);
	}

	@Test
	public void canshareShowsOrHidesTheShareButton() {
		tk.mySelf.role = 2;
		// Student screen sharing is switched on, so the canshare property alone decides whether
		// the button shows; false also hides the tips.
		RoomControler.studentShareScreen = true;
		tk.mySelf.properties.put("canshare", true);
		room.onUserPropertyChanged(tk.mySelf, change("canshare", true), "t");
		assertEquals(View.VISIBLE, shown(room.titleBarView.ivShareScreen));
		tk.mySelf.properties.put("canshare", false);
		room.onUserPropertyChanged(tk.mySelf, change("canshare", false), "t");
		assertEquals(View.GONE, shown(room.titleBarView.ivShareScreen));
		assertFalse(ScreenSharePopupWindow.getInstance().tipsShowing);
	}

	@Test
	public void screenAndMediaSharesShowAndStop() {
		View shareLayer = room.findViewById(R.id.fl_share_screen);
		// my own share
		room.onShareScreenState("u1", 1);
		assertEquals(View.VISIBLE, shown(shareLayer));
		assertEquals(View.GONE, shown(room.toolsView));
		idle(1000);
		assertTrue(ScreenSharePopupWindow.getInstance().showing);
		ScreenSharePopupWindow.getInstance().sharing = true;
		// A doubleClickVideo message with isScreen true stops the popup's sharing;
		// cancelDesktopShare then hides the share layer and shows the tools again.
		room.onRemotePubMsg("v", "doubleClickVideo", 0, "{\"isScreen\":true}", false, "t");
		assertFalse(ScreenSharePopupWindow.getInstance().sharing);
		room.onRemotePubMsg("c", "cancelDesktopShare", 0, "{}", false, "t");
		assertEquals(View.GONE, shown(shareLayer));
		assertEquals(View.VISIBLE, shown(room.toolsView));
		assertFalse(RoomSession.isShareScreen);
		// another user's share
		room.onShareScreenState("t", 1);
		idle(0);
		assertTrue(ScreenFragment.getInstance().isAdded());
		assertEquals("t", ScreenFragment.getInstance().peerId);
		assertEquals(View.VISIBLE, shown(shareLayer));
		room.onShareScreenState("t", 0);
		idle(0);
		assertFalse(ScreenFragment.getInstance().isAdded());
		assertEquals(View.GONE, shown(shareLayer));
		// audio media, then its end brings the share button back (the room keeps its state first)
		tk.mySelf.role = 2;
		tk.mySelf.properties.put("canshare", true);
		RoomSession.isPublishMp3 = true;
		// While audio media plays, the mp3 control shows and the share button is hidden; media
		// ending brings the button back for a role-2 user with canshare.
		room.onShareMediaState("t", 1, change("audio", true));
		assertEquals(View.VISIBLE, shown(room.mp3ControlView));
		assertEquals(View.GONE, shown(room.titleBarView.ivShareScreen));
		RoomSession.isPublishMp3 = false;
		room.onShareMediaState("t", 0, change("audio", true));
		assertEquals(View.GONE, shown(room.mp3ControlView));
		assertEquals(View.VISIBLE, shown(room.titleBarView.ivShareScreen));
	}

	/**
	 * Builds a pad action with pen width 6 and text "Hi", taking xy in x,y pairs as its points.
	 */
	private static TL_PadAction pad(TL_PadAction.factoryType mode, int color, float... xy) {
		TL_PadAction pad = new TL_PadAction();
		pad.nActionMode = mode;
		pad.nPenColor = color;
		pad.nPenWidth = 6;
		pad.sText = "Hi";
		for (int i = 0; i < xy.length; i += 2) {
			pad.points.add(new PointF(xy[i], xy[i + 1]));
		}
		return pad;
	}

	private File[] whiteboardFiles() {
		File[] files = room.getExternalFilesDir("whiteboard").listFiles();
		// listFiles gives null when the directory does not exist, which is treated as no files.
		return files == null ? new File[0] : files;
	}

	@Test
	public void saveWhiteboardAsksStorageThenSavesEveryPage() {
		View board = room.getWhiteBoardView();
		room.onSaveWhiteBord(board);
		// Without storage, the save only requests permission (code 101) and writes nothing.
		assertEquals(101, shadowOf(room).getLastRequestedPermission().requestCode);
		assertEquals(0, whiteboardFiles().length);

		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShowPageBean doc = new ShowPageBean();
		// A document of two pages must give one image per page; only page 1, key "0-1", has
		// actions.
		doc.filedata.pagenum = 2;
		SharePadMgr.getInstance().mCurrentShareDoc = doc;
		TL_PadAction line = pad(TL_PadAction.factoryType.ft_line, Color.RED);
		// The line action carries its ends in alActionPoint, at 0.1 and 0.9 across and halfway
		// down.
		line.alActionPoint.addAll(Arrays.asList(new PointF(0.1f, 0.5f), new PointF(0.9f, 0.5f)));
		List<TL_PadAction> page1 = new ArrayList<>(Arrays.asList(pad(TL_PadAction.factoryType.ft_finger, 0), line,
				pad(TL_PadAction.factoryType.ft_finger, 1), pad(TL_PadAction.factoryType.ft_markerPen, Color.BLUE, 10, 10, 200, 200, 300, 100),
				pad(TL_PadAction.factoryType.ft_Eraser, 0, 10, 10, 200, 200, 300, 100),
				pad(TL_PadAction.factoryType.ft_Ellipse, Color.GREEN, 100, 100, 96, 96),
				pad(TL_PadAction.factoryType.ft_Rectangle, Color.BLACK, 300, 300, 0, 0),
				pad(TL_PadAction.factoryType.ft_Text, Color.BLACK, 480, 240)));
		SharePadMgr.getInstance().mSumLetty.put("0-1", page1);
		room.onSaveWhiteBord(board);
		File[] files = whiteboardFiles();
		assertEquals(2, files.length);
		for (File file : files) {
			BitmapFactory.Options size = new BitmapFactory.Options();
			size.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), size);
			// Only the bounds are decoded; each image must match the board's width and height.
			assertEquals(board.getWidth(), size.outWidth);
			assertEquals(board.getHeight(), size.outHeight);
		}
		// the fingers are painted last, in their order, none lost
		assertEquals(8, page1.size());
		// All 8 actions remain, and the two finger actions, colours 0 and 1, now hold positions 6
		// and 7 in that order.
		assertEquals(TL_PadAction.factoryType.ft_finger, page1.get(6).nActionMode);
		assertEquals(0, page1.get(6).nPenColor);
		assertEquals(TL_PadAction.factoryType.ft_finger, page1.get(7).nActionMode);
		assertEquals(1, page1.get(7).nPenColor);
		// a custom whiteboard colour past the eight known is passed over
		com.classroomsdk.common.RoomControler.customizeWhiteboard = true;
		// Colour index "9" still saves both pages, taking the count from 2 to 4 files.
		WBSession.whiteboardcolorIndex = "9";
		room.onSaveWhiteBord(board);
		assertEquals(4, whiteboardFiles().length);
		// and one below them too
		WBSession.whiteboardcolorIndex = "0";
		// Index "0" likewise adds two more, for 6 in all.
		room.onSaveWhiteBord(board);
		assertEquals(6, whiteboardFiles().length);
	}

	/** Robolectric's canvas draws no pixels and keeps no RectF rectangles: this one notes what the export draws. */
	@Implements(Canvas.class)
	public static class DrawnCanvas extends ShadowLegacyCanvas {
		/**
		 * Static, so the test clears it before saving and reads it afterwards.
		 */
		static final List<String> drawn = new ArrayList<>();

		@Implementation
		protected void drawRect(RectF rect, Paint paint) {
			drawn.add("rect " + Integer.toHexString(paint.getColor()) + " " + rect.width() + "x" + rect.height());
		}

		@Implementation
		protected void drawPath(Path path, Paint paint) {
			drawn.add("path " + Integer.toHexString(paint.getColor()));
		}
	}

	@Test
	@Config(shadows = DrawnCanvas.class)
	public void saveCourseDocumentDrawsWhitePageArrowAndDotRectangle() {
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShowPageBean doc = new ShowPageBean();
		doc.filedata.fileid = "7";
		SharePadMgr.getInstance().mCurrentShareDoc = doc;
		// The expected log is a white rect the size of the board, one red path for the arrow, then
		// a blue 6x6 rect for the rectangle whose second point is 0,0, the same 6 as the pen width
		// pad sets.
		SharePadMgr.getInstance().mSumLetty.put("7-1", new ArrayList<>(Arrays.asList(pad(TL_PadAction.factoryType.ft_arrowLine, Color.RED, 96, 480, 864, 480),
				pad(TL_PadAction.factoryType.ft_Rectangle, Color.BLUE, 480, 240, 0, 0))));
		View board = room.getWhiteBoardView();
		DrawnCanvas.drawn.clear();
		room.onSaveWhiteBord(board);
		assertEquals(Arrays.asList("rect ffffffff " + (float) board.getWidth() + "x" + (float) board.getHeight(),
				"path ffff0000", "rect ff0000ff 6.0x6.0"), DrawnCanvas.drawn);
	}

	@Test
	public void oralEvaluationErrorsShowFailDialogThenRedoToastAndReportZero() throws Exception {
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Fetching the token from the test server sets assessmentStart to 1 and fills
		// PrivateInfo.token.
		room.getOralToken(true);
		await(() -> room.wbFragment.assessmentStart == 1);
		assertFalse(PrivateInfo.token.isEmpty());
		room.showOralDialog();
		OralPopupWindow.OralCallback oral = OralPopupWindow.getInstance().callback;
		// 30 seconds left becomes a 30000 ms count, and recording goes to the room's filePath.
		room.remainTime = 30;
		oral.readygoEnd();
		assertEquals(30000, OralPopupWindow.getInstance().countTime);
		assertEquals(room.filePath, tk.recordingPath);
		// with score levels: a fail dialog, then a toast
		room.fraction.addAll(Arrays.asList(60, 70, 80, 90));
		room.content = "hello";
		oral.clickSubmit();
		assertTrue(OralLoadingPopupWindow.getInstance().showing);
		idle(0);
		assertFalse(OralLoadingPopupWindow.getInstance().showing);
		confirm(text(R.string.oral_commit_fail_tip));
		assertEquals(text(R.string.oral_commit_redo_fail), ShadowToast.getTextOfLatestToast());
		// without: the whiteboard is told 0
		room.fraction.clear();
		// With no levels, a time-out reports result 0 and score 0.0 to the whiteboard.
		oral.timeout();
		idle(0);
		assertEquals(0, room.wbFragment.assessmentResult);
		assertEquals(0.0, room.wbFragment.assessmentScore, 0);
		// nothing recorded on time-out: a toast
		room.filePath = null;
		oral.timeout();
		assertEquals(text(R.string.oral_commit_per_fail), ShadowToast.getTextOfLatestToast());
		// no token: the whiteboard is told 0
		server.stop();
		room.getOralToken(true);
		await(() -> room.wbFragment.assessmentStart == 0);
	}

	@Test
	public void oralPermissionButtonAsksForAllMissingAtOnce() {
		room.showOralDialog();
		// Every missing permission is asked for in one request: write storage, read storage, then
		// record audio.
		OralPopupWindow.getInstance().callback.clickPermission();
		String[] asked = shadowOf(room).getLastRequestedPermission().requestedPermissions;
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked));
		// A result with record audio denied sets isGrantDenyed.
		room.onRequestPermissionsResult(1000, asked, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
		assertTrue(room.isGrantDenyed);
	}

	@Test
	public void classEndTipsAtTheirSecondsThenEndsClass() throws Exception {
		RoomControler.timeQuitClassroomAfterClass = RoomSession.isClassBegin = true;
		RoomInfo.getInstance().endtime = 10000;
		// endtime is 10000 and serviceTime is set to 10000 minus each value: 180 left shows
		// end_class_time, 175 nothing, 0 the 5-minute text, -5 nothing, and -290 the 10-second
		// text, leaving a countdown of 11.
		int[] left = { 180, 175, 0, -5, -290 };
		String[] tips = { text(R.string.end_class_time), null, text(R.string.class_5minutes_finsh, 5), null, text(R.string.class_10seconds_finsh) };
		for (int i = 0; i < left.length; i++) {
			RoomOperation.serviceTime = 10000 - left[i];
			room.classEndTimeUpdate(room.titleBarView);
			ClassFinshPop tip = field("classFinshPop");
			assertEquals(tips[i] != null, tip.showing);
			if (tips[i] != null) {
				assertEquals(tips[i], tip.text);
			}
		}
		assertEquals(11, ((ClassFinshPop) field("classFinshPop")).countDown);
		// With the dialog setting on, reaching endtime shows the class-over tip.
		RoomControler.timeQuitClassroomShowDialog = true;
		RoomOperation.serviceTime = 10000;
		room.classEndTimeUpdate(room.titleBarView);
		ClassOverTipsPop over = field("classOverTipsPop");
		assertTrue(over.showing);
		// The timer is set so that reaching 10300 (300 s past the end) can be seen to cancel and
		// null it, close the tip and send a deleted ClassBegin message.
		RoomOperation.timerAddTime = new Timer();
		RoomOperation.serviceTime = 10300;
		room.classEndTimeUpdate(room.titleBarView);
		assertFalse(over.showing);
		assertNull(RoomOperation.timerAddTime);
		TKRoomManager.Msg end = tk.msgs.get(tk.msgs.size() - 1);
		assertTrue(end.deleted);
		assertEquals("ClassBegin", end.name);
	}

	@Test
	public void backgroundBindsMonitorAndTellsTheRoomReturningUnbinds() {
		Application app = RuntimeEnvironment.getApplication();
		// Binding to MonitorService is wired to the real service's binder, so bindService
		// connects.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MonitorService.class),
				Robolectric.setupService(MonitorService.class).onBind(null));
		// Going to the background sets the room's background flag, binds the monitor with this
		// activity's class name and marks isInBackGround in the user's properties.
		controller.pause().stop();
		idle(0);
		assertTrue(tk.inBackGround);
		assertTrue(room.isBind);
		assertEquals(OneToManyActivity.class.getName(), MonitorService.className);
		assertEquals(true, tk.mySelf.properties.get("isInBackGround"));
		// Coming back clears the flag at once, but the unbind only happens after idling two
		// seconds.
		controller.restart().resume();
		assertFalse(tk.inBackGround);
		idle(2000);
		assertFalse(room.isBind);
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		// destroyed while away: unbound too
		controller.pause().stop();
		assertTrue(room.isBind);
		controller.destroy();
		assertFalse(room.isBind);
		assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
	}
}
