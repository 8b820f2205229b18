// Stand-in for the classroom SDK's WBSession: the whiteboard colour chosen (1-based index).
package com.classroomsdk.manage;

public class WBSession {
	public static String whiteboardcolorIndex = "";
}
