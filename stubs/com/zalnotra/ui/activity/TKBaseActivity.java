// Stand-in for the classroom UI module's TKBaseActivity: the room's callbacks and the screen's hooks, keeping RoomSession's state.
package com.zalnotra.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.entity.RoomUser;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.dialogFragment.GroupPhotoDialogFragment;
import com.zalnotra.ui.vlive.GroupPhotoPopupWindow;
import com.zalnotra.viewutils.InputWindowPop;
import com.zalnotra.viewutils.MemberListPopupWindowUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TKBaseActivity extends FragmentActivity implements TKRoomManager.RoomObserver {
	public boolean isFrontCamera = true;
	public boolean isBackGround;
	public int mSelectImageType;
	public int mLayoutState;
	public Dialog reportProblemDialog;
	public InputWindowPop mInputWindowPop;
	public MemberListPopupWindowUtils memberListPopupWindowUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		reportProblemDialog = new AlertDialog.Builder(this).setTitle(R.string.tk_report_problem).setMessage(R.string.tk_report_problem_content)
				.setPositiveButton(android.R.string.ok, null).create();
		TKRoomManager.getInstance().registerRoomObserver(this);
	}

	/** In the room; a refresh's loading view hides. */
	@Override
	public void onRoomJoin() {
		RoomSession.isInRoom = true;
		View loading = findViewById(R.id.re_loading);
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRoomLeaved() {
		RoomSession.isInRoom = false;
	}

	public void onConnectionLost() {
		RoomSession.isInRoom = false;
	}

	/** ClassBegin begins the class and tells the screen that opened the room; GroupPhoto ({"id", "time" in seconds}) shows the group photo. */
	@Override
	public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
		if ("ClassBegin".equals(name)) {
			RoomSession.isClassBegin = true;
			RoomClient.getInstance().onClassBegin();
		} else if ("GroupPhoto".equals(name)) {
			JSONObject json;
			try {
				json = data instanceof Map ? new JSONObject((Map<?, ?>) data) : new JSONObject(String.valueOf(data));
			} catch (JSONException e) {
				return;
			}
			String photoId = json.optString("id", id);
			int time = json.optInt("time");
			if (RoomInfo.getInstance().isLargeLiveClass()) {
				GroupPhotoPopupWindow.getInstance().setActivity(this, isFrontCamera);
				GroupPhotoPopupWindow.getInstance().setData(photoId, time);
				GroupPhotoPopupWindow.getInstance().showPopupWindow(getWindow().getDecorView());
			} else {
				GroupPhotoDialogFragment dialog = new GroupPhotoDialogFragment();
				dialog.setActivity(this, isFrontCamera);
				dialog.setData(photoId, time);
				dialog.showDialog(getSupportFragmentManager(), null, GroupPhotoDialogFragment.class.getName());
			}
		}
	}

	/** ClassBegin deleted: class is over. */
	@Override
	public void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
		if ("ClassBegin".equals(name)) {
			RoomSession.isClassBegin = false;
		}
	}

	public void onShareScreenState(String peerId, int state) {
		RoomSession.isShareScreen = state == 1;
		RoomSession.shareId = state == 1 ? peerId : null;
	}

	public void onShareMediaState(String peerId, int state, Map<String, Object> attrs) {
		boolean audio = attrs != null && Boolean.TRUE.equals(attrs.get("audio"));
		RoomSession.isPublishMp3 = state == 1 && audio;
		RoomSession.isPublishMp4 = state == 1 && !audio;
	}

	public void onUserPropertyChanged(RoomUser user, Map<String, Object> tMap, String fromID) {
	}

	public void onUpdateAttributeStream(String peerId, long publishTime, boolean isDelMsg, Map<String, Object> tMap) {
	}

	public void showRefreshRoomLoading() {
		View loading = findViewById(R.id.re_loading);
		if (loading != null) {
			loading.setVisibility(View.VISIBLE);
		}
	}

	/** Ending class before its end time asks first. */
	public void showRemindClassEndDialog() {
		Tools.showDialog(this, R.string.remind, getString(R.string.tk_class_not_over), dialog -> endClass());
	}

	public void showClassDissMissDialog() {
		Tools.showDialog(this, R.string.remind, getString(R.string.tk_class_end_confirm), dialog -> endClass());
	}

	private void endClass() {
		JSONObject data = new JSONObject();
		try {
			data.put("recordchat", true);
		} catch (JSONException ignored) {
		}
		TKRoomManager.getInstance().delMsg("ClassBegin", "ClassBegin", "__all", data.toString());
		RoomClient.getInstance().onClassDismiss();
	}

	public void setChangeUerPropertyAudio(String msg) {
		TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), "__all", "deviceErrMsgAudio", msg);
	}

	public void setChangeUerPropertyVideo(String msg) {
		TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), "__all", "deviceErrMsgVideo", msg);
	}

	public void hidePopupWindow(boolean all) {
		ToolsPopupWindow.getInstance().dismiss();
	}

	/** The concrete screen's hooks called, by name, with the switch state where they have one. */
	public final List<String> hooks = new ArrayList<>();

	public void onClickNotice() {
		hooks.add("notice");
	}

	public void onClickExitActivity() {
		hooks.add("exit");
	}

	public void onClickFileList() {
		hooks.add("fileList");
	}

	/** Checked: the member list shows under its switch. */
	public void onClickMemberList(boolean isChecked) {
		hooks.add("memberList " + isChecked);
		if (isChecked) {
			if (memberListPopupWindowUtils == null) {
				memberListPopupWindowUtils = new MemberListPopupWindowUtils();
			}
			memberListPopupWindowUtils.showMemberListPopupWindow(findViewById(R.id.cb_member_list));
		}
	}

	public void onClickToolCase(boolean isChecked) {
		hooks.add("toolCase " + isChecked);
	}

	public void onClickSetting(CompoundButton buttonView, boolean isChecked) {
		hooks.add("setting " + isChecked);
	}

	public void onClickUploadFile(boolean isChecked) {
		hooks.add("uploadFile " + isChecked);
	}

	public void onClickSpeedMode(boolean isChecked) {
		hooks.add("speedMode " + isChecked);
	}

	public void onClickStartClass() {
		hooks.add("startClass");
	}

	public void cameraLostResume() {
		hooks.add("cameraLostResume");
	}

	public void setPopupWindowVisibilityWithShareScreen(int visibility) {
	}

	public void sendDismissPopRemoteMsgWithShareScreen() {
	}
}
