// Stand-in for the classroom UI module's RoomInfo: the room's info (serial, type, video ratio, times).
package com.zalnotra.room;

public class RoomInfo {
	private static final RoomInfo instance = new RoomInfo();
	public String serial = "", companyid = "", parentSerial = "";
	public int roomType, maxVideo = 7, delayOverMin = 5, wid_ratio = 4, hid_ratio = 3;
	public boolean largeLiveClass;
	/** Class end time, in seconds. */
	public long endtime;

	public static RoomInfo getInstance() {
		return instance;
	}

	public String getSerial() {
		return serial;
	}

	public String getCompanyid() {
		return companyid;
	}

	public int getRoomType() {
		return roomType;
	}

	public int getMaxVideo() {
		return maxVideo;
	}

	public int getDelayOverMin() {
		return delayOverMin;
	}

	public int getWid_ratio() {
		return wid_ratio;
	}

	public int getHid_ratio() {
		return hid_ratio;
	}

	public boolean isLargeLiveClass() {
		return largeLiveClass;
	}

	public long getEndtime() {
		return endtime;
	}
}
