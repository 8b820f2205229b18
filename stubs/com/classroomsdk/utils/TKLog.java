// Stand-in for the classroom SDK's TKLog: logs to logcat, uploads nothing.
package com.classroomsdk.utils;

import android.util.Log;

public class TKLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void uploadLogWithLeaveRoom(String msg) {
		Log.i("TKLog", msg);
	}
}
