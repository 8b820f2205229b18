// Stand-in for the classroom UI module's CheckRoomBean: the room check answer's share part.
package com.zalnotra.entity;

import java.io.Serializable;

public class CheckRoomBean {
	public static class ShareBean implements Serializable {
	}
}
