// Stand-in for the classroom UI module's RoomSession: the room's session state.
package com.zalnotra.room;

import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.List;

public class RoomSession {
	private static final RoomSession instance = new RoomSession();
	public static boolean isClassBegin, isInRoom, isShareScreen, isPublishMp3, isPublishMp4, fullScreen;
	public static String shareId;
	/** The users that publish, filled by getUserPublishStateList. */
	public static List<RoomUser> publishState = new ArrayList<>();

	public static RoomSession getInstance() {
		return instance;
	}

	public void getUserPublishStateList() {
		publishState.clear();
		for (RoomUser user : TKRoomManager.getInstance().getUsers().values()) {
			if (user.getPublishState() > 0) {
				publishState.add(user);
			}
		}
	}

	/** Back from the background. */
	public void onStart() {
		TKRoomManager.getInstance().setInBackGround(false);
	}
}
