// Stand-in for the classroom UI module's RoomCheck: records which missing permission was reported.
package com.zalnotra.room;

import android.app.Activity;

public class RoomCheck {
	private static final RoomCheck instance = new RoomCheck();
	public String lastCheck;

	public static RoomCheck getInstance() {
		return instance;
	}

	public void checkStorage(Activity activity) {
		lastCheck = "storage";
	}

	public void checkCamera(Activity activity) {
		lastCheck = "camera";
	}
}
