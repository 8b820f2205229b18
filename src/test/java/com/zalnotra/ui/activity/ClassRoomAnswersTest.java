/*
 * Checks how the classroom screen, opened from a teacher's link through the ClassRooms helpers,
 * handles the room's answers: beginning and ending class, the room values taken from a join link,
 * the line chooser, the timed-class tip and reopening the course and member lists. setUp clears
 * the static class-state flags in RoomSession and RoomControler and starts the test server.
 * tearDown stops the server, clears the flags again and cancels any RoomOperation timer, since
 * these statics outlive a test. Most tests open the room themselves through open(); the join test
 * follows a link instead.
 */
package com.zalnotra.ui.activity;

import static com.zalnotra.ui.activity.ClassRooms.await;
import static com.zalnotra.ui.activity.ClassRooms.confirm;
import static com.zalnotra.ui.activity.ClassRooms.followOnWebScreen;
import static com.zalnotra.ui.activity.ClassRooms.openFromWebScreen;
import static com.zalnotra.ui.activity.ClassRooms.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.entity.RoomConfig;
import com.zalnotra.R;
import com.zalnotra.course.CourseThumbnailDialog;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.ui.dialogFragment.CourseDialog;
import com.zalnotra.viewutils.ClassFinshPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import schoolserver.SchoolServer;

