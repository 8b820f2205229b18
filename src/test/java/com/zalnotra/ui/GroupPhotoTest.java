/*
 * Drives the student's answer to a teacher's group photo request under Robolectric, twice over:
 * once with the request shown as a dialog fragment and once, with large live class set, as a popup
 * window. setUp opens a room as a student, delivers a GroupPhoto message with a five-second
 * countdown and checks that the prompt shows. Each test then clicks through confirm, start, reset,
 * upload or cancel, using helpers that find views in whichever container the mode uses. Results
 * are read from the room manager's sent messages and camera fields, and from the join posts and
 * photo uploads the test server records.
 */
package com.zalnotra.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talkcloud.room.TKRoomManager;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.activity.ClassRooms;
import com.zalnotra.ui.activity.OneToManyActivity;
import com.zalnotra.ui.dialogFragment.GroupPhotoDialogFragment;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.ui.vlive.GroupPhotoPopupWindow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import schoolserver.ClassroomApi;
import schoolserver.SchoolServer;

/** The student's side of the teacher's group photo: the dialog, and the popup in a large live class. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GroupPhotoTest {
	/**
	 * The runner builds one test instance per array, so every test runs with large=false against
	 * the dialog fragment and with large=true against the popup.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "large={0}")
	public static List<Object[]> modes() {
		return Arrays.asList(new Object[] { false }, new Object[] { true });
	}

	private final boolean large;
	private SchoolServer server;
	private OneToManyActivity room;
	private TKRoomManager tk;
	private Application app;

	public GroupPhotoTest(boolean large) {
		this.large = large;
	}

	/** A student in the room, the teacher's group photo (5 s) just come in, the back camera in use. */
	@Before
	public void setUp() throws Exception {
		server = ClassRooms.serve();
		// These server-side collections are static and outlive a test, so they are cleared here;
		// later checks such as isEmpty or a size of 1 then count only this test's posts.
		ClassroomApi.groupPhotoPosts.clear();
		ClassroomApi.groupPhotos.clear();
		RoomInfo.getInstance().largeLiveClass = large;
		// The popup is a singleton, so it is reset here to keep a popup from an earlier case out
		// of showing() and view().
		GroupPhotoPopupWindow.getInstance().resetInstance();
		tk = TKRoomManager.getInstance();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
		room = ClassRooms.open(2).get();
		// With the room on the back camera, assertClosed's check that tk.frontCamera is false
		// shows that closing leaves the camera on the room's side.
		room.isFrontCamera = false;
		// The payload's id g1 comes back in sentAction and in the upload path, and its time of 5
		// seconds is what the countdown tests count down from.
		room.onRemotePubMsg("GroupPhoto", "GroupPhoto", 0, "{\"id\":\"g1\",\"time\":5}", false, "t1");
		idle(0);
		assertTrue(showing());
	}

	@After
	public void tearDown() {
		server.stop();
		// Puts back the static RoomInfo fields that setUp and the 16:9 case change: large live
		// class off and a 4:3 ratio.
		RoomInfo.getInstance().largeLiveClass = false;
		RoomInfo.getInstance().wid_ratio = 4;
		RoomInfo.getInstance().hid_ratio = 3;
	}

	/**
	 * Advances the paused main looper's clock by ms and runs every task due in that span;
	 * countdown ticks and delayed UI work happen only through this.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private GroupPhotoDialogFragment dialog() {
		return (GroupPhotoDialogFragment) room.getSupportFragmentManager().findFragmentByTag(GroupPhotoDialogFragment.class.getName());
	}

	private PopupWindow popup() {
		// Relies on the group photo popup being the latest popup the application has created.
		return shadowOf(app).getLatestPopupWindow();
	}

	/**
	 * The prompt counts as showing only if every link holds: popup present and showing, or
	 * fragment found by tag, its Dialog present and showing.
	 */
	private boolean showing() {
		if (large) {
			return popup() != null && popup().isShowing();
		}
		DialogFragment dialog = dialog();
		return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
	}

	private <T extends View> T view(int id) {
		// Both layouts use the same view ids, so one helper serves both modes by searching the
		// popup's content view or the fragment's view.
		return (large ? popup().getContentView() : dialog().getView()).findViewById(id);
	}

	private int placeholder() {
		// Returns the resource id the placeholder drawable was created from, read through
		// Robolectric's shadow; this tells the 4:3 placeholder from the 16:9 one.
		return shadowOf(((ImageView) view(R.id.iv_add_photo)).getDrawable()).getCreatedFromResId();
	}

	private void click(int id) {
		view(id).performClick();
		idle(0);
	}

	/** The action of the last GroupPhoto response sent to the teachers, checked for the photo id. */
	private String sentAction() throws Exception {
		// Takes the newest message in tk.msgs and checks that it is this user's (u1) GroupPhoto
		// response, addressed to the super users group.
		TKRoomManager.Msg msg = tk.msgs.get(tk.msgs.size() - 1);
		assertEquals("GroupPhoto_responses_u1", msg.id);
		assertEquals("__allSuperUsers", msg.toID);
		// Parsing data.toString() works whether the data is held as a JSONObject or as a JSON
		// string.
		JSONObject data = new JSONObject(msg.data.toString());
		assertEquals("g1", data.getString("id"));
		assertEquals("Ann", data.getString("nickname"));
		return data.getString("action");
	}

	private void join() {
		click(R.id.tv_confirm);
		// A successful join binds the preview to the prompt's own surface view, seen here as
		// tk.videoTestView being that same view.
		assertSame(view(R.id.surface_view), tk.videoTestView);
	}

	private void take() {
		click(R.id.tv_start);
		// 100 ms gives the capture time to finish; the visible reset row shows that a photo was
		// taken.
		idle(100);
		assertEquals(View.VISIBLE, view(R.id.llyt_content_reset).getVisibility());
	}

	/** Closed, the preview stopped, the camera on the side the room used. */
	private void assertClosed() {
		assertFalse(showing());
		assertNull(tk.videoTestView);
		assertFalse(tk.frontCamera);
	}

	@Test
	public void countdownTicksEachSecondAndClosesAtZero() {
		// the showing took some ms, and whole seconds are shown truncated
		TextView down = view(R.id.tv_down_desc);
		// Showing the prompt took a few ms and whole seconds are truncated: 5000 ms less a little
		// is shown as 4, and a second later as 3.
		assertEquals(room.getString(R.string.tk_countdown_s, "4"), down.getText().toString());
		idle(1000);
		assertEquals(room.getString(R.string.tk_countdown_s, "3"), down.getText().toString());
		join();
		// Joining at about 1 s and waiting 3.5 s more gives about 4.5 s, still open; 0.6 s more
		// passes 5 s and the prompt closes.
		idle(3500);
		assertTrue(showing());
		idle(600);
		assertClosed();
	}

	@Test
	public void cancelSendsUnjoinClosesAndTheNextPhotoRunsItsOwnCountdown() throws Exception {
		TkSurfaceViewRenderer surface = view(R.id.surface_view);
		// The default ratio is 4:3 (restored in tearDown), which gives the 4:3 placeholder.
		assertEquals(R.drawable.tk_group_photo_4_3, placeholder());
		click(R.id.tv_cancel);
		assertEquals("unjoin", sentAction());
		assertFalse(showing());
		// the preview's renderer is released
		assertNull(surface.eglContext);
		// a 16:9 room gets its own placeholder
		RoomInfo.getInstance().wid_ratio = 16;
		RoomInfo.getInstance().hid_ratio = 9;
		// Photo g2 with time 3 must show 2 right away, still be open at 2.5 s and be closed at 3.1
		// s, so its countdown starts fresh rather than going on from g1's.
		room.onRemotePubMsg("GroupPhoto", "GroupPhoto", 0, "{\"id\":\"g2\",\"time\":3}", false, "t1");
		idle(0);
		assertEquals(R.drawable.tk_group_photo, placeholder());
		assertEquals(room.getString(R.string.tk_countdown_s, "2"), ((TextView) view(R.id.tv_down_desc)).getText().toString());
		idle(2500);
		assertTrue(showing());
		idle(600);
		assertFalse(showing());
	}

	@Test
	public void confirmPostsJoinSendsJoinAndStartsPreview() throws Exception {
		join();
		assertEquals("join", sentAction());
		assertEquals(View.GONE, view(R.id.llyt_content_select).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.tv_start).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.surface_view).getVisibility());
		// The join post reaches the test server asynchronously, so it is awaited; its fields carry
		// the photo id, serial 1234, user u1 and role 2, and no photo is uploaded yet.
		ClassRooms.await(() -> !ClassroomApi.groupPhotoPosts.isEmpty());
		Map<String, String> post = ClassroomApi.groupPhotoPosts.get(0);
		assertEquals("g1", post.get("group_photo_id"));
		assertEquals("1234", post.get("serial"));
		assertEquals("u1", post.get("userid"));
		assertEquals("2", post.get("role"));
		assertTrue(ClassroomApi.groupPhotos.isEmpty());
		assertTrue(showing());
	}

	@Test
	public void confirmAsksForMissingCamera() {
		// Only the camera is denied, so the request lists the camera alone.
		shadowOf(app).denyPermissions(CAMERA);
		join();
		assertEquals(Arrays.asList(CAMERA), Arrays.asList(shadowOf(room).getLastRequestedPermission().requestedPermissions));
	}

	@Test
	public void confirmAsksForMissingCameraAndStorageAtOnce() {
		// With both denied, a single request asks for both, camera first.
		shadowOf(app).denyPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
		join();
		assertEquals(Arrays.asList(CAMERA, WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(room).getLastRequestedPermission().requestedPermissions));
	}

	@Test
	public void startCapturesTheFrameAndShowsIt() {
		join();
		View surface = view(R.id.surface_view);
		take();
		BitmapDrawable shot = (BitmapDrawable) ((ImageView) view(R.id.iv_add_photo)).getDrawable();
		// The captured bitmap is as wide as the surface view, floored at 1, because an unlaid-out
		// view can report width 0 and a Bitmap needs a width of at least 1.
		assertEquals(Math.max(1, surface.getWidth()), shot.getBitmap().getWidth());
		assertEquals(View.VISIBLE, view(R.id.iv_add_photo).getVisibility());
		assertEquals(View.GONE, surface.getVisibility());
		assertEquals(View.GONE, view(R.id.tv_start).getVisibility());
		assertNull(tk.videoTestView);
	}

	@Test
	public void startWithoutStorageAsksAndStays() {
		join();
		// Storage is denied only after joining, so the request seen here comes from the start
		// button; the preview stays bound and no photo is shown.
		shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
		click(R.id.tv_start);
		idle(100);
		assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(room).getLastRequestedPermission().requestedPermissions));
		assertEquals(View.VISIBLE, view(R.id.tv_start).getVisibility());
		assertEquals(View.GONE, view(R.id.llyt_content_reset).getVisibility());
		assertSame(view(R.id.surface_view), tk.videoTestView);
	}

	@Test
	public void retakeRestartsPreviewForAnotherShot() {
		join();
		take();
		ImageView photo = view(R.id.iv_add_photo);
		Object first = photo.getDrawable();
		click(R.id.tv_reset);
		assertEquals(View.GONE, view(R.id.llyt_content_reset).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.tv_start).getVisibility());
		assertEquals(View.GONE, photo.getVisibility());
		assertSame(view(R.id.surface_view), tk.videoTestView);
		take();
		// A second capture must produce a new drawable, not reuse the first one.
		assertFalse(first == photo.getDrawable());
	}

	@Test
	public void uploadPostsThePhotoSendsUploadedAndCloses() throws Exception {
		join();
		take();
		click(R.id.tv_unload);
		// The upload ends asynchronously, so the test waits for the prompt to close.
		ClassRooms.await(() -> !showing());
		assertEquals(1, ClassroomApi.groupPhotos.size());
		String path = ClassroomApi.groupPhotos.keySet().iterator().next();
		// The stored path is /upload/groupphoto/<serial>/<photo id>_<user id>.jpg, here with 1234,
		// g1 and u1.
		assertEquals("/upload/groupphoto/1234/g1_u1.jpg", path);
		assertTrue(ClassroomApi.groupPhotos.get(path).length > 0);
		assertEquals("uploaded", sentAction());
		assertEquals(path, new JSONObject(tk.msgs.get(tk.msgs.size() - 1).data.toString()).getString("url"));
		assertEquals(room.getString(R.string.tk_group_photo_upload_img_succ), ShadowToast.getTextOfLatestToast());
		assertClosed();
	}

	@Test
	public void uploadWithoutPhotoOrFileTellsAndStays() {
		join();
		// With no shot taken, uploading only shows the failure toast.
		click(R.id.tv_unload);
		assertEquals(room.getString(R.string.tk_group_photo_upload_img_fail), ShadowToast.getTextOfLatestToast());
		// A file that is never created in the cache directory; calling joinGroupPhoto with it
		// directly must give a second failure toast and leave the prompt open.
		File gone = new File(room.getCacheDir(), "gone.jpg");
		if (large) {
			GroupPhotoPopupWindow.getInstance().joinGroupPhoto(gone);
		} else {
			dialog().joinGroupPhoto(gone);
		}
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(room.getString(R.string.tk_group_photo_upload_img_fail), ShadowToast.getTextOfLatestToast());
		assertTrue(showing());
	}
}
