// Stand-in for the Talk-Cloud SDK's RoomUser: one user's state in the room.
package com.talkcloud.room.entity;

import java.util.HashMap;
import java.util.Map;

public class RoomUser {
	public String peerId = "", nickName = "", serverName = "";
	public int role = 2, publishState;
	public boolean hasAudio = true, hasVideo = true, canDraw;
	public Map<String, Object> properties = new HashMap<>();

	public String getPeerId() {
		return peerId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getServerName() {
		return serverName;
	}

	public int getRole() {
		return role;
	}

	public int getPublishState() {
		return publishState;
	}

	public boolean isHasAudio() {
		return hasAudio;
	}

	public boolean isHasVideo() {
		return hasVideo;
	}

	public boolean isCanDraw() {
		return canDraw;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}
}
