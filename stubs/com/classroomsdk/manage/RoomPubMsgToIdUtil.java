// Stand-in for the classroom SDK's RoomPubMsgToIdUtil: the addresses room messages go to.
package com.classroomsdk.manage;

public class RoomPubMsgToIdUtil {
	private static final RoomPubMsgToIdUtil instance = new RoomPubMsgToIdUtil();

	public static RoomPubMsgToIdUtil getInstance() {
		return instance;
	}

	public String getToAll() {
		return "__all";
	}

	public String getToExauditor() {
		return "__allExceptAuditor";
	}
}
