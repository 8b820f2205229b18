// Stand-in for the classroom UI module's DoubleShotUtils: sends a user's new publish state.
package com.zalnotra.utils;

import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.entity.RoomUser;

public class DoubleShotUtils {
	private static final DoubleShotUtils instance = new DoubleShotUtils();

	public static DoubleShotUtils getInstance() {
		return instance;
	}

	public void pushNewStateMain(RoomUser user, String toID, int publishState) {
		TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), toID, "publishstate", publishState);
	}
}
