// Stand-in for the classroom UI module's RoomOperation: begins class, keeps the server time (seconds).
package com.zalnotra.room;

import android.app.Activity;

import com.classroomsdk.Config;
import com.classroomsdk.http.HttpHelp;
import com.classroomsdk.http.ResponseCallBack;
import com.classroomsdk.manage.RoomPubMsgToIdUtil;
import com.classroomsdk.thirdpartysource.http.RequestParams;
import com.talkcloud.room.TKRoomManager;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class RoomOperation {
	private static final RoomOperation instance = new RoomOperation();
	public static long serviceTime;
	public static Timer timerAddTime;

	public static RoomOperation getInstance() {
		return instance;
	}

	/** Fetches the server time, keeps it counting each second, then begins class. */
	public void getSystemTime(Activity activity) {
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/systemtime";
		HttpHelp.getInstance().post(url, new RequestParams(), new ResponseCallBack() {
			@Override
			public void success(int statusCode, JSONObject response) {
				serviceTime = response.optLong("time");
				if (timerAddTime != null) {
					timerAddTime.cancel();
				}
				timerAddTime = new Timer();
				timerAddTime.schedule(new TimerTask() {
					@Override
					public void run() {
						serviceTime++;
					}
				}, 1000, 1000);
				startClass();
			}

			@Override
			public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
			}
		});
	}

	public void startClass() {
		JSONObject data = new JSONObject();
		TKRoomManager.getInstance().pubMsg("ClassBegin", "ClassBegin", RoomPubMsgToIdUtil.getInstance().getToAll(), data.toString(), true, null, null);
	}
}
