// Stand-in for the Talk-Cloud SDK's TKRoomManager: holds the room state and records what is sent, no media or network;
// hands ClassBegin back to the screen in the room, and rejoins after a line switch.
package com.talkcloud.room;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.talkcloud.room.entity.RoomConfig;
import com.talkcloud.room.entity.RoomUser;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TKRoomManager {

	/** What one pubMsg or delMsg sent. */
	public static class Msg {
		public final String name, id, toID;
		public final Object data;
		public final boolean save, deleted;

		Msg(String name, String id, String toID, Object data, boolean save, boolean deleted) {
			this.name = name;
			this.id = id;
			this.toID = toID;
			this.data = data;
			this.save = save;
			this.deleted = deleted;
		}
	}

	private static TKRoomManager instance;

	public RoomUser mySelf = new RoomUser();
	public final Map<String, RoomUser> users = new LinkedHashMap<>();
	public List<RoomConfig.CourseAddress> courseList = new ArrayList<>();
	public JSONObject roomProperties = new JSONObject();
	public final List<Msg> msgs = new ArrayList<>();
	/** changeUserProperty calls: {peerId, toID, key, value}. */
	public final List<Object[]> sentProperties = new ArrayList<>();
	public final List<String> switchedServices = new ArrayList<>();
	public boolean usedCamera, frontCamera = true, localCameraPaused, inBackGround, left;
	public View videoTestView;
	public String recordingPath;

	public static synchronized TKRoomManager getInstance() {
		if (instance == null) {
			instance = new TKRoomManager();
		}
		return instance;
	}

	public RoomUser getMySelf() {
		return mySelf;
	}

	public Map<String, RoomUser> getUsers() {
		users.put(mySelf.peerId, mySelf);
		return users;
	}

	public List<RoomConfig.CourseAddress> getCourserList() {
		return courseList;
	}

	public JSONObject getRoomProperties() {
		return roomProperties;
	}

	public void pubMsg(String name, String id, String toID, Object data, boolean save, String associatedMsgID, String associatedUserID) {
		msgs.add(new Msg(name, id, toID, data, save, false));
		if ("ClassBegin".equals(name) && observer != null) {
			observer.onRemotePubMsg(id, name, System.currentTimeMillis() / 1000, data, false, mySelf.peerId);
		}
	}

	public void delMsg(String name, String id, String toID, Object data) {
		msgs.add(new Msg(name, id, toID, data, false, true));
		if ("ClassBegin".equals(name) && observer != null) {
			observer.onRemoteDelMsg(id, name, System.currentTimeMillis() / 1000, data, false, mySelf.peerId);
		}
	}

	/** Records the change; a change of one's own user is applied to it at once. */
	public void changeUserProperty(String peerId, String toID, String key, Object value) {
		sentProperties.add(new Object[] { peerId, toID, key, value });
		RoomUser user = peerId != null && peerId.equals(mySelf.peerId) ? mySelf : users.get(peerId);
		if (user != null) {
			user.properties.put(key, value);
			if ("role".equals(key) && value instanceof Number) {
				user.role = ((Number) value).intValue();
			} else if ("publishstate".equals(key) && value instanceof Number) {
				user.publishState = ((Number) value).intValue();
			}
		}
	}

	/** The room is left and joined again on that line. */
	public void switchService(String serverName) {
		switchedServices.add(serverName);
		mySelf.serverName = serverName;
		if (observer != null) {
			new Handler(Looper.getMainLooper()).post(observer::onRoomJoin);
		}
	}

	public boolean isUsedCamera() {
		return usedCamera;
	}

	public void selectCameraPosition(boolean front) {
		frontCamera = front;
	}

	public void pauseLocalCamera() {
		localCameraPaused = true;
	}

	public void resumeLocalCamera() {
		localCameraPaused = false;
	}

	public void setInBackGround(boolean inBackGround) {
		this.inBackGround = inBackGround;
	}

	public void unPlayScreen(String peerId) {
	}

	public void startVideoTest(boolean front, View renderer) {
		frontCamera = front;
		videoTestView = renderer;
	}

	public void stopVideoTest() {
		videoTestView = null;
	}

	/** Starts the recording file; with no microphone here it stays empty. */
	public void startAudioRecording(String path, boolean a, boolean b) {
		recordingPath = path;
		try {
			new File(path).createNewFile();
		} catch (IOException ignored) {
		}
	}

	public void stopAudioRecording() {
		recordingPath = null;
	}

	public void leaveRoom() {
		left = true;
		if (observer != null) {
			observer.onRoomLeaved();
		}
	}

	/** Drops this room; the next getInstance starts a fresh one. */
	public void destroy() {
		synchronized (TKRoomManager.class) {
			instance = null;
		}
	}

	/** Told when the room is joined or left, and of the messages published or deleted in it. */
	public interface RoomObserver {
		void onRoomJoin();

		void onRoomLeaved();

		void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID);

		void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromID);
	}

	private RoomObserver observer;

	public void registerRoomObserver(RoomObserver observer) {
		this.observer = observer;
	}
}
