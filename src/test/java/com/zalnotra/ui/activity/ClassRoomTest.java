/*
 * Drives the classroom screen under Robolectric: before each test the static room flags are reset,
 * a local SchoolServer is started and room 1234 is joined through ClassRooms, so a set-up
 * OneToManyActivity is ready. Tests click title-bar views or toggle its check boxes, idle the main
 * looper so posted work runs, then check what the activity appended to its hooks list, what the
 * room manager singleton collected (messages, switched lines, camera flags), toasts, dialogs and
 * started intents. Room state, popups and the server message list are static and outlive a test,
 * so setUp clears them and tearDown stops the server and cancels the add-time timer.
 */
package com.zalnotra.ui.activity;

import static com.zalnotra.ui.activity.ClassRooms.await;
import static com.zalnotra.ui.activity.ClassRooms.confirm;
import static com.zalnotra.ui.activity.ClassRooms.dialog;
import static com.zalnotra.ui.activity.ClassRooms.open;
import static com.zalnotra.ui.activity.ClassRooms.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.entity.RoomConfig;
import com.zalnotra.R;
import com.zalnotra.course.CourseThumbnailDialog;
import com.zalnotra.photoupload.PhotoSettingActivity;
import com.zalnotra.room.RoomCheck;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.screenshare.ScreenSharePopupWindow;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.PhotoUtils;
import com.zalnotra.ui.dialogFragment.CourseDialog;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.viewutils.EyeProtectionUtil;
import com.zalnotra.viewutils.UploadPhotoPopupWindowUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import schoolserver.ClassroomApi;
import schoolserver.SchoolServer;

