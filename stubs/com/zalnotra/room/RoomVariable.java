// Stand-in for the classroom UI module's RoomVariable: the classroom server's address (a setting).
package com.zalnotra.room;

public class RoomVariable {
	public static String host = "";
	public static int port = 443;
}
