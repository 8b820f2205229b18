// Stand-in for the classroom UI module's ClassEndUtil: seconds left until the room's end time.
package com.zalnotra.utils;

import com.zalnotra.room.RoomInfo;

public class ClassEndUtil {
	/** The room's end time less the server time, both in seconds. */
	public static long distanceClassEndTime(long serviceTime) {
		return RoomInfo.getInstance().getEndtime() - serviceTime;
	}
}
