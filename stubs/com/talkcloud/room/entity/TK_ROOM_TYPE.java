// Stand-in for the Talk-Cloud SDK's room type constants.
package com.talkcloud.room.entity;

public class TK_ROOM_TYPE {
	public static final int IM_CLASS = 10;

	public static boolean isIMClass(int roomType) {
		return roomType == IM_CLASS;
	}
}