/** The room's answers that the classroom screen waits for, on the screen a teacher's link on the web screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomAnswersTest {
	/**
	 * A link for serial 5551 with usertype 0; open() passes it to openFromWebScreen.
	 */
	private static final String TEACHER = "http://127.0.0.1/WebAPI/entry/domain/d/serial/5551/username/Bob/usertype/0";
	private SchoolServer server;
	private OneToManyActivity room;
	private TKRoomManager tk;

	@Before
	public void setUp() throws Exception {
		RoomSession.isClassBegin = false;
		// The chained assignment sets both flags to false.
		RoomControler.remindClassEnd = RoomControler.timeQuitClassroomAfterClass = false;
		server = serve();
		tk = TKRoomManager.getInstance();
	}

	@After
	public void tearDown() {
		server.stop();
		RoomSession.isClassBegin = false;
		RoomControler.timeQuitClassroomAfterClass = false;
		// The timer is static and would keep running into later tests, so it is cancelled and
		// dropped here.
		if (RoomOperation.timerAddTime != null) {
			RoomOperation.timerAddTime.cancel();
			RoomOperation.timerAddTime = null;
		}
	}

	private void open() {
		room = openFromWebScreen(server, TEACHER).get();
	}

	private void click(int id) {
		room.findViewById(id).performClick();
		idle(0);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Adds one course address per name and marks current as this user's server name; lines("B",
	 * "A", "B") gives two lines with the second current.
	 */
	private void lines(String current, String... names) {
		for (String name : names) {
			tk.courseList.add(new RoomConfig.CourseAddress(name));
		}
		tk.mySelf.serverName = current;
	}

	private DialogFragment lineDialog() {
		click(R.id.llyt_net_line);
		// Clicking the net-line item opens the chooser, which is found by its class-name tag.
		return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(CourseThumbnailDialog.class.getName());
	}

	private static String line(DialogFragment dialog, int i) {
		// Reads the i-th row of the chooser's line list as text.
		return ((TextView) ((ViewGroup) dialog.getDialog().findViewById(R.id.ll_net_lines)).getChildAt(i)).getText().toString();
	}

	@Test
	public void classBeginComesBackToTheWebScreenAndEndingEndsClassOnce() {
		open();
		// The same button both begins and ends class; this first click begins it and shows the
		// class_started toast.
		click(R.id.txt_class_begin);
		assertTrue(RoomSession.isClassBegin);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.class_started), ShadowToast.getTextOfLatestToast());
		int[] dismissed = { 0 };
		// A dynamic proxy stands in for MeetingNotify: calls to onClassDismiss increment the
		// counter, and every other call returns null.
		RoomClient.getInstance().regiestInterface((MeetingNotify) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { MeetingNotify.class },
				(proxy, method, args) -> method.getName().equals("onClassDismiss") ? dismissed[0]++ : null), null);
		// The second click asks for confirmation; after it is accepted, class is over and
		// onClassDismiss ran exactly once.
		click(R.id.txt_class_begin);
		confirm(room.getString(R.string.tk_class_end_confirm));
		assertFalse(RoomSession.isClassBegin);
		assertEquals(1, dismissed[0]);
	}

	@Test
	public void joiningTakesTheClassroomServerFromTheLink() {
		// host is emptied first, so the host and port checked below must come from following the
		// link.
		RoomVariable.host = "";
		followOnWebScreen("http://127.0.0.1/WebAPI/entry/domain/d/serial/5551/username/Bob/usertype/2/pid/42");
		assertEquals("global.talk-cloud.net", RoomVariable.host);
		assertEquals(443, RoomVariable.port);
		// The link's usertype 2 becomes role 2, and its pid 42 becomes the peer id.
		assertEquals(2, tk.getMySelf().getRole());
		assertEquals("42", tk.getMySelf().getPeerId());
	}

	@Test
	public void lineChooserOpensAgainWithTheCurrentLineMarked() {
		open();
		lines("B", "A", "B");
		// The chooser is cancelled and reopened; the rows are labelled by position, and the second
		// is marked current because the server name is B.
		lineDialog().getDialog().cancel();
		idle(0);
		DialogFragment again = lineDialog();
		assertEquals("Line 1", line(again, 0));
		assertEquals("Line 2 (current)", line(again, 1));
	}

	@Test
	public void lineSwitchRejoinsRelabelsAndHidesTheLoading() {
		open();
		lines("A", "A", "B");
		((ViewGroup) lineDialog().getDialog().findViewById(R.id.ll_net_lines)).getChildAt(1).performClick();
		View loading = room.findViewById(R.id.re_loading);
		assertEquals(View.VISIBLE, loading.getVisibility());
		room.titleBarView.tk_line_name.setText("");
		idle(0);
		assertEquals("Line 2", room.titleBarView.tk_line_name.getText().toString());
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void timedClassShowsTheThreeMinuteTipWhileClassRuns() throws Exception {
		open();
		RoomControler.timeQuitClassroomAfterClass = true;
		click(R.id.txt_class_begin);
		await(() -> RoomSession.isClassBegin);
		// The running timer is cancelled so serviceTime stays put; setting endtime 180 s past
		// serviceTime leaves 3 minutes, and a one-second idle must show the end_class_time tip.
		RoomOperation.timerAddTime.cancel();
		RoomInfo.getInstance().endtime = RoomOperation.serviceTime + 180;
		idle(1000);
		// classFinshPop is a private field of the base activity, so it is read by reflection.
		Field field = BaseClassRoomActivity.class.getDeclaredField("classFinshPop");
		field.setAccessible(true);
		ClassFinshPop tip = (ClassFinshPop) field.get(room);
		assertTrue(tip.showing);
		assertEquals(room.getString(R.string.end_class_time), tip.text);
	}

	@Test
	public void courseAndMemberListsOpenAgainAfterClosing() {
		open();
		CheckBox courses = room.titleBarView.cb_file_person_media_list, members = room.titleBarView.cb_member_list;
		// Two rounds check that each list opens again after it has been closed.
		for (int i = 0; i < 2; i++) {
			courses.setChecked(true);
			idle(0);
			assertTrue(CourseDialog.getInstance().getDialog().isShowing());
			CourseDialog.getInstance().getDialog().cancel();
			idle(0);
			assertFalse(courses.isChecked());
			assertTrue(courses.isEnabled());

			members.setChecked(true);
			// The member checkbox stays disabled while its popup is open and is enabled again when
			// the popup is dismissed.
			assertFalse(members.isEnabled());
			PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(list.isShowing());
			list.dismiss();
			assertFalse(members.isChecked());
			assertTrue(members.isEnabled());
		}
	}
}
