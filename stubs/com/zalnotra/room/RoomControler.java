// Stand-in for the classroom UI module's RoomControler: the room's class-time and sharing settings.
package com.zalnotra.room;

public class RoomControler {
	public static boolean remindClassEnd, timeQuitClassroomAfterClass, timeQuitClassroomShowDialog, studentShareScreen;

	public static boolean isRemindClassEnd() {
		return remindClassEnd;
	}

	public static boolean haveTimeQuitClassroomAfterClass() {
		return timeQuitClassroomAfterClass;
	}

	public static boolean haveTimeQuitClassroomShowDialog() {
		return timeQuitClassroomShowDialog;
	}

	public static boolean isSetStudentShareScreen() {
		return studentShareScreen;
	}
}
