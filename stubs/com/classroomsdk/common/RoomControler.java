// Stand-in for the classroom SDK's RoomControler: the room's whiteboard and page settings.
package com.classroomsdk.common;

public class RoomControler {
	public static boolean hiddenPageFlipButton, allowedFlipButton, customizeWhiteboard, enterpriseCustomWhiteboard;

	public static boolean isHiddenPageFlipButton() {
		return hiddenPageFlipButton;
	}

	public static boolean isAllowedFlipButton() {
		return allowedFlipButton;
	}

	public static boolean isCustomizeWhiteboard() {
		return customizeWhiteboard;
	}

	public static boolean enterpriseCustomWhiteboard() {
		return enterpriseCustomWhiteboard;
	}
}
