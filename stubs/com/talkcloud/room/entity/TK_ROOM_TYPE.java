// Stand-in for the Talk-Cloud SDK's room type constants.
package com.talkcloud.room.entity;

public class TK_ROOM_TYPE {
	public static final int ONE_TO_ONE = 0, ONE_TO_MANY = 3, IM_CLASS = 10;

	public static boolean isIMClass(int roomType) {
		return roomType == IM_CLASS;
	}
}