/** The classroom screen's bar and menu, on the screen RoomClient.joinRoom opens. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomTest {
	/**
	 * Passed to onActivityResult to play back a successful return from a started screen.
	 */
	private static final int OK = Activity.RESULT_OK;
	/**
	 * Started fresh in setUp and stopped in tearDown; one test stops it early to make a post fail.
	 */
	private SchoolServer server;
	private OneToManyActivity room;
	/**
	 * Fetched only after serve() has called destroy on the previous instance.
	 */
	private TKRoomManager tk;

	@Before
	public void setUp() throws Exception {
		// These statics keep their values between tests in one JVM, so every flag a test flips is
		// put back here before the room opens.
		RoomSession.isClassBegin = RoomSession.isShareScreen = false;
		RoomControler.remindClassEnd = RoomControler.timeQuitClassroomAfterClass = false;
		// maxVideo 7 lets screen sharing start; the share test lowers it to 1 to hit the limit.
		// parentSerial p1 is what the summon posts carry as appointSerial[] and serial.
		RoomInfo.getInstance().maxVideo = 7;
		RoomInfo.getInstance().parentSerial = "p1";
		ScreenSharePopupWindow.getInstance().publishAsked = ScreenSharePopupWindow.getInstance().sharing = false;
		ClassroomApi.bigClassroomMsgs.clear();
		server = serve();
		tk = TKRoomManager.getInstance();
		// open() joins as role 0 and returns the controller after setup(), so get() yields the
		// created, started and resumed activity.
		room = open().get();
	}

	@After
	public void tearDown() {
		server.stop();
		// The timer is static; cancelling and clearing it stops one test's timer from firing
		// during the next.
		if (RoomOperation.timerAddTime != null) {
			RoomOperation.timerAddTime.cancel();
			RoomOperation.timerAddTime = null;
		}
	}

	/**
	 * Idling the main looper after the click runs the handlers it posted, so the following
	 * assertions see their effects.
	 */
	private void click(int id) {
		room.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private CheckBox box(int id) {
		return room.findViewById(id);
	}

	/**
	 * Filters the room manager's message log by its deleted flag: false gives published names such
	 * as ClassBegin, true gives the ones removed again, as ending the class does.
	 */
	private List<String> sent(boolean deleted) {
		List<String> names = new ArrayList<>();
		for (TKRoomManager.Msg msg : tk.msgs) {
			if (msg.deleted == deleted) {
				names.add(msg.name);
			}
		}
		return names;
	}

	/**
	 * Replaces the line list in the given order, duplicates kept, then sets the current server
	 * name; lines("A", "A", "B", "C", "A") gives four entries with A current.
	 */
	private void lines(String current, String... names) {
		tk.courseList.clear();
		for (String name : names) {
			tk.courseList.add(new RoomConfig.CourseAddress(name));
		}
		tk.mySelf.serverName = current;
	}

	/**
	 * Opens the line chooser from the net-line item and returns its list; the dialog is found by
	 * the CourseThumbnailDialog class name as tag, so if none is shown the getDialog call throws a
	 * NullPointerException.
	 */
	private ViewGroup lineDialog() {
		click(R.id.llyt_net_line);
		DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(CourseThumbnailDialog.class.getName());
		return dialog.getDialog().findViewById(R.id.ll_net_lines);
	}

	private String text(int id) {
		return room.getString(id);
	}

	@Test
	public void joinRoomOpensClassroomAsMyUser() {
		assertEquals(OneToManyActivity.class.getName(), room.getIntent().getComponent().getClassName());
		// The params extra is the map handed to joinRoom, so serial 1234 arrives unchanged.
		assertEquals("1234", ((Map<?, ?>) room.getIntent().getSerializableExtra("params")).get("serial"));
		assertEquals(0, tk.getMySelf().getRole());
		assertEquals("Ann", tk.getMySelf().getNickName());
		assertEquals("u1", tk.getMySelf().getPeerId());
		assertEquals("1234", RoomInfo.getInstance().getSerial());
		assertTrue(RoomSession.isInRoom);
		assertTrue(room.titleBarView.isShown());
	}

	@Test
	public void backAsksThenLeavesAndCloses() {
		click(R.id.llyt_back);
		// The first confirmation is dismissed and the screen must stay open; only the second,
		// reached by the back key and confirmed, leaves the room and finishes.
		dialog(text(R.string.logouts)).dismiss();
		assertFalse(room.isFinishing());
		room.onBackPressed();
		confirm(text(R.string.logouts));
		assertTrue(room.hooks.contains("exit"));
		assertTrue(tk.left);
		assertTrue(room.isFinishing());
	}

	@Test
	public void classBeginStartsClass() {
		click(R.id.txt_class_begin);
		assertEquals(Arrays.asList("ClassBegin"), sent(false));
		assertTrue(room.hooks.contains("startClass"));
	}

	@Test
	public void classBeginWithTimeSettingFetchesServerTimeFirst() throws Exception {
		RoomControler.timeQuitClassroomAfterClass = true;
		// serviceTime is zeroed so the final check proves it was refreshed from the server clock,
		// within 5 seconds of local time; await is needed because ClassBegin is only sent after
		// that fetch.
		RoomOperation.serviceTime = 0;
		click(R.id.txt_class_begin);
		await(() -> !sent(false).isEmpty());
		assertEquals("ClassBegin", sent(false).get(0));
		assertTrue(Math.abs(RoomOperation.serviceTime - System.currentTimeMillis() / 1000) < 5);
	}

	@Test
	public void classEndRemindsBeforeEndTimeElseAsksToDismiss() {
		RoomSession.isClassBegin = true;
		RoomControler.remindClassEnd = true;
		// An end time 600 seconds past the service time means the class is not over, so with the
		// reminder on the first prompt is tk_class_not_over; with it off the plain end
		// confirmation appears. Each confirmed end deletes a ClassBegin, giving one deleted
		// message, then two.
		RoomInfo.getInstance().endtime = RoomOperation.serviceTime + 600;
		click(R.id.txt_class_begin);
		confirm(text(R.string.tk_class_not_over));
		assertEquals(Arrays.asList("ClassBegin"), sent(true));
		RoomSession.isClassBegin = true;
		RoomControler.remindClassEnd = false;
		click(R.id.txt_class_begin);
		confirm(text(R.string.tk_class_end_confirm));
		assertEquals(2, sent(true).size());
	}

	@Test
	public void flipCameraSwitchesSidesOrToastsWithoutCamera() {
		// Without a used camera the click only toasts and frontCamera stays true; once usedCamera
		// is set each click flips it.
		click(R.id.flip_camera);
		assertEquals(text(R.string.tips_camera), ShadowToast.getTextOfLatestToast());
		assertTrue(tk.frontCamera);
		tk.usedCamera = true;
		click(R.id.flip_camera);
		assertFalse(tk.frontCamera);
		click(R.id.flip_camera);
		assertTrue(tk.frontCamera);
	}

	@Test
	public void summonAssembleAndDismissPostToTheServer() throws Exception {
		click(R.id.txt_go_big_class);
		confirm(text(R.string.assemble_students));
		// The posts complete off the main thread, hence await; the summon targets only
		// parentSerial, with msgType 1 and isAppoint 1.
		await(() -> ClassroomApi.bigClassroomMsgs.size() == 1);
		Map<String, String> summon = ClassroomApi.bigClassroomMsgs.get(0);
		assertEquals("1", summon.get("msgType"));
		assertEquals("1", summon.get("isAppoint"));
		assertEquals("p1", summon.get("appointSerial[]"));
		click(R.id.txt_list);
		confirm(text(R.string.assemble_all_students));
		await(() -> ClassroomApi.bigClassroomMsgs.size() == 2); // the two posts would race
		click(R.id.txt_disband);
		confirm(text(R.string.dismiss_all_students));
		await(() -> ClassroomApi.bigClassroomMsgs.size() == 3);
		// subList(1, 3) covers the assemble-all and dismiss posts, both of which carry serial p1;
		// only the dismiss has msgType 0.
		for (Map<String, String> msg : ClassroomApi.bigClassroomMsgs.subList(1, 3)) {
			assertEquals("p1", msg.get("serial"));
		}
		assertEquals("0", ClassroomApi.bigClassroomMsgs.get(2).get("msgType"));
		// the server gone: a toast
		server.stop();
		// With the server stopped the dismiss post fails and the screen toasts "failure".
		click(R.id.txt_disband);
		confirm(text(R.string.dismiss_all_students));
		await(() -> "failure".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareScreenBelowMaxVideoElseToast() {
		click(R.id.tk_iv_share_screen);
		assertTrue(ScreenSharePopupWindow.getInstance().publishAsked);
		// Answering request 1002 with OK is what turns sharing on after the publish was asked.
		room.onActivityResult(1002, OK, new Intent());
		assertTrue(ScreenSharePopupWindow.getInstance().sharing);
		ScreenSharePopupWindow.getInstance().publishAsked = false;
		RoomInfo.getInstance().maxVideo = 1;
		// With maxVideo lowered to 1 and publishState set to 3 the click is refused: nothing is
		// asked and the limit toast shows.
		tk.mySelf.publishState = 3;
		click(R.id.tk_iv_share_screen);
		assertFalse(ScreenSharePopupWindow.getInstance().publishAsked);
		assertEquals(text(R.string.tk_share_screen_maximum_number), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportProblemShowsItsDialog() {
		click(R.id.iv_report_problem);
		assertTrue(room.reportProblemDialog.isShowing());
	}

	@Test
	public void noticeGoesToTheScreen() {
		click(R.id.ll_action_bar_item_notice);
		assertEquals(Arrays.asList("notice"), room.hooks);
	}

	@Test
	public void playbackListOpensPlaybackAndTellsTheRoomInClass() {
		RoomSession.isClassBegin = true;
		click(R.id.playback_list);
		// Once the class has begun, playback opens for result 101, marked as coming from the large
		// classroom with isEye false, and studentGotoLookPlayback is published.
		ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
		assertEquals(101, started.requestCode);
		assertEquals(LivePlayBackActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("largeClassRoomActivity", started.intent.getStringExtra("formActivity"));
		assertFalse(started.intent.getBooleanExtra("isEye", true));
		assertEquals(Arrays.asList("studentGotoLookPlayback"), sent(false));
	}

	@Test
	public void lineChoiceListsNumberedLinesAndSwitches() {
		lines("A", "A", "B", "C", "A");
		ViewGroup list = lineDialog();
		assertEquals(3, list.getChildCount());
		assertEquals("Line 1 (current)", ((TextView) list.getChildAt(0)).getText().toString());
		list.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, room.findViewById(R.id.re_loading).getVisibility());
		assertEquals(Arrays.asList("B"), tk.switchedServices);
		assertEquals("Line 2", room.titleBarView.tk_line_name.getText().toString());
	}

	@Test
	public void lineListMergesNewLines() {
		lines("X", "A", "B", "C");
		// The first pick switches from X to A; the list then becomes B, C, D while X stays
		// current, and the chooser shows three unmarked numbered lines whose third switches to D.
		lineDialog().getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		lines("X", "B", "C", "D");
		ViewGroup list = lineDialog();
		assertEquals(3, list.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertEquals("Line " + (i + 1), ((TextView) list.getChildAt(i)).getText().toString());
		}
		list.getChildAt(2).performClick();
		assertEquals(Arrays.asList("A", "D"), tk.switchedServices);
	}

	@Test
	public void refreshGoesToNextLineAtMostOnceInFiveSeconds() {
		// Refresh moves from the current A to the next line B; an immediate second click switches
		// nothing and toasts the try-later text.
		lines("A", "A", "B", "C");
		click(R.id.tk_img_refresh_room);
		assertEquals(Arrays.asList("B"), tk.switchedServices);
		click(R.id.tk_img_refresh_room);
		assertEquals(Arrays.asList("B"), tk.switchedServices);
		assertEquals(text(R.string.tk_please_try_again_later), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshWrapsAroundToFirstLine() {
		// C is the last line, so the next one wraps around to A.
		lines("C", "A", "B", "C");
		click(R.id.tk_img_refresh_room);
		assertEquals(Arrays.asList("A"), tk.switchedServices);
	}

	@Test
	public void courseAndMemberListsCloseToolCase() {
		// Checking the tool case shows its popup and disables its box; checking the file list,
		// after 100 ms of idling, closes the popup, unchecks and re-enables the tool case,
		// disables the file list box and shows the course dialog.
		box(R.id.cb_tool_case).setChecked(true);
		assertFalse(box(R.id.cb_tool_case).isEnabled());
		assertTrue(ToolsPopupWindow.getInstance().getToolsPopupWindow().isShowing());
		box(R.id.cb_file_person_media_list).setChecked(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(ToolsPopupWindow.getInstance().getToolsPopupWindow().isShowing());
		assertFalse(box(R.id.cb_tool_case).isChecked());
		assertTrue(box(R.id.cb_tool_case).isEnabled());
		assertFalse(box(R.id.cb_file_person_media_list).isEnabled());
		assertTrue(CourseDialog.getInstance().getDialog().isShowing());
		box(R.id.cb_file_person_media_list).setChecked(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(CourseDialog.getInstance().isAdded());
		box(R.id.cb_tool_case).setChecked(true);
		// Checking the member list while the tool case is checked unchecks the tool case at once,
		// without idling.
		box(R.id.cb_member_list).setChecked(true);
		assertFalse(box(R.id.cb_tool_case).isChecked());
		assertFalse(box(R.id.cb_member_list).isEnabled());
		// Every toggle appends a hook, so this order shows the tool case is closed before each
		// list opens.
		assertEquals(Arrays.asList("toolCase true", "toolCase false", "fileList", "toolCase true", "toolCase false", "memberList true"), room.hooks);
	}

	@Test
	public void settingsSpeedModeAndUploadPhotoSwitches() {
		// Each setting, speed-mode and upload toggle records its new state; the upload box also
		// shows and hides the photo popup.
		box(R.id.cb_setting).setChecked(true);
		box(R.id.cb_setting).setChecked(false);
		box(R.id.cb_speed_mode).setChecked(true);
		box(R.id.cb_choose_photo).setChecked(true);
		assertTrue(UploadPhotoPopupWindowUtils.getInstance().popupWindow.isShowing());
		box(R.id.cb_choose_photo).setChecked(false);
		assertFalse(UploadPhotoPopupWindowUtils.getInstance().popupWindow.isShowing());
		assertEquals(Arrays.asList("setting true", "setting false", "speedMode true", "uploadFile true", "uploadFile false"), room.hooks);
	}

	@Test
	public void controlBeforeClassBeginsToastsAndUnchecks() {
		// Before the class begins control is refused: the box unchecks, stays enabled and a toast
		// explains why.
		box(R.id.cb_control).setChecked(true);
		assertFalse(ClassRoomTitleBarView.cb_control.isChecked());
		assertTrue(ClassRoomTitleBarView.cb_control.isEnabled());
		assertEquals(text(R.string.control_can_not_use), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eyeProtectionAsksOverlayPermissionThenTurnsOn() {
		// Without overlay permission the box unchecks and a confirmation leads to the overlay
		// settings for result 100; once allowed, that result checks the box and turns protection
		// on.
		ShadowSettings.setCanDrawOverlays(false);
		box(R.id.eye_protection).setChecked(true);
		assertFalse(box(R.id.eye_protection).isChecked());
		confirm(text(R.string.tk_eye_protection_permission));
		ShadowActivity.IntentForResult asked = shadowOf(room).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
		assertEquals(100, asked.requestCode);
		ShadowSettings.setCanDrawOverlays(true);
		room.onActivityResult(100, OK, null);
		assertTrue(box(R.id.eye_protection).isChecked());
		assertTrue(EyeProtectionUtil.open);
	}

	/**
	 * Unchecking first makes the check a real change, so the popup opens even if the box was left
	 * checked; the item index then picks an entry, and the tests use 0 for camera and 1 for album.
	 */
	private void chooseInPhotoPopup(int item) {
		box(R.id.cb_choose_photo).setChecked(false);
		box(R.id.cb_choose_photo).setChecked(true);
		((ViewGroup) UploadPhotoPopupWindowUtils.getInstance().popupWindow.getContentView()).getChildAt(item).performClick();
	}

	/** Answers the permission request as the platform does. */
	private void answerPermissions(int code, int... results) {
		// Reads the last permission request, checks its code, then answers the pending started
		// intent with the requested names and the given results, where 0 is PERMISSION_GRANTED and
		// -1 PERMISSION_DENIED.
		ShadowActivity.PermissionsRequest asked = shadowOf(room).getLastRequestedPermission();
		assertEquals(code, asked.requestCode);
		shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent, OK,
				new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
						.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
	}

	/**
	 * Takes the next intent started for result and checks its request code; each call consumes
	 * one.
	 */
	private Intent startedForResult(int code) {
		ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
		assertEquals(code, started.requestCode);
		return started.intent;
	}

	@Test
	public void cameraFlowAsksCameraThenShowsPhotoSetting() {
		chooseInPhotoPopup(0);
		// Both permissions denied: the screen runs the camera check. After granting, capture
		// starts for result 1 and the local camera is paused until its result arrives.
		answerPermissions(102, -1, -1);
		assertEquals("camera", RoomCheck.getInstance().lastCheck);
		chooseInPhotoPopup(0);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		answerPermissions(102, 0, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, startedForResult(1).getAction());
		assertTrue(tk.localCameraPaused);
		Uri photo = Uri.parse("file:///photo.jpg");
		room.onActivityResult(1, OK, new Intent().setData(photo));
		assertFalse(tk.localCameraPaused);
		Intent setting = startedForResult(3);
		assertEquals(PhotoSettingActivity.class.getName(), setting.getComponent().getClassName());
		assertEquals(photo, setting.getData());
		// Cancelling the photo setting screen relaunches the capture; the later OK on 3 and cancel
		// on 1 each end with a cameraLostResume hook.
		room.onActivityResult(3, 0, null);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, startedForResult(1).getAction());
		room.onActivityResult(3, OK, null);
		room.onActivityResult(1, 0, null);
		assertEquals(Arrays.asList("cameraLostResume", "cameraLostResume"), room.hooks.subList(room.hooks.size() - 2, room.hooks.size()));
	}

	@Test
	public void albumFlowAsksStorageThenUploads() {
		chooseInPhotoPopup(1);
		// Storage denied runs the storage check; once granted, the pick starts for result 2, and
		// its result is uploaded with type 102. A cancelled result 4 reopens the pick.
		answerPermissions(101, -1);
		assertEquals("storage", RoomCheck.getInstance().lastCheck);
		chooseInPhotoPopup(1);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		answerPermissions(101, 0);
		assertEquals(Intent.ACTION_PICK, startedForResult(2).getAction());
		Uri picked = Uri.parse("content://media/1");
		room.onActivityResult(2, OK, new Intent().setData(picked));
		assertEquals(picked, PhotoUtils.uploadedUri);
		assertEquals(102, PhotoUtils.uploadedType);
		room.onActivityResult(4, 0, null);
		assertEquals(Intent.ACTION_PICK, startedForResult(2).getAction());
	}

	@Test
	public void fileFlowAsksStorageThenUploadsTheFile() {
		// Asks storage under code 103, then opens the content chooser for result 1001, whose
		// returned file is uploaded with type 1001.
		room.chooseClickFile();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		answerPermissions(103, 0);
		assertEquals(Intent.ACTION_GET_CONTENT, startedForResult(1001).getAction());
		Uri file = Uri.parse("content://files/2");
		room.onActivityResult(1001, OK, new Intent().setData(file));
		assertEquals(file, PhotoUtils.uploadedUri);
		assertEquals(1001, PhotoUtils.uploadedType);
	}
}
