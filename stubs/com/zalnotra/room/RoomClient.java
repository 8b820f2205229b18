// Stand-in for the classroom UI module's RoomClient: checks the room map, takes its classroom server and opens the classroom or playback screen.
package com.zalnotra.room;

import android.app.Activity;
import android.content.Intent;

import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.entity.RoomUser;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.ui.activity.LivePlayBackActivity;
import com.zalnotra.ui.activity.OneToManyActivity;

import org.json.JSONException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RoomClient {
	/** 房间不存在 */
	public static final int ROOM_NOT_EXIST = 4007;
	private static final RoomClient INSTANCE = new RoomClient();
	private JoinmeetingCallBack callBack;
	private MeetingNotify notify;

	public static RoomClient getInstance() {
		return INSTANCE;
	}

	public void regiestInterface(MeetingNotify notify, JoinmeetingCallBack callBack) {
		this.notify = notify;
		this.callBack = callBack;
	}

	public void joinRoom(Activity activity, Map<String, Object> params) {
		Object serial = params.get("serial");
		if (serial == null || serial.toString().isEmpty()) {
			if (callBack != null) {
				callBack.callBack(ROOM_NOT_EXIST);
			}
			return;
		}
		// my user and the room, from the map
		RoomUser me = TKRoomManager.getInstance().getMySelf();
		Object role = params.get("userrole"), userid = params.get("userid");
		me.role = role == null ? 2 : Integer.parseInt(role.toString());
		me.nickName = String.valueOf(params.get("nickname"));
		me.peerId = userid == null ? UUID.randomUUID().toString() : userid.toString();
		RoomInfo.getInstance().serial = serial.toString();
		// the classroom server the link names
		Object host = params.get("host"), port = params.get("port");
		if (host != null) {
			RoomVariable.host = host.toString();
		}
		if (port != null) {
			RoomVariable.port = Integer.parseInt(port.toString());
		}
		try {
			TKRoomManager.getInstance().getRoomProperties().put("serial", serial.toString());
		} catch (JSONException ignored) {
		}
		Intent intent = new Intent(activity, OneToManyActivity.class);
		intent.putExtra("params", new HashMap<>(params));
		activity.startActivity(intent);
	}

	public void joinPlayBackRoom(Activity activity, Map<String, Object> params) {
		Intent intent = new Intent(activity, LivePlayBackActivity.class);
		intent.putExtra("params", (Serializable) new HashMap<>(params));
		activity.startActivity(intent);
	}

	public void joinPlayBackRoom(Activity activity, String url) {
		Intent intent = new Intent(activity, LivePlayBackActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	public void onClassBegin() {
		if (notify != null) {
			notify.onClassBegin();
		}
	}

	public void onClassDismiss() {
		if (notify != null) {
			notify.onClassDismiss();
		}
	}
}
