package com.zalnotra.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.classroomsdk.Config;
import com.classroomsdk.bean.ShowPageBean;
import com.classroomsdk.bean.TL_PadAction;
import com.classroomsdk.fragment.WBFragment;
import com.classroomsdk.http.HttpHelp;
import com.classroomsdk.http.ResponseCallBack;
import com.classroomsdk.manage.RoomPubMsgToIdUtil;
import com.classroomsdk.manage.SharePadMgr;
import com.classroomsdk.manage.WBSession;
import com.classroomsdk.manage.WhiteBoradConfig;
import com.classroomsdk.manage.WhiteBoradManager;
import com.classroomsdk.thirdpartysource.http.RequestParams;
import com.classroomsdk.thirdpartysource.lang3.StringUtils;
import com.classroomsdk.utils.PPTRemarkUtil;
import com.classroomsdk.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.course.CourseThumbnailDialog;
import com.zalnotra.entity.CheckRoomBean;
import com.zalnotra.interfaces.IBaseClassRoomView;
import com.zalnotra.interfaces.UploadPhotoPopupWindowClick;
import com.zalnotra.oralEvaluation.OralLoadingPopupWindow;
import com.zalnotra.oralEvaluation.OralPopupWindow;
import com.zalnotra.oralEvaluation.OralResultPopupWindow;
import com.zalnotra.oralEvaluation.OralSdkModel;
import com.zalnotra.oralEvaluation.PrivateInfo;
import com.zalnotra.photoupload.PhotoSettingActivity;
import com.zalnotra.room.RoomCheck;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomControler;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomOperation;
import com.zalnotra.room.RoomSession;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.screenshare.ScreenSharePopupWindow;
import com.zalnotra.setting.SettingPopupWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.MonitorService;
import com.zalnotra.tools.PermissionUtil;
import com.zalnotra.tools.PhotoUtils;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.tools.ViewUtils;
import com.zalnotra.ui.dialogFragment.CourseDialog;
import com.zalnotra.ui.fragment.ScreenFragment;
import com.zalnotra.ui.fragment.VideoFragment;
import com.zalnotra.ui.holder.TKBaseRootHolder;
import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.DeviceProblemPopupwindow;
import com.zalnotra.ui.view.Mp3ControlView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.view.ToolsView;
import com.zalnotra.ui.view.changenetline.OptimalNetworkDialog;
import com.zalnotra.ui.view.changenetline.ServiceBean;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.zalnotra.utils.ClassEndUtil;
import com.zalnotra.utils.DoubleShotUtils;
import com.zalnotra.utils.TKJsonUtil;
import com.zalnotra.viewutils.ClassFinshPop;
import com.zalnotra.viewutils.ClassOverTipsPop;
import com.zalnotra.viewutils.EyeProtectionUtil;
import com.zalnotra.viewutils.InputWindowPop;
import com.zalnotra.viewutils.UploadPhotoPopupWindowUtils;
import com.talkcloud.room.TKRoomManager;
import com.talkcloud.room.entity.RoomConfig;
import com.talkcloud.room.entity.RoomUser;
import com.talkcloud.room.entity.TK_ROOM_TYPE;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseClassRoomActivity extends TKBaseActivity
		implements IBaseClassRoomView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, UploadPhotoPopupWindowClick,
		InputWindowPop.InputSelectImageListener, PPTRemarkUtil.ChangePPtRemarkIF, PagesViewTemp.onPageViewClickLisitener, ToolsView.OnSelectedToolsListener {

	/**
	 * Reassigned each time a screen fragment is added or removed, so these two fields only hold
	 * the manager and transaction of the latest such change.
	 */
	protected FragmentManager mediafragmentManager;
	public VideoFragment videofragment;
	public ScreenFragment screenFragment;

	protected FragmentTransaction ft;

	/**
	 * Set by setTkBaseRootHolder; many methods below dereference it without a null check.
	 */
	protected TKBaseRootHolder tkBaseRootHolder;
	public WBFragment wbFragment;

	// toolsview
	public ToolsView toolsView;

	public PagesViewTemp pagesViewTemp;
	public Mp3ControlView mp3ControlView;

	public ClassRoomTitleBarView titleBarView;
	public TKAllActionPopupView allActionPopupView;

	/**
	 * Marks that the storage request with code 101 came from photoClickListener, so that a grant
	 * reopens the album instead of being ignored.
	 */
	public boolean isPhotoClick;
	/**
	 * Set to true only by the line-selection branch of onClick and not cleared in this class;
	 * while true, switchServiceName leaves the user's publish state and role untouched.
	 */
	protected boolean isNeedSaveState;

	protected int savePublishState;
	protected int saveRole;

	public String doubleScreenId;

	/**
	 * Cancelled and cleared in onDestroy.
	 */
	protected CountDownTimer cdTimer;
	protected OptimalNetworkDialog optimalNetworkDialog;
	public boolean isTip;
	/**
	 * Reset to true on every successful room join.
	 */
	protected boolean isFirstLost = true;

	/**
	 * Must run before any method that reaches tkBaseRootHolder or mp3ControlView, such as
	 * getWhiteBoardView, startShareScreen or onShareMediaState. Those methods use these references
	 * directly and would throw on null.
	 */
	public void setTkBaseRootHolder(TKBaseRootHolder tkBaseRootHolder) {
		this.tkBaseRootHolder = tkBaseRootHolder;
		this.mp3ControlView = tkBaseRootHolder.mp3ControlView;
	}

	/**
	 * The course screenshot container doubles as the view returned to callers that need the
	 * whiteboard area.
	 */
	public View getWhiteBoardView() {
		return tkBaseRootHolder.rl_course_screenshots;
	}

	/**
	 * Hides the drawing tools when class has not begun or when the local user's role is 4;
	 * otherwise the tools keep whatever visibility ToolsView starts with.
	 */
	@Override
	public void initToolsView(ToolsView toolsView) {
		this.toolsView = toolsView;
		toolsView.setOnSelectedToolsListener(this);
		if (RoomSession.isClassBegin == false || TKRoomManager.getInstance().getMySelf().getRole() == 4
				|| TKRoomManager.getInstance().getMySelf().getRole() == 4) {
			toolsView.showTools(false);
		}
	}

	/**
	 * Besides listening for page clicks, registers this activity with the PPTRemarkUtil singleton
	 * as both its activity and its remark-change callback, so remark changes are delivered here.
	 */
	@Override
	public void initPagesView(PagesViewTemp pagesViewTemp) {
		this.pagesViewTemp = pagesViewTemp;
		pagesViewTemp.setOnPageViewClickLisitener(this);
		pagesViewTemp.setDefaultLayout();
		PPTRemarkUtil.getInstance().setActivity(this);
		PPTRemarkUtil.getInstance().setChangePPtRemarkIF(this);
	}

	/**
	 * 顶部视图
	 * 
	 * @param titleBarView
	 */
	@Override
	public void initTitleBarView(ClassRoomTitleBarView titleBarView) {
		// Passing this twice makes the title bar report clicks to onClick and checkbox toggles to
		// onCheckedChanged.
		this.titleBarView = titleBarView;
		titleBarView.initOnClick(this, this);
	}

	// 初始化 控制
	@Override
	public void initTitleControlView(TKAllActionPopupView.OnTKAllActionItemClickListener tkAllActionItemClickListener) {
		// A new popup is built on each call. onCheckedChanged disables cb_control when it opens
		// the popup, so this dismiss listener is what unchecks the box and makes it tappable again
		// 100 ms later.
		allActionPopupView = new TKAllActionPopupView(this);
		allActionPopupView.setTKAllActionItemClickListener(tkAllActionItemClickListener);
		allActionPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				titleBarView.cb_control.setChecked(false);
				titleBarView.cb_control.postDelayed(new Runnable() {
					@Override
					public void run() {
						titleBarView.cb_control.setEnabled(true);
					}
				}, 100);
			}
		});
	}

	/**
	 * Dispatches on the clicked view's id; ids that match no branch are ignored.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.llyt_back) {
			showExitDialog();

		} else if (v.getId() == R.id.txt_class_begin) { // 上下课
			startClass();

		} else if (v.getId() == R.id.flip_camera) { // 翻转摄像头
			// The flip is only sent while the camera is in use; isFrontCamera tracks the chosen
			// side so each tap selects the other one.
			if (TKRoomManager.getInstance().isUsedCamera()) {
				if (isFrontCamera) {
					isFrontCamera = false;
					TKRoomManager.getInstance().selectCameraPosition(false);
				} else {
					isFrontCamera = true;
					TKRoomManager.getInstance().selectCameraPosition(true);
				}
			} else {// 没有获取到摄像头权限
				TKToast.showToast(this, getString(R.string.tips_camera), Toast.LENGTH_SHORT);
			}

		} else if (v.getId() == R.id.txt_go_big_class) { // 召唤学生
			showGoBigClassDialog();

		} else if (v.getId() == R.id.txt_list) { // 集合
			showAssembleDialog();

		} else if (v.getId() == R.id.txt_disband) { // 解散
			showDismissDialog();

		} else if (v.getId() == R.id.tk_iv_share_screen) { // 分享自己的屏幕
			// Refreshes RoomSession.publishState before counting it, and sharing starts only while
			// fewer users publish than getMaxVideo allows. For example, with a maximum of 6 and 6
			// publishers, the user gets the maximum-number toast instead.
			RoomSession.getInstance().getUserPublishStateList();
			if (RoomSession.publishState.size() < RoomInfo.getInstance().getMaxVideo()) {
				ScreenSharePopupWindow.getInstance().publishShareScreen(this);
			} else {
				TKToast.showToast(this, getString(R.string.tk_share_screen_maximum_number));
			}
		} else if (v.getId() == R.id.iv_report_problem) { // 问题反馈
			reportProblemDialog.show();
		} else if (v.getId() == R.id.playback_list) { // 回放
			// Once class has begun, a studentGotoLookPlayback message carrying the nickname goes
			// to the getToExauditor target; the playback screen opens either way. onActivityResult
			// has no case for request code 101, so nothing here acts on its result.
			if (RoomSession.isClassBegin) {
				JSONObject object_bgc = new JSONObject();
				try {
					object_bgc.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TKRoomManager.getInstance().pubMsg("studentGotoLookPlayback", "studentGotoLookPlayback",
						RoomPubMsgToIdUtil.getInstance().getToExauditor(), object_bgc.toString(), false, null, null);
			}
			Intent intent = new Intent(BaseClassRoomActivity.this, LivePlayBackActivity.class);
			intent.putExtra("formActivity", "largeClassRoomActivity");
			intent.putExtra("shareBean", shareBean);
			intent.putExtra("isEye", titleBarView.eye_protection.isChecked()); // 传值
			startActivityForResult(intent, 101);
		} else if (v.getId() == R.id.ll_action_bar_item_notice) {//Notice
			onClickNotice();
		} else if (v.getId() == R.id.llyt_net_line) {
			AliYunBuryingPoint.BuryingPointEvent("android_menu_010");
			// 选择路线
			isNeedSaveState = true;
			savePublishState = TKRoomManager.getInstance().getMySelf().getPublishState();
			saveRole = TKRoomManager.getInstance().getMySelf().getRole();
			if (null == optimalNetworkDialog) {
				optimalNetworkDialog = new OptimalNetworkDialog();
				optimalNetworkDialog.setCallBack(serviceBean -> {
					if (!TextUtils.isEmpty(serviceBean.serviceName) && TKRoomManager.getInstance().getMySelf().getServerName() != null
							&& !TKRoomManager.getInstance().getMySelf().getServerName().equals(serviceBean.serviceName)) {
						switchServiceName(serviceBean.serviceName);
						titleBarView.tk_line_name.setText(serviceBean.stringRes);
					}
				});
			}
			// The line list is rebuilt before every showing so that the dialog reflects the latest
			// server list from TKRoomManager.
			getServiceList();
			String serverName = TKRoomManager.getInstance().getMySelf().getServerName();
			optimalNetworkDialog.setData(mServices, serverName);
			optimalNetworkDialog.showDialog(getSupportFragmentManager(), null, CourseThumbnailDialog.class.getName());
		} else if (v.getId() == R.id.tk_img_refresh_room) {
			// 刷新房间
			AliYunBuryingPoint.BuryingPointEvent("android_menu_011");
			// Allows one room refresh per 5 seconds; see isEnableClick for the timing.
			if (isEnableClick(5)) {
				refreshRoom();
			} else {
				TKToast.showToast(this, getString(R.string.tk_please_try_again_later));
			}
		}
	}

	/**
	 * Time of the last click accepted by isEnableClick, in milliseconds.
	 */
	private long lastClickTime;

	/**
	 * After the parent handles the loss, saves the minimized-tools state, clears the toolbox data
	 * and, for large live classes, hides the line selector from roles 2 and 98. It then withdraws
	 * screen sharing through setCanShareLost.
	 */
	@Override
	public void onConnectionLost() {
		super.onConnectionLost();
		MinimizeToolsPopupWindow.getInstance().saveReconnectStatus();
		ToolCaseMgr.getInstance().cleanData(true);
		if (RoomInfo.getInstance().isLargeLiveClass() && (TKRoomManager.getInstance().getMySelf().getRole() == 2
				|| TKRoomManager.getInstance().getMySelf().getRole() == 98)) {
			if (titleBarView != null) {
				titleBarView.llyt_net_line.setVisibility(View.GONE);
			}
		}

		setCanShareLost();
	}

	/**
	 * Returns true and records the time only when more than second seconds have passed since the
	 * last accepted click. Rejected clicks do not move the window. With second 5: a click at 100 s
	 * passes, one at 103 s is refused (3000 ms is not above 5000 ms), and one at 105.5 s passes.
	 */
	private boolean isEnableClick(int second) {
		if (System.currentTimeMillis() - lastClickTime > second * 1000) {
			lastClickTime = System.currentTimeMillis();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Holds the result of bindService in onStop and is cleared after unbinding or when the service
	 * disconnects; onResume and onDestroy only unbind while it is true.
	 */
	public boolean isBind;
	/**
	 * When true, onStop does not start the MonitorService.
	 */
	public boolean isShowHelpActivity;

	/**
	 * Labelled server lines shown in the line dialog and title bar. Label numbers follow list
	 * order, which getServiceList keeps stable across refreshes.
	 */
	private List<ServiceBean> mServices = Collections.synchronizedList(new ArrayList<ServiceBean>());

	protected void getServiceList() {
		List<RoomConfig.CourseAddress> serviceList = TKRoomManager.getInstance().getCourserList();
		if (serviceList != null && serviceList.size() > 0) {
			// Copying through a LinkedHashSet drops duplicate addresses by their equals and
			// hashCode while keeping first-seen order; the copy also makes the removals below safe
			// to do.
			LinkedHashSet<RoomConfig.CourseAddress> serviceSet = new LinkedHashSet<>(serviceList);
			serviceList = new ArrayList<>(serviceSet);
			if (mServices.isEmpty()) {
				for (int i = 0; i < serviceList.size(); i++) {
					ServiceBean serviceBean = new ServiceBean();
					serviceBean.serviceName = serviceList.get(i).getName();
					serviceBean.stringRes = getString(R.string.tk_line, i + 1);
					mServices.add(serviceBean);
				}
			} else {
				// Each name found in both lists is removed from serviceList, so only new names
				// remain in it after this loop. The j-- and i-- adjust the loop indexes after a
				// removal so that the next element is not skipped.
				for (int i = 0; i < mServices.size(); i++) {
					boolean isDelete = true;
					for (int j = 0; j < serviceList.size(); j++) {
						if (mServices.get(i).serviceName.equals(serviceList.get(j).getName())) {
							serviceList.remove(j);
							j--;
							isDelete = false;
						}
					}
					if (isDelete) {
						mServices.remove(i);
						i--;
					}
				}
				// New names are appended after the kept ones, so existing lines keep their
				// relative order.
				if (!serviceList.isEmpty()) {
					for (int i = 0; i < serviceList.size(); i++) {
						ServiceBean serviceBean = new ServiceBean();
						serviceBean.serviceName = serviceList.get(i).getName();
						serviceBean.stringRes = getString(R.string.tk_line, mServices.size() + 1);
						mServices.add(serviceBean);
					}
				}
				for (int i = 0; i < mServices.size(); i++) {
					mServices.get(i).stringRes = getString(R.string.tk_line, i + 1);
				}
			}
		}
	}

	/**
	 * Shows the refresh loading view and then moves the room connection to the named server.
	 */
	private void switchServiceName(String name) {
		showRefreshRoomLoading();
		// In an IM-type room with role 98, no switch happens: the loading view is hidden after 2 s
		// and the method returns.
		if (TK_ROOM_TYPE.isIMClass(RoomInfo.getInstance().getRoomType()) && TKRoomManager.getInstance().getMySelf().getRole() == 98) {
			tkBaseRootHolder.iv_root_bg.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (tkBaseRootHolder != null && tkBaseRootHolder.re_loading != null) {
						tkBaseRootHolder.re_loading.setVisibility(View.GONE);
					}
				}
			}, 2000);
			return;
		}
		// Reached through refreshRoom or before any line-dialog use, a role-2 user in a large live
		// class is set to publish state 0 and role 98 before the switch.
		if (!isNeedSaveState && RoomInfo.getInstance().isLargeLiveClass() && TKRoomManager.getInstance().getMySelf().getRole() == 2) {
			TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "publishstate", 0);
			TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "role", 98);
		}
		// Screen sharing is stopped and canshare cleared before switchService, and the whiteboard
		// reloads its course afterwards.
		setCanShareLost();
		TKRoomManager.getInstance().switchService(name);
		if (null != wbFragment) {
			wbFragment.refreshCourse();
		}
	}

	/**
	 * Handles every title-bar checkbox by view id and then always hides the soft keyboard.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.cb_file_person_media_list) { // 课件库
			if (isChecked) {
				// The box stays disabled while the course dialog is open, so a second tap cannot
				// toggle it again meanwhile; the toolbox is closed first so that only one panel is
				// open.
				titleBarView.cb_file_person_media_list.setEnabled(false);
				if (ClassRoomTitleBarView.cb_tool_case.isChecked()) {
					ClassRoomTitleBarView.cb_tool_case.setChecked(false);
				}
				onClickFileList();
				CourseDialog.getInstance().show(getSupportFragmentManager(), CourseDialog.class.getName());
			} else if (CourseDialog.getInstance().getDialog() != null
					&& CourseDialog.getInstance().getDialog().isShowing()) {
				CourseDialog.getInstance().dismiss();
			}
		} else if (buttonView.getId() == R.id.cb_member_list) { // 花名册
			if (isChecked) {
				if (ClassRoomTitleBarView.cb_tool_case.isChecked()) {
					ClassRoomTitleBarView.cb_tool_case.setChecked(false);
				}
				// onClickMemberList runs for both states, after the toolbox is closed when opening
				// or the member popup is dismissed when closing.
				titleBarView.cb_member_list.setEnabled(false);
			} else if (memberListPopupWindowUtils != null) {
				memberListPopupWindowUtils.dismissPopupWindow();
			}
			onClickMemberList(isChecked);
		} else if (buttonView.getId() == R.id.cb_tool_case) { // 工具箱
			// The toolbox popup disables its box while open; its dismiss listener unchecks it and
			// re-enables it 100 ms later, in the same way as the control popup.
			joinRoom = false;
			if (isChecked) {
				ClassRoomTitleBarView.cb_tool_case.setEnabled(false);
				ToolsPopupWindow.getInstance().showPopupWindow(buttonView, titleBarView.re_top_right, mLayoutState);
				ToolsPopupWindow.getInstance().getToolsPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						ClassRoomTitleBarView.cb_tool_case.setChecked(false);
						ClassRoomTitleBarView.cb_tool_case.postDelayed(new Runnable() {
							@Override
							public void run() {
								ClassRoomTitleBarView.cb_tool_case.setEnabled(true);
							}
						}, 100);
					}
				});
			} else {
				ToolsPopupWindow.getInstance().dismiss();
			}
			onClickToolCase(isChecked);
		} else if (buttonView.getId() == R.id.cb_setting) { // 设置
			// The setting handler runs first for both states, and the settings popup is dismissed
			// as well when the box turns off.
			onClickSetting(buttonView, isChecked);
			if (!isChecked) {
				SettingPopupWindow.getInstance().dissmis();
			}
		} else if (buttonView.getId() == R.id.cb_choose_photo) { // 上传图片
			if (isChecked) {
				UploadPhotoPopupWindowUtils.getInstance().showPopupWindow(this, titleBarView.cb_choose_photo, this);
			} else {
				UploadPhotoPopupWindowUtils.getInstance().setDismiss();
			}
			onClickUploadFile(isChecked);
		} else if (buttonView.getId() == R.id.cb_control) { // 控制
			// The control popup opens only after class has begun; before that the box is reverted
			// at once and re-enabled, and a toast explains why.
			if (isChecked) {
				AliYunBuryingPoint.BuryingPointEvent("android_menu_004");
				ClassRoomTitleBarView.cb_control.setEnabled(false);
				if (RoomSession.isClassBegin) {
					allActionPopupView.show(ClassRoomTitleBarView.cb_control);
				} else {
					ClassRoomTitleBarView.cb_control.setChecked(false);
					ClassRoomTitleBarView.cb_control.setEnabled(true);
					TKToast.customToast(this, getResources().getString(R.string.control_can_not_use));
				}
			} else {
				if (allActionPopupView != null) {
					allActionPopupView.dismiss();
				}
			}
		} else if (buttonView.getId() == R.id.cb_speed_mode) {
			onClickSpeedMode(isChecked);
		} else if (buttonView.getId() == R.id.eye_protection) { // 护眼模式
			// From Android M on, the eye-protection overlay needs the draw-over-apps permission.
			// Without it, both the title-bar switch and the settings switch are unchecked and a
			// dialog is shown instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.canDrawOverlays(this)) {
					titleBarView.eye_protection.setChecked(false);
					if (SettingPopupWindow.getInstance().eyemode_iv != null) {
						SettingPopupWindow.getInstance().eyemode_iv.setChecked(false);
					}
					EyeProtectionUtil.showDialog(this);
				} else {
					EyeProtectionUtil.openSuspensionWindow(this, isChecked);
				}
			} else {
				EyeProtectionUtil.openSuspensionWindow(this, isChecked);
			}
		}
		KeyBoardUtil.hideInputMethod(this);
	}

	// 切换到当前线路的下一条线路，找不到当前线路时切换到第一条
	private void refreshRoom() {
		// Picks the line after the current server in mServices, wrapping to the first. Example:
		// with lines [A,B,C], current B gives C, current C gives A, and a server name not in the
		// list gives A. The totalauthority property is dropped from the local user's properties
		// first. If no lines exist, the current server name itself is used, and an empty name
		// cancels the switch.
		getServiceList();
		String serverName = TKRoomManager.getInstance().getMySelf().getServerName();
		TKRoomManager.getInstance().getMySelf().getProperties().remove("totalauthority");
		if (mServices != null && mServices.size() > 0) {
			String nextServerName = mServices.get(0).serviceName;
			for (int i = 0; i < mServices.size(); i++) {
				if (mServices.get(i).serviceName.equals(serverName)) {
					if (i + 1 < mServices.size()) {
						nextServerName = mServices.get(i + 1).serviceName;
					} else {
						nextServerName = mServices.get(0).serviceName;
					}
					break;
				}
			}
			serverName = nextServerName;
		}
		if (!TextUtils.isEmpty(serverName)) {
			switchServiceName(serverName);
		}
	}

	/**
	 * Asks for confirmation, then sends msgType 0 for the parent serial.
	 */
	public void showDismissDialog() {
		Tools.showDialog(this, R.string.remind, getString(R.string.dismiss_all_students), new Tools.OnDialogClick() {

			@Override
			public void dialog_ok(Dialog dialog) {
				sendBigClassroomMsg(0, RoomInfo.getInstance().parentSerial, false);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Asks for confirmation, then sends msgType 1 for the parent serial.
	 */
	public void showAssembleDialog() {
		Tools.showDialog(this, R.string.remind, getString(R.string.assemble_all_students), new Tools.OnDialogClick() {

			@Override
			public void dialog_ok(Dialog dialog) {
				sendBigClassroomMsg(1, RoomInfo.getInstance().parentSerial, false);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Like the assemble dialog, but with isSelect true, so both this room's serial and the parent
	 * serial are named.
	 */
	public void showGoBigClassDialog() {
		Tools.showDialog(this, R.string.remind, getString(R.string.assemble_students), new Tools.OnDialogClick() {
			@Override
			public void dialog_ok(Dialog dialog) {
				sendBigClassroomMsg(1, RoomInfo.getInstance().parentSerial, true);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 集合，解散，移送
	 * 
	 * @param msgType
	 *            0解散， 1集合
	 */
	public void sendBigClassroomMsg(int msgType, String serial, boolean isSelect) {
		// msgType 0 dismisses and 1 assembles. With isSelect, both this room's serial and the
		// parent serial are sent with isAppoint 1, otherwise only the given serial.
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/sendBigClassroomMsg";

		// An exception while filling the parameters is only printed, and the request is still
		// posted with whatever was added.
		RequestParams params = new RequestParams();
		try {
			params.put("msgType", msgType);
			if (isSelect) {
				List<String> list = new ArrayList<>();
				list.add(RoomInfo.getInstance().getSerial());
				list.add(RoomInfo.getInstance().parentSerial);
				params.put("isAppoint", 1);
				params.put("appointSerial", list);
			} else
				params.put("serial", serial);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On success the reply's result field is read but not used further; on failure a plain
		// failure toast appears.
		HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					response.getInt("result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
				TKToast.showToast(getApplicationContext(), "failure");
			}
		});
	}

	/**
	 * Created on first use by classEndTimeUpdate and reused for later tips.
	 */
	private ClassOverTipsPop classOverTipsPop;
	private ClassFinshPop classFinshPop;

	/**
	 * 上下课
	 */
	private void startClass() {
		// If class has begun, a tap ends it. The end reminder dialog is shown only when reminding
		// is enabled and distanceClassEndTime is still positive; otherwise the dismiss dialog is
		// shown.
		if (RoomSession.isClassBegin) { // 下课
			if (RoomControler.isRemindClassEnd() && ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) > 0) {
				showRemindClassEndDialog();
			} else {
				showClassDissMissDialog();
			}
		} else { // 上课

			// 上课的时关闭工具箱
			ToolCaseMgr.getInstance().closePopupWindowWithClassBegin();

			// 上下课时间配置
			if (RoomControler.haveTimeQuitClassroomAfterClass()) {
				// When a quit time after class is configured, the server time is fetched first,
				// otherwise class starts directly. In both cases onClickStartClass then runs.
				RoomOperation.getInstance().getSystemTime(this);
			} else {
				RoomOperation.getInstance().startClass();
			}
			onClickStartClass();
		}
	}

	/**
	 * Request type 105 makes onActivityResult send the captured picture to PhotoSettingActivity
	 * rather than upload it.
	 */
	@Override
	public void cameraClickListener() {
		cameraClickListener(105);
	}

	@Override
	public void photosClickListener(int requestCode) {
		photoClickListener(requestCode);
	}

	/**
	 * True while the local camera is paused for the system camera app; the pause happens at most
	 * once until onActivityResult resumes it.
	 */
	public boolean isPauseLocalVideo = false;

	/**
	 * @Description:打开照相机
	 */
	public boolean isOpenCamera = false;

	/**
	 * Records requestCode in mSelectImageType for onActivityResult. Only a cameraIsCanUse return
	 * of 2 opens the camera; otherwise camera and storage are requested under code 102, and a full
	 * grant calls this method again. Setting isBackApp before leaving stops onStop from starting
	 * the monitor service while the camera app is in front.
	 */
	public void cameraClickListener(int requestCode) {
		isOpenCamera = true;
		mSelectImageType = requestCode;
		if (PhotoUtils.cameraIsCanUse(this) == 2) {
			PhotoUtils.openCamera(this);
			if (!isPauseLocalVideo) {
				TKRoomManager.getInstance().pauseLocalCamera();
				isPauseLocalVideo = !isPauseLocalVideo;
			}

			isBackApp = true;
		} else {
			ActivityCompat.requestPermissions(BaseClassRoomActivity.this, new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, 102);
		}
	}

	/**
	 * @Description:打开文件夹按钮
	 */
	public void chooseClickFile() {
		// Opens the system picker for any openable file under request 1001 once storage write
		// permission is held; otherwise asks for it under 103, and a grant calls this method
		// again.
		if (fileChooseCanUse(this) == 1) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(intent, 1001);
		} else {
			ActivityCompat.requestPermissions(BaseClassRoomActivity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 103);
		}
	}

	/**
	 * Returns 1 when storage write permission is granted and 0 otherwise; the initial -1 is always
	 * overwritten.
	 */
	public static int fileChooseCanUse(Activity activity) {
		int result = -1;
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			result = 1;
		} else {
			result = 0;
		}
		return result;
	}

	/**
	 * @param requestCode
	 * @Description:打开相册按钮
	 */
	@Override
	public void photoClickListener(int requestCode) {
		// Stores the type for onActivityResult and flags isPhotoClick, so a grant of request 101
		// reopens the album.
		mSelectImageType = requestCode;
		isPhotoClick = true;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(BaseClassRoomActivity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101);
		} else {
			PhotoUtils.openAlbum(this);
		}
	}

	/**
	 * Oral popups are closed before the parent join handling. The line list is then refreshed and
	 * the title bar shows the label of the line matching the current server. An open line dialog
	 * is updated in place.
	 */
	@Override
	public void onRoomJoin() {
		closeAllORalPop();
		super.onRoomJoin();
		isFirstLost = true;
		getServiceList();
		for (ServiceBean serviceBean : mServices) {
			if (!TextUtils.isEmpty(TKRoomManager.getInstance().getMySelf().getServerName()) && StringUtils.isNotEmpty(serviceBean.serviceName)) {
				if (serviceBean.serviceName.equals(TKRoomManager.getInstance().getMySelf().getServerName())) {
					titleBarView.tk_line_name.setText(serviceBean.stringRes);
					if (optimalNetworkDialog != null && optimalNetworkDialog.isVisible()) {
						optimalNetworkDialog.setData(mServices, serviceBean.serviceName);
					}
					break;
				}
			}
		}
	}

	/**
	 * Request codes match the callers: 101 for album and whiteboard saving, 102 for camera, 103
	 * for file choosing, and REQUEST_CODED for oral evaluation.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 上传图片
		if (requestCode == 101) {
			// Only single-entry results are handled; an empty result, as after a cancelled
			// request, matches neither branch and changes nothing.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
				mSelectImageType = 0;
				RoomCheck.getInstance().checkStorage(this);
			} else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (isPhotoClick) {
					photoClickListener(mSelectImageType);
				}
			}
		}
		// 照相机权限
		if (requestCode == 102) {
			// The camera retry needs both camera and storage granted; any other outcome clears the
			// pending type and lets RoomCheck handle the missing camera permission.
			if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				if (isOpenCamera) {
					cameraClickListener(mSelectImageType);
				}
			} else {
				mSelectImageType = 0;
				RoomCheck.getInstance().checkCamera(this);
			}
		}
		// 选择文件
		if (requestCode == 103) {
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				chooseClickFile();
			}
		}
		// 口语相关 权限
		if (requestCode == REQUEST_CODED && grantResults.length > 0 && !hasOralPermission()) {
			// Recording a denial lets the next clickPermission open the app settings page instead
			// of asking again.
			isGrantDenyed = true;
		}
	}

	/**
	 * After confirmation, leaves the room; the activity is destroyed and finished here only when
	 * RoomSession.isInRoom is already false, otherwise it stays open at this point.
	 */
	public void showExitDialog() {
		Tools.showDialog(this, R.string.remind, getString(R.string.logouts), new Tools.OnDialogClick() {

			@Override
			public void dialog_ok(Dialog dialog) {
				onClickExitActivity();
				TKLog.uploadLogWithLeaveRoom("type=tk_leave_room_click&message=BaseClassRoomActivity.showExitDialog");
				TKRoomManager.getInstance().leaveRoom();
				dialog.dismiss();
				if (!RoomSession.isInRoom) {
					TKRoomManager.getInstance().destroy();
					finish();
				}
			}
		});
	}

	/**
	 * The back key never leaves directly; it shows the same confirmation as the back button in the
	 * title bar.
	 */
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Routes results by request code; codes with no case here are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1001:
				if (null != data) {
					PhotoUtils.uploadCaremaImage(this, requestCode, data);
				}
				break;
			case 100:
				// 保护眼睛
				if (resultCode == RESULT_OK) {
					titleBarView.eye_protection.setChecked(true);
					if (null != SettingPopupWindow.getInstance().eyemode_iv) {
						SettingPopupWindow.getInstance().eyemode_iv.setChecked(true);
					}
				}
				break;
			// Codes 4 and 3 come back from PhotoSettingActivity through intentToPhotoSetting. A
			// result of 0, which equals RESULT_CANCELED, reopens the album or camera; any other
			// result runs cameraLostResume.
			case 4: {
				if (resultCode == 0) {
					PhotoUtils.openAlbum(this);
				} else {
					cameraLostResume();
				}
			}
				break;
			case 3: {
				if (resultCode == 0) {
					PhotoUtils.openCamera(this);
				} else {
					cameraLostResume();
				}
			}
				break;
			// Result from the camera: the local camera is resumed if it was paused for capture,
			// then a 105 capture goes to PhotoSettingActivity and any other capture is uploaded.
			case 1:
				if (isPauseLocalVideo) {
					TKRoomManager.getInstance().resumeLocalCamera();
					isPauseLocalVideo = !isPauseLocalVideo;
				}
				isOpenCamera = false;
				if (resultCode == RESULT_OK) {
					// 摄像头
					if (mSelectImageType == 105) {
						// Some camera apps return no data, so the URI that PhotoUtils.imageUri
						// holds is used instead; a null URI is ignored by intentToPhotoSetting.
						intentToPhotoSetting(data != null ? data.getData() : PhotoUtils.imageUri, 3);
					} else {
						// 图片，白板按钮
						PhotoUtils.uploadCaremaImage(this, requestCode, data);
					}
				} else {
					cameraLostResume();
				}
				break;
			// Result from the album, chosen by mSelectImageType: 105 edits the picture, 101
			// uploads it into chat, and any other type uploads it directly.
			case 2:
				if (resultCode == RESULT_OK) {
					if (mSelectImageType == 105) {
						// 用户头像
						intentToPhotoSetting(data.getData(), 4);
					} else if (mSelectImageType == 101) {
						// A disablechat property that is true blocks the chat upload. A value of
						// the wrong type raises ClassCastException, which leaves isTure false and
						// so allows the upload.
						RoomUser user = TKRoomManager.getInstance().getMySelf();
						boolean isTure = false;
						if (user.getProperties().containsKey("disablechat")) {
							try {
								isTure = Tools.isTure(user.getProperties().get("disablechat"));
							} catch (ClassCastException classCastException){
							}
						}
						if (!isTure) {
							if (mInputWindowPop != null) {
								mInputWindowPop.dismissPopupWindow();
								mInputWindowPop.dismissInputPopupWindow();
							}
							PhotoUtils.uploadAlbumImage(BaseClassRoomActivity.this, data, mSelectImageType);
						}
					} else {
						PhotoUtils.uploadAlbumImage(BaseClassRoomActivity.this, data, mSelectImageType);
						// For type 102, the course dialog opens 300 ms after the upload when class
						// has not begun or the user's role is not 2, provided page flipping is
						// shown and allowed.
						if ((mSelectImageType == 102) && (!RoomSession.isClassBegin
								|| TKRoomManager.getInstance().getMySelf().getRole() != 2)) {
							if (!com.classroomsdk.common.RoomControler.isHiddenPageFlipButton()) {
								if (com.classroomsdk.common.RoomControler.isAllowedFlipButton()) {
									titleBarView.eye_protection.postDelayed(() -> CourseDialog.getInstance().show(getSupportFragmentManager(), CourseDialog.class.getName()),
											300);
								}
							}
						}
					}
				}
				break;
			case 1002:
				if(resultCode == RESULT_OK){
					// The returned data is passed on to start screen sharing; any other result
					// code leaves sharing off.
					ScreenSharePopupWindow.getInstance().startShareScreen(data);
				}
				break;
		}
	}

	/**
	 * Sets isIntentPhoto so that onStop skips its background handling while PhotoSettingActivity
	 * is in front. type becomes the request code, which comes back as case 3 or case 4 in
	 * onActivityResult.
	 */
	private void intentToPhotoSetting(Uri uri, int type) {
		if (uri == null){
			return;
		}
		isIntentPhoto = true;
		Intent intent = new Intent(this, PhotoSettingActivity.class);
		intent.setData(uri);
		startActivityForResult(intent, type);
	}

	/**
	 * 启动分享屏幕服务
	 */
	public void startShareScreen() {
		// Shows the share overlay and gives it an empty click listener, so it takes taps that
		// would otherwise reach the views beneath it. The share popup appears one second later;
		// the popup's callback restores the normal layout through onShareScreenCommon(0), and the
		// sharing layout is applied at once through onShareScreenCommon(1).
		tkBaseRootHolder.fl_share_screen.setVisibility(View.VISIBLE);
		tkBaseRootHolder.fl_share_screen.setOnClickListener(v -> {
		});
		ScreenSharePopupWindow.getInstance().setCallBack(() -> {
			onShareScreenCommon(0);
		});
		tkBaseRootHolder.fl_share_screen.postDelayed(new Runnable() {
			@Override
			public void run() {
				ScreenSharePopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.fl_share_screen);
			}
		}, 1000);
		onShareScreenCommon(1);
	}

	/**
	 * @Description: 下课提示
	 */
	public void classEndTimeUpdate(View view) {
		// Acts only at exact values of distanceClassEndTime, so each tip needs a call at that very
		// value. It runs only when a quit time after class is configured, class has begun and the
		// user's role is 0. At 0 it shows a dialog or a delay bubble; the bubble is hidden again
		// at -5. A different bubble shows at 180 and hides at 175. With getDelayOverMin 5, the
		// last-ten countdown starts at -290 and class ends at -300.
		try {
			if (RoomControler.haveTimeQuitClassroomAfterClass() && RoomSession.isClassBegin && TKRoomManager.getInstance().getMySelf().getRole() == 0) {
				if (RoomControler.haveTimeQuitClassroomShowDialog()) { // 弹窗 距下课0分钟展示弹窗
					if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 0) {
						if (classOverTipsPop == null) {
							classOverTipsPop = new ClassOverTipsPop(BaseClassRoomActivity.this);
						}
						classOverTipsPop.showDownPopwindow(view, true, "0");
						TKLog.i("classEndTime", "弹窗 距离下课0分钟展示弹窗");
					}
				} else { // 不弹窗
					if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 0) {
						TKLog.i("classEndTime", "不弹窗 气泡提示 已到下课时间，延迟时间后自动结束");
						// 气泡提示
						if (classFinshPop == null) {
							classFinshPop = new ClassFinshPop();
						}
						classFinshPop.setData(BaseClassRoomActivity.this, titleBarView.txt_class_begin,
								getString(R.string.class_5minutes_finsh, RoomInfo.getInstance().getDelayOverMin()));
						classFinshPop.showDownPopwindow();
					} else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == -5) {
						TKLog.i("classEndTime", "气泡提示5秒消失");
						if (classFinshPop != null) {
							classFinshPop.dismissDownPopwindow();
						}
					}
				}

				// These checks run whether or not the dialog option is set, so the 180 and 175
				// tips and the final countdown apply in both modes.
				if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 180) {
					TKLog.i("classEndTime", "距离下课3分钟提示");
					// 气泡提示
					if (classFinshPop == null) {
						classFinshPop = new ClassFinshPop();
					}
					classFinshPop.setData(BaseClassRoomActivity.this, titleBarView.txt_class_begin,
							getString(R.string.end_class_time));
					classFinshPop.showDownPopwindow();

				} else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == 175) {
					TKLog.i("classEndTime", "提示5秒消失");
					if (classFinshPop != null) {
						classFinshPop.dismissDownPopwindow();
					}
				} else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == -(RoomInfo.getInstance().getDelayOverMin() * 60 - 10)) {
					// 气泡切换到 最后10秒 倒计时提示
					if (classFinshPop == null) {
						classFinshPop = new ClassFinshPop();
					}
					classFinshPop.setData(BaseClassRoomActivity.this, titleBarView.txt_class_begin,
							getString(R.string.class_10seconds_finsh));
					classFinshPop.showDownPopwindow(11);
					TKLog.i("classEndTime", "提示延迟时间最后10秒倒计时");

				} else if (ClassEndUtil.distanceClassEndTime(RoomOperation.serviceTime) == -(RoomInfo.getInstance().getDelayOverMin() * 60)) {
					if (classOverTipsPop != null) {
						classOverTipsPop.dismissDownPopwindow();
					}
					if (classFinshPop != null) {
						classFinshPop.dismissDownPopwindow();
					}
					// The add-time timer is cancelled before ending class, so it cannot fire after
					// the dismissal.
					if (RoomOperation.timerAddTime != null) {
						RoomOperation.timerAddTime.cancel();
						RoomOperation.timerAddTime = null;
					}
					TKLog.i("classEndTime", "延迟下课时间到了发送下课信令");
					// The JSONException that put can throw is caught by the outer catch. Deleting
					// the ClassBegin message for __all with recordchat true, then calling
					// onClassDismiss, ends the class.
					JSONObject jsonobj = new JSONObject();
					jsonobj.put("recordchat", true);
					TKRoomManager.getInstance().delMsg("ClassBegin", "ClassBegin", "__all", jsonobj.toString());
					RoomClient.getInstance().onClassDismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * isBackApp is true while the app is known to be away, because of the camera app or a
	 * connected monitor service; onResume acts on it once and then clears it. joinRoom is cleared
	 * whenever the toolbox toggle changes.
	 */
	public boolean isBackApp = false;
	public boolean joinRoom = false;
	/**
	 * Second-based time at which onStop started or bound the monitor service; onResume measures
	 * how long it has run.
	 */
	private long monitorTime;
	private ServiceConnection stepServiceConnection;

	/**
	 * When returning from the background, restarts the room session. It then stops the monitor
	 * service after no delay when it has run more than 5 seconds, or after 2000 ms otherwise; for
	 * example, started at 100 s and resumed at 103 s gives 3 and a 2000 ms delay. From Android O
	 * the service was bound, so it is unbound, and isBind is cleared even if unbinding throws.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isBackApp) {
			RoomSession.getInstance().onStart();
			long currentMonitorTime = System.currentTimeMillis() / 1000;
			// 服务开启超过5秒则立即停止前台服务，否则延迟2秒停止
			long monitorSecond = currentMonitorTime - monitorTime;
			titleBarView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						if (stepServiceConnection != null && isBind) {
							try {
								unbindService(stepServiceConnection);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} finally {
								isBind = false;
							}
						}
					} else {
						stopService(new Intent(BaseClassRoomActivity.this, MonitorService.class));
					}
				}
			}, monitorSecond > 5 ? 0 : 2000);
		}
		isBackApp = false;
	}

	/**
	 * Does nothing while finishing or while PhotoSettingActivity is open. Otherwise, while in the
	 * room, it marks the room as in background and starts the monitor service unless the app is
	 * already known to be away or the help screen is shown. From Android O the service is bound,
	 * and the binding callback sets isBackApp; before O it is started directly.
	 */
	@Override
	protected void onStop() {
		if (!isFinishing()) {
			if (!isIntentPhoto) {
				if (RoomSession.isInRoom) {
					TKRoomManager.getInstance().setInBackGround(true);
					if (!isBackApp && !isShowHelpActivity) {
						final Intent mMonitorService = new Intent(BaseClassRoomActivity.this, MonitorService.class);
						mMonitorService.putExtra("ClassName", getClass().getName());
						monitorTime = System.currentTimeMillis() / 1000;
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							stepServiceConnection = new ServiceConnection() {
								@Override
								public void onServiceConnected(ComponentName name, IBinder iService) {
									((MonitorService.LocalBinder) iService).onNotify(mMonitorService, BaseClassRoomActivity.this);
									isBackApp = true;
								}

								@Override
								public void onServiceDisconnected(ComponentName name) {
									isBind = false;
								}
							};
							isBind = bindService(mMonitorService, stepServiceConnection, BIND_AUTO_CREATE);
						} else {
							isBackApp = true;
							startService(mMonitorService);
						}
					}
					if (TKRoomManager.getInstance().getMySelf() != null) {
						// Only roles 2 and 0 tell the room that they are in the background,
						// through the isInBackGround property sent to everyone; popups are then
						// hidden.
						if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 0) {
							isBackGround = true;
							TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(),
									"isInBackGround", true);
						}
					}
					hidePopupWindow(false);
				}
			}
		}
		super.onStop();
	}

	/**
	 * Passed to the playback screen as an extra when it is opened.
	 */
	public CheckRoomBean.ShareBean shareBean;

	/**
	 * State 0 clears the MP3 controls and may show the student share button again. Any other state
	 * gives the MP3 controls the attributes only when audio is true, and hides the share button.
	 * The parent handles the event after this.
	 */
	@Override
	public void onShareMediaState(String peerId, int mediaState, Map<String, Object> attrs) {
		if (mediaState == 0) {
			showStudentShareScreenUI();
			mp3ControlView.setMediaAttrs(null);
		} else {
			if (attrs.containsKey("audio") && (boolean) attrs.get("audio")) {
				mp3ControlView.setMediaAttrs(attrs);
			}
			titleBarView.ivShareScreen.setVisibility(View.GONE);
		}
		super.onShareMediaState(peerId, mediaState, attrs);
	}

	/**
	 * For the local user's peer id, state 0 stops and state 1 starts the own share. For another
	 * peer, state 0 removes the screen view and stops playing it, and state 1 places the
	 * ScreenFragment singleton in the share container. Both paths end in onShareScreenCommon.
	 */
	@Override
	public void onShareScreenState(String peerId, int state) {
		super.onShareScreenState(peerId, state);
		if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(peerId)) {
			if (state == 0) {
				stopShareScreen();
			} else if (state == 1) {
				startShareScreen();
			}
		} else {
			if (state == 0) {
				removeScreenFragment();
				TKRoomManager.getInstance().unPlayScreen(peerId);
			} else if (state == 1) {
				screenFragment = ScreenFragment.getInstance();
				screenFragment.setPeerId(peerId);
				// The isAdded check keeps the singleton from being added twice;
				// commitAllowingStateLoss lets the change go through even after the activity state
				// has been saved.
				if (!screenFragment.isAdded()) {
					mediafragmentManager = getSupportFragmentManager();
					ft = mediafragmentManager.beginTransaction();
					tkBaseRootHolder.fl_share_screen.setVisibility(View.VISIBLE);
					ft.replace(R.id.fl_share_screen, screenFragment);
					ft.commitAllowingStateLoss();
				}
			}
		}
		onShareScreenCommon(state);
	}

	/**
	 * Any state other than 0 switches the tab bar to sharing mode, but only 0 and 1 change the
	 * other UI. On 0 the drawing tools come back for users who may draw during class and are not
	 * role 4 or 6, and always for role 0. On 1 the tools, their popups, the share button, the
	 * courseware video and other popups are hidden, and role 0 also asks remote users to close
	 * their popups.
	 */
	public void onShareScreenCommon(int state) {
		if (state == 0) {
			titleBarView.onShareScreenTabbarUi(false);
		} else {
			titleBarView.onShareScreenTabbarUi(true);
		}
		if (state == 0) {
			tkBaseRootHolder.fl_share_screen.setVisibility(View.GONE);
			showStudentShareScreenUI();
			if ((TKRoomManager.getInstance().getMySelf().getRole() != 4 && TKRoomManager.getInstance().getMySelf().getRole() != 6)
					&& RoomSession.isClassBegin && TKRoomManager.getInstance().getMySelf().isCanDraw()) {
				if (toolsView != null) {
					toolsView.showTools(true);
				}
			} else {
				if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
					if (toolsView != null) {
						toolsView.showTools(true);
					}
				}
			}
		} else if (state == 1) {
			// 隐藏工具
			if (null != toolsView) {
				toolsView.showTools(false);
				toolsView.dismissPop();
			}
			titleBarView.ivShareScreen.setVisibility(View.GONE);
			setPopupWindowVisibilityWithShareScreen(View.GONE);
			if (TKRoomManager.getInstance().getMySelf().getRole() == 0) {
				sendDismissPopRemoteMsgWithShareScreen();
			}
			if (wbFragment != null) {
				WhiteBoradConfig.getsInstance().closeNewPptVideo();
			}
			hidePopupWindow(false);
		}
		// Unless the room is in full screen, the whiteboard is returned to its normal size after
		// either change.
		if (!RoomSession.fullScreen) {
			WhiteBoradManager.getInstance().fullScreenToLc(false, false);
		}
	}

	/**
	 * The data may arrive as a JSON string or as a map, and both are turned into a JSONObject. A
	 * doubleClickVideo message with isScreen true stops the share only when this user is the
	 * current sharer. cancelDesktopShare is handled like a local state-0 event.
	 */
	@Override
	public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID) {
		super.onRemotePubMsg(id, name, ts, data, inList, fromID);
		if (name.equals("doubleClickVideo")) {
			JSONObject jsonObject = null;
			if (data instanceof String) {
				String str = (String) data;
				try {
					jsonObject = new JSONObject(str);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				jsonObject = new JSONObject((Map<String, Object>) data);
			}
			boolean isScreen = jsonObject.optBoolean("isScreen");
			runOnUiThread(() -> {
				if (RoomSession.isShareScreen && isScreen) {
					if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(RoomSession.shareId)) {
						stopShareScreen();
					}
				}
			});
		} else if (name.equals("cancelDesktopShare")) { // 分享者尝试取消分享
			onShareScreenState(TKRoomManager.getInstance().getMySelf().getPeerId(), 0);
		}
	}

	private void stopShareScreen() {
		ScreenSharePopupWindow.getInstance().stopShareScreen();
	}

	/**
	 * Shows the popups again that sharing had hidden, removes the singleton fragment if it is
	 * attached, and drops this activity's reference to it.
	 */
	protected void removeScreenFragment() {
		setPopupWindowVisibilityWithShareScreen(View.VISIBLE);
		screenFragment = ScreenFragment.getInstance();
		mediafragmentManager = getSupportFragmentManager();
		ft = mediafragmentManager.beginTransaction();
		if (screenFragment.isAdded()) {
			ft.remove(screenFragment);
			ft.commitAllowingStateLoss();
		}
		screenFragment = null;
	}

	public boolean isMediaMute = false;

	/**
	 * In room types 0 and 3, a publishstate change of the local user checks its devices. States 1
	 * and 3 require audio and states 2 and 3 require video. A missing device shows a popup and
	 * adds undetect to the matching error text once: an empty text becomes undetect, text x
	 * becomes x&undetect, and text already containing undetect stays the same.
	 */
	@Override
	public void onUserPropertyChanged(final RoomUser user, Map<String, Object> tMap, String fromID) {
		super.onUserPropertyChanged(user, tMap, fromID);
		if (RoomInfo.getInstance().getRoomType() == 0 // 普通房间判断设备权限
				|| RoomInfo.getInstance().getRoomType() == 3) {
			if (user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
				if (tMap.containsKey("publishstate")) {
					if (user.getPublishState() == 3 || user.getPublishState() == 1) {
						// 没有音频设备
						if (!user.isHasAudio()) {
							DeviceProblemPopupwindow.getInstance().showPopupWindow(this, getWindow().getDecorView().getRootView(),
									getString(R.string.tk_device_problem_1510_title), getString(R.string.tk_device_problem_1510_content));
							if (StringUtils.isNotEmpty(deviceErrMsgAudio)) {
								if (!deviceErrMsgAudio.contains("undetect")) {
									deviceErrMsgAudio += "&undetect";
								}
							} else {
								deviceErrMsgAudio = "undetect";
							}
							setChangeUerPropertyAudio(deviceErrMsgAudio);
						}
					}
					if (user.getPublishState() == 3 || user.getPublishState() == 2) {
						// 没有视频设备
						if (!user.isHasVideo()) {
							DeviceProblemPopupwindow.getInstance().showPopupWindow(this, getWindow().getDecorView().getRootView(),
									getString(R.string.tk_device_problem_1511_title), getString(R.string.tk_device_problem_1511_content));
							if (StringUtils.isNotEmpty(deviceErrMsgVideo)) {
								if (!deviceErrMsgVideo.contains("undetect")) {
									deviceErrMsgVideo += "&undetect";
								}
							} else {
								deviceErrMsgVideo = "undetect";
							}
							setChangeUerPropertyVideo(deviceErrMsgVideo);
						}
					}
				}
			}
		}
		if (TKRoomManager.getInstance().getMySelf().getPeerId().equals(user.getPeerId()) && RoomInfo.getInstance().isLargeLiveClass() && tMap.containsKey("publishstate")
				&& TKRoomManager.getInstance().getMySelf().getRole() != 4) {
			// 旁听大班直播线路选择
			titleBarView.llyt_net_line.setVisibility(((int) tMap.get("publishstate")) > 0 ? View.VISIBLE : View.GONE);
			if (titleBarView.llyt_net_line.getVisibility() == View.VISIBLE) {
				if (mServices == null || mServices.size() == 0) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							getServiceList();
							for (ServiceBean serviceBean : mServices) {
								if (!TKRoomManager.getInstance().getMySelf().getServerName().isEmpty()) {
									if (serviceBean.serviceName.equals(TKRoomManager.getInstance().getMySelf().getServerName())) {
										titleBarView.tk_line_name.setText(serviceBean.stringRes);
									}
								}
							}
						}
					}, 300);
				}
			}
			int publishState = (int) tMap.get("publishstate");
			// A publish state of 0 or less also hides and stops the user's screen share; a
			// positive state may offer the share button again.
			if (publishState <= 0) {
				titleBarView.ivShareScreen.setVisibility(View.GONE);
				stopShareScreen();
				RoomSession.isShareScreen = false;
			} else {
				showStudentShareScreenUI();
			}
		} else {
			// Outside that case, a canshare change for a local user whose role is not 0 shows the
			// share button only when canshare is true and student sharing is enabled; otherwise
			// the tip and the button are hidden.
			if (tMap.containsKey("canshare") && user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId()) && TKRoomManager.getInstance().getMySelf().getRole() != 0) {
				if (Tools.isTure(tMap.get("canshare")) && RoomControler.isSetStudentShareScreen()) {
					showStudentShareScreenUI();
				} else {
					ScreenSharePopupWindow.getInstance().dismissStudentShareTips();
					titleBarView.ivShareScreen.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * The button is shown only for role 2 while nothing is shared and no MP3 or MP4 is published.
	 * It also needs the button not already visible, mLayoutState other than 2 and 3, and a
	 * canshare property that is true. The tip bubble follows one second later, and only if the
	 * button is still visible by then.
	 */
	public void showStudentShareScreenUI() {
		// 大班课支持分享屏幕
		if (TKRoomManager.getInstance().getMySelf().getRole() == 2 && !RoomSession.isShareScreen && !RoomSession.isPublishMp3 && !RoomSession.isPublishMp4) {
			boolean isShowStudentShare = titleBarView.ivShareScreen.getVisibility() == View.VISIBLE;
			if (!isShowStudentShare && mLayoutState != 2 && mLayoutState != 3 && TKRoomManager.getInstance().getMySelf().getProperties().containsKey("canshare")) {
				boolean isCanShare = Tools.isTure(TKRoomManager.getInstance().getMySelf().getProperties().get("canshare"));
				if (isCanShare) {
					titleBarView.ivShareScreen.setVisibility(View.VISIBLE);
					// 气泡提示
					titleBarView.ivShareScreen.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (titleBarView.ivShareScreen.getVisibility() == View.VISIBLE) {
								ScreenSharePopupWindow.getInstance().showStudentShareButtonTips(titleBarView.ivShareScreen);
							}
						}
					}, 1000);
				}
			}
		}
	}

	/**
	 * Stops any own share, hides the student share tip and button, and for roles 2 and 98 tells
	 * everyone that canshare is false.
	 */
	public void setCanShareLost() {
		stopShareScreen();
		ScreenSharePopupWindow.getInstance().dismissStudentShareTips();
		titleBarView.ivShareScreen.setVisibility(View.GONE);
		if (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 98) {
			TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToAll(), "canshare", false);
		}
	}

	/**
	 * Cancels the timer, stops sharing and unbinds the monitor service if it is still bound, so
	 * these do not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != cdTimer) {
			cdTimer.cancel();
			cdTimer = null;
		}
		stopShareScreen();
		if (stepServiceConnection != null && isBind) {
			unbindService(stepServiceConnection);
			isBind = false;
		}
	}

	/**
	 * True only when audio recording, storage write and storage read are all granted.
	 */
	public static boolean oralAudioCanUse(Activity activity) {
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Set before opening PhotoSettingActivity; onStop skips background handling while it is true.
	 */
	boolean isIntentPhoto = false;

	/**
	 * Error texts sent with device property changes; onUserPropertyChanged adds undetect when a
	 * device is missing.
	 */
	public String deviceErrMsgVideo = "";
	public String deviceErrMsgAudio = "";
	/**
	 * Last valid background index; it is kept when WBSession supplies an index that is empty or
	 * out of range.
	 */
	private int colorIndex = 0;
	/**
	 * Background colours for a customised whiteboard, picked by a one-based index from WBSession.
	 */
	private String[] whiteBoardbackground = { "#ffffff", "#000000", "#415646", "#ffc973", "#5d4245", "#9ad0ea", "#756691", "#558289" };

	/**
	 * Without storage write permission, asks under code 101 and stops. Otherwise, for the shared
	 * document, makes one ARGB bitmap per page, fills the background and replays the drawing
	 * actions stored under the key fileid-page. The bitmaps go to ViewUtils.saveWhiteBordFile at
	 * the capture view's size. Nothing is saved when no document is shared.
	 */
	@Override
	public void onSaveWhiteBord(View captureView) {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 101);
		} else {
			Map<String, List<TL_PadAction>> allPathmap = new HashMap<>();
			Paint mPaint = new Paint();
			if (null != SharePadMgr.getInstance().mCurrentShareDoc) {
				ShowPageBean showDocPageBean = SharePadMgr.getInstance().mCurrentShareDoc;
				if (!SharePadMgr.getInstance().mSumLetty.isEmpty()) {
					allPathmap = SharePadMgr.getInstance().mSumLetty;
				}
				ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
				// Pages are numbered from 1, so a document with pagenum 3 produces bitmaps for
				// keys fileid-1, fileid-2 and fileid-3.
				for (int i = 1; i < showDocPageBean.getFiledata().getPagenum() + 1; i++) {
					RectF m_rcBK = new RectF(0, 0, captureView.getWidth(), captureView.getHeight());
					Bitmap newBmp = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas cvs = new Canvas(newBmp);
					bitmapArrayList.add(newBmp);

					if (null != SharePadMgr.getInstance().mCurrentShareDoc) {
						if (null == mPaint) {
							mPaint = new Paint();
						}
						// File id "0" (the whiteboard) takes its background colour; other
						// documents get a white page.
						if (SharePadMgr.getInstance().mCurrentShareDoc.getFiledata().getFileid().equals("0")) {
							if (com.classroomsdk.common.RoomControler.isCustomizeWhiteboard()) { // 自定义颜色
								if (!TextUtils.isEmpty(WBSession.whiteboardcolorIndex)) {
									// The stored index is one-based: an index of 3 gives colorId
									// 2, which picks the third colour in whiteBoardbackground.
									int colorId = Integer.parseInt(WBSession.whiteboardcolorIndex) - 1;
									if (colorId >= 0 && colorId < whiteBoardbackground.length) {
										colorIndex = colorId;
									}
								}
								mPaint.setColor(Color.parseColor(whiteBoardbackground[colorIndex]));
							} else {
								// A whiteboard not at position 0 is left transparent unless
								// enterprise customisation applies; every other case gets white.
								if (WhiteBoradConfig.getsInstance().getWhiteBoardPosition() != 0 && !com.classroomsdk.common.RoomControler.enterpriseCustomWhiteboard()) {
									mPaint.setColor(Color.TRANSPARENT);
								} else {
									mPaint.setColor(Color.WHITE);
								}
							}
						} else {
							mPaint.setColor(Color.WHITE);
						}
						cvs.drawRect(m_rcBK, mPaint);
					}

					if (!allPathmap.isEmpty()) {
						//文件ID-需要记录在Value集合中的对应页码数
						String id = showDocPageBean.getFiledata().getFileid() + "-" + i;
						// allPaths refers to the same list held in SharePadMgr.mSumLetty, so
						// moving the finger actions to its end also reorders the stored list. The
						// k-- after each removal keeps the next element from being skipped.
						if (allPathmap.containsKey(id)) {
							List<TL_PadAction> allPaths = new ArrayList<>();
							allPaths = allPathmap.get(id);
							List<TL_PadAction> movepads = new ArrayList<>();
							// The finger actions are taken out of the list and appended at the end
							// in their order, so they are painted after every other action on the page.
							for (int k = 0; k < allPathmap.get(id).size(); k++) {
								if (allPathmap.get(id).get(k).nActionMode.equals(TL_PadAction.factoryType.ft_finger)) {
									movepads.add(allPathmap.get(id).get(k));
									allPathmap.get(id).remove(k--);
								}
							}
							if (!movepads.isEmpty()) {
								allPaths.addAll(movepads);
							}

							for (int j = 0; j < allPaths.size(); j++) {
								PaintPadAction(m_rcBK, allPaths.get(j), cvs);
							}
						}
					}
				}
				ViewUtils.saveWhiteBordFile(this, bitmapArrayList, captureView.getWidth(), captureView.getHeight());
			}

		}
	}

	/**
	 * Turns a relative point into canvas pixels. Example: (0.5, 0.25) in a 1200 by 800 rect at the
	 * origin gives (600, 200). A null point gives (0, 0).
	 */
	public PointF unRelativePoint(RectF m_rcBK, PointF pt) {
		PointF rt = new PointF();
		if (pt != null) {
			rt.x = m_rcBK.left + m_rcBK.width() * pt.x;
			rt.y = m_rcBK.top + m_rcBK.height() * pt.y;
		}
		return rt;
	}

	/**
	 * Draws one stored action onto the page canvas according to its mode; modes without a case
	 * draw nothing.
	 */
	void PaintPadAction(RectF m_rcBK, TL_PadAction pad, final Canvas cvs) {
		switch (pad.nActionMode) {
			case ft_line: {
				Paint mPaint = new Paint();
				mPaint.setColor(pad.nPenColor);
				mPaint.setStrokeWidth(pad.nPenWidth);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
				mPaint.setAntiAlias(true);

				PointF ptBegin = null;
				PointF ptEnd = null;
				// A finished line has two points; a line still being sized has one point plus
				// ptSizingEnd. Any other count draws nothing.
				if (pad.alActionPoint.size() == 2) {
					ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					ptEnd = unRelativePoint(m_rcBK, pad.alActionPoint.get(1));
				} else if (pad.alActionPoint.size() == 1) {
					ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					ptEnd = unRelativePoint(m_rcBK, pad.ptSizingEnd);
				}
				if (null != ptBegin && null != ptEnd) {
					cvs.drawLine(ptBegin.x, ptBegin.y, ptEnd.x, ptEnd.y, mPaint);
				}
				break;
			}
			case ft_markerPen: {
				Paint mPaint = new Paint();
				mPaint.setAntiAlias(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setColor(pad.nPenColor);
				mPaint.setStrokeWidth(pad.nPenWidth);
				PointF pt;

				// Marker points are converted from the raw list only when no relative points exist
				// yet, so an already converted action is reused as it is.
				if (pad.alActionPoint.size() <= 0) {
					for (int i = 0; i < pad.points.size(); i++) {
						pt = UnWhithXYLinePath(pad.points.get(i));
						pad.alActionPoint.add(pt);
					}
				}

				int nSize = pad.alActionPoint.size();

				// One or two points draw a dot at the first point, so a short tap leaves a mark;
				// the path is drawn as well.
				if (nSize <= 2 && nSize > 0) {

					pt = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));

					cvs.drawPoint(pt.x, pt.y, mPaint);
				}

				Path path = getMarkPenPath(m_rcBK, pad);

				cvs.drawPath(path, mPaint);

				break;
			}
			// PorterDuff CLEAR makes the stroke erase pixels to transparent on the ARGB bitmap
			// instead of painting. The points are rebuilt from the raw list each time, and two or
			// fewer draw a single erased dot.
			case ft_Eraser: {
				Paint mPaint = new Paint();
				PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
				mPaint.setXfermode(clearMode);
				mPaint.setAntiAlias(true);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setStrokeJoin(Paint.Join.ROUND);
				mPaint.setStrokeCap(Paint.Cap.ROUND);
				mPaint.setStrokeWidth(pad.nPenWidth);
				pad.alActionPoint.clear();
				for (int i = 0; i < pad.points.size(); i++) {
					PointF pt = UnWhithXYLinePath(pad.points.get(i));
					pad.alActionPoint.add(pt);
				}
				if (pad.alActionPoint.size() <= 2) {
					PointF ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					cvs.drawPoint(ptBegin.x, ptBegin.y, mPaint);
				} else {
					Path path = getMarkPenPath(m_rcBK, pad);

					cvs.drawPath(path, mPaint);
				}
				break;
			}
			case ft_Ellipse: {
				// UnWhithXYLine fills alActionPoint; a null result means the shape has too few
				// points and is skipped.
				String param = UnWhithXYLine(pad);
				if (param == null) {
					break;
				}
				Paint mPaint = new Paint();
				mPaint.setColor(pad.nPenColor);
				mPaint.setStrokeWidth(pad.nPenWidth);
				mPaint.setAntiAlias(true);
				if (!pad.bIsFill) {
					mPaint.setStyle(Paint.Style.STROKE);
				}
				PointF ptBegin = null;
				PointF ptEnd = null;
				PointF ptSizingEnd = null;

				if (pad.alActionPoint.size() == 2) {
					ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					ptEnd = unRelativePoint(m_rcBK, pad.alActionPoint.get(1));
				} else if (pad.alActionPoint.size() == 1) {
					ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					ptEnd = unRelativePoint(m_rcBK, pad.ptSizingEnd);
				}
				if (null != ptBegin && null != ptEnd) {
					RectF rtSelect = new RectF();
					ptSizingEnd = new PointF();
					rtSelect.left = Math.min(ptBegin.x, ptEnd.x);
					rtSelect.top = Math.min(ptBegin.y, ptEnd.y);
					rtSelect.right = Math.max(ptBegin.x, ptEnd.x);
					rtSelect.bottom = Math.max(ptBegin.y, ptEnd.y);
					// A zero-size ellipse is widened by the stroke width so that something is
					// still drawn: with stroke 4 at (100,100), the oval spans 100 to 104 on each
					// axis.
					if ((rtSelect.top == rtSelect.bottom) && (rtSelect.left == rtSelect.right)) {
						rtSelect.right = Math.max(ptBegin.x, ptEnd.x + mPaint.getStrokeWidth());
						rtSelect.bottom = Math.max(ptBegin.y, ptEnd.y + mPaint.getStrokeWidth());
						ptSizingEnd.x = ptEnd.x + mPaint.getStrokeWidth();
						cvs.drawOval(rtSelect, mPaint);
					} else {
						ptSizingEnd.x = ptEnd.x;
						cvs.drawOval(rtSelect, mPaint);
					}
					// A filled shape is drawn filled and then outlined again as a stroke in the
					// same paint.
					if (pad.bIsFill) {
						mPaint.setStyle(Paint.Style.STROKE);
						cvs.drawOval(rtSelect, mPaint);
					}
				}
				break;
			}
			case ft_Rectangle: {
				// Same preparation and zero-size widening as the ellipse; the drawn rectangle is
				// always normalised so that left is at most right and top at most bottom.
				String param = UnWhithXYLine(pad);
				if (param == null) {
					break;
				}
				Paint mPaint = new Paint();
				mPaint.setColor(pad.nPenColor);
				mPaint.setStrokeWidth(pad.nPenWidth);
				mPaint.setAntiAlias(true);
				if (!pad.bIsFill) {
					mPaint.setStyle(Paint.Style.STROKE);
				}
				PointF ptBegin = null;
				PointF ptEnd = null;
				PointF ptSizingEnd = null;
				if (pad.alActionPoint.size() == 2) {
					ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					ptEnd = unRelativePoint(m_rcBK, pad.alActionPoint.get(1));
				} else if (pad.alActionPoint.size() == 1) {
					ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					ptEnd = unRelativePoint(m_rcBK, pad.ptSizingEnd);
				}
				if (null != ptBegin && null != ptEnd) {
					RectF rtSelect = new RectF();
					rtSelect.left = Math.min(ptBegin.x, ptEnd.x);
					rtSelect.top = Math.min(ptBegin.y, ptEnd.y);
					ptSizingEnd = new PointF();
					if ((ptBegin.y == ptEnd.y) && (ptBegin.x == ptEnd.x)) {
						rtSelect.right = Math.max(ptBegin.x, ptEnd.x + mPaint.getStrokeWidth());
						rtSelect.bottom = Math.max(ptBegin.y, ptEnd.y + mPaint.getStrokeWidth());
						ptSizingEnd.x = ptEnd.x + mPaint.getStrokeWidth();
					} else {
						rtSelect.right = Math.max(ptBegin.x, ptEnd.x);
						rtSelect.bottom = Math.max(ptBegin.y, ptEnd.y);
						ptSizingEnd.x = ptEnd.x;
					}
					cvs.drawRect(rtSelect, mPaint);
					if (pad.bIsFill) {
						mPaint.setStyle(Paint.Style.STROKE);
						cvs.drawRect(rtSelect, mPaint);
					}
				}

				break;
			}
			case ft_Text: {
				// The text size comes from the action's pen width.
				String param = UnWhithXYText(pad);
				if (param == null) {
					break;
				}
				TextPaint textPaint = new TextPaint();
				textPaint.setColor(pad.nPenColor);
				textPaint.setTextSize(pad.nPenWidth);

				PointF ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
				cvs.save();
				if (ptBegin == null) {
					break;
				}
				StaticLayout myStaticLayout;
				// Text wraps within the room left from its x position to the canvas edge; if the
				// start lies beyond the edge, the full canvas width is used instead.
				if (cvs.getWidth() > ptBegin.x) {
					myStaticLayout = new StaticLayout(pad.sText, textPaint, (int) (cvs.getWidth() - ptBegin.x), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

				} else {
					myStaticLayout = new StaticLayout(pad.sText, textPaint, (cvs.getWidth()), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
				}
				cvs.translate(ptBegin.x, ptBegin.y);
				myStaticLayout.draw(cvs);
				cvs.restore();

				break;

			}
			case ft_arrowLine: {
				// Uses the two converted points, or one point plus ptSizingEnd while sizing, and
				// draws both the line and the head through getArrowPath.
				String param = UnWhithXYLine(pad);
				if (param == null) {
					break;
				}
				if (pad.alActionPoint.size() == 2) {
					PointF ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					PointF ptEnd = unRelativePoint(m_rcBK, pad.alActionPoint.get(1));
					getArrowPath(cvs, ptBegin, ptEnd, pad.nPenColor, pad.nPenWidth);
				} else if (pad.alActionPoint.size() == 1) {
					PointF ptBegin = unRelativePoint(m_rcBK, pad.alActionPoint.get(0));
					PointF ptEnd = unRelativePoint(m_rcBK, pad.ptSizingEnd);
					getArrowPath(cvs, ptBegin, ptEnd, pad.nPenColor, pad.nPenWidth);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Divides raw coordinates by 960 to get the relative form that unRelativePoint expects: 480
	 * becomes 0.5.
	 */
	private PointF UnWhithXYLinePath(PointF ptNull) {
		PointF pt = new PointF();
		pt.x = (float) (ptNull.x / 960.0);
		pt.y = (float) (ptNull.y / 960.0);
		return pt;
	}

	/**
	 *
	 * 绘制外部画笔
	 */
	public Path getMarkPenPath(RectF m_rcBK, TL_PadAction pad) {
		// Returns null for modes other than marker pen and eraser. Each quadTo uses the previous
		// point as its control point, so the path is a chain of straight segments through the
		// points. Example: points (0,0), (10,0), (10,10) give two segments meeting at (10,0).
		if (pad.nActionMode != TL_PadAction.factoryType.ft_markerPen && pad.nActionMode != TL_PadAction.factoryType.ft_Eraser) {
			return null;
		}
		Path path = new Path();
		float prevX = 0;
		float prevY = 0;
		for (int i = 0; i < pad.alActionPoint.size(); i++) {
			PointF ptItem = unRelativePoint(m_rcBK, pad.alActionPoint.get(i));
			if (i == 0) {
				path.moveTo(ptItem.x, ptItem.y);
				prevX = ptItem.x;
				prevY = ptItem.y;
			} else {
				path.quadTo(prevX, prevY, ptItem.x, ptItem.y);
				prevX = ptItem.x;
				prevY = ptItem.y;
			}
		}
		return path;
	}

	/**
	 * Draws a line with a triangular head that extends past the end point. With pen width 4: H is
	 * 4, L is 6, the half-angle is atan(4/6), about 33.7 degrees, and the side length is about
	 * 7.21. From (0,0) to (100,0), the tip lands at (106,0) and the base corners at (100,-4) and
	 * (100,4).
	 */
	public void getArrowPath(Canvas cvs, PointF beginPt, PointF endPt, int penColor, int penWidth) {
		double H = penWidth, L = penWidth * 1.5;
		double arrowAngle = Math.atan(H / L);
		double arrowLen = Math.sqrt(H * H + L * L);
		boolean isSameVector = false;
		// An end point within 0 to 1 pixel of the start on both axes is pushed right by the pen
		// width, which changes the caller's endPt. Only a dot is then drawn for the line, with the
		// head placed from the start point.
		if (((endPt.x - beginPt.x) <= 1 && (endPt.x - beginPt.x) >= 0)
				&& ((endPt.y - beginPt.y) <= 1 && (endPt.y - beginPt.y) >= 0)) {
			endPt.x += penWidth;
			isSameVector = true;
		}
		double die = Math.sqrt(((endPt.x - beginPt.x) * (endPt.x - beginPt.x) + (endPt.y - beginPt.y) * (endPt.y - beginPt.y)));
		double Tri = L + die;
		// Extends the line by L: the vector is scaled by (L + die) / die, and dx, dy are the added
		// part. For (100,0) with L 6, die is 100 and dx is 6.
		double dx = (endPt.x - beginPt.x) * Tri / die - (endPt.x - beginPt.x);
		double dy = Tri * (endPt.y - beginPt.y) / die - (endPt.y - beginPt.y);
		// 向量在终点处乘以一个比例值，得到一个新的向量，对应新的终点
		float nPtx = (float) ((isSameVector ? beginPt.x : endPt.x) + dx);
		float nPty = (float) (endPt.y + dy);
		double[] PtCal1;
		double[] PtCal2;
		double dVecX, dVecY;
		// 向量从正角度顺时针旋转arrowAngle后，等于新的向量
		// 将新的向量调整到已知长度arrowLen
		// 然后就能得到从终点开始、长度为arrowLen的方向
		// 这将是其中一个箭头
		dVecX = nPtx - beginPt.x;
		dVecY = nPty - beginPt.y;
		PtCal1 = rotateVec(dVecX, dVecY, arrowAngle, true, arrowLen);
		PtCal2 = rotateVec(dVecX, dVecY, -arrowAngle, true, arrowLen);
		// 箭头的终点，微调
		int Ptx1 = new Double((nPtx - PtCal1[0])).intValue();
		int Pty1 = new Double((nPty - PtCal1[1])).intValue();
		int Ptx2 = new Double((nPtx - PtCal2[0])).intValue();
		int Pty2 = new Double((nPty - PtCal2[1])).intValue();
		Paint pen = new Paint();
		pen.setColor(penColor);
		pen.setAntiAlias(true);
		pen.setStrokeCap(Paint.Cap.ROUND);
		pen.setStrokeWidth(penWidth);// 设置画笔粗细
		if (isSameVector) {
			cvs.drawLine(beginPt.x, beginPt.y, beginPt.x, beginPt.y, pen);
		} else {
			cvs.drawLine(beginPt.x, beginPt.y, endPt.x, endPt.y, pen);// 画线
		}
		Path path = new Path();
		path.moveTo(nPtx, nPty);
		path.lineTo(Ptx1, Pty1);
		path.lineTo(Ptx2, Pty2);
		path.close();
		Paint paint = new Paint();
		paint.setColor(penColor);
		paint.setAntiAlias(true);
		cvs.drawPath(path, paint);
	}

	// 计算得到一个向量逆时针旋转后得到的新的向量
	public double[] rotateVec(double dPtx, double dPty, double dAngle, boolean bChangeVecLen, double dNewLen) {

		// Rotates (dPtx, dPty) by dAngle with the standard rotation matrix: (1,0) by pi/2 gives
		// (0,1). On a canvas, where y points down, a positive angle appears clockwise. With
		// bChangeVecLen the result is scaled to length dNewLen.
		double[] PtCal = new double[2];
		double dVecLen;
		double dChVecx, dChVecy;

		dChVecx = (Math.cos(dAngle) * dPtx - Math.sin(dAngle) * dPty);
		dChVecy = (dPtx * Math.sin(dAngle) + dPty * Math.cos(dAngle));
		if (bChangeVecLen) {
			dVecLen = Math.sqrt(dChVecx * dChVecx + dChVecy * dChVecy);
			PtCal[0] = dChVecx / dVecLen * dNewLen;
			PtCal[1] = dChVecy / dVecLen * dNewLen;
		} else {
			PtCal[0] = dChVecx;
			PtCal[1] = dChVecy;
		}
		return PtCal;
	}

	/**
	 * Rebuilds alActionPoint from the raw points and returns success, or returns null when there
	 * are no points or one point with no sizing end. For rectangles and ellipses the end is taken
	 * as an offset from the start: start (96,96) and end (192,96) give relative points (0.1,0.1)
	 * and (0.3,0.2). Text keeps only the start; other shapes convert both points as they are.
	 */
	private String UnWhithXYLine(TL_PadAction pad) {
		PointF ptBegin;
		PointF ptEnd;
		if (pad.points.size() == 0) {
			return null;
		}
		pad.alActionPoint.clear();
		ptBegin = new PointF();
		ptEnd = new PointF();
		if (pad.points.size() == 2) {
			ptBegin = pad.points.get(0);
			ptEnd = pad.points.get(1);
		} else if (pad.points.size() == 1) {
			ptBegin = pad.points.get(0);

			if (pad.ptSizingEndPointf == null) {
				return null;
			}

			ptEnd = pad.ptSizingEndPointf;
		}

		if (pad.nActionMode == TL_PadAction.factoryType.ft_Rectangle || pad.nActionMode == TL_PadAction.factoryType.ft_Ellipse) {

			PointF pt1 = new PointF();
			PointF pt2 = new PointF();
			pt1.x = (float) (ptBegin.x / 960.0);
			pt1.y = (float) (ptBegin.y / 960.0);
			pt2.x = (float) ((ptEnd.x + ptBegin.x) / 960.0);
			pt2.y = (float) ((ptEnd.y + ptBegin.y) / 960.0);
			pad.alActionPoint.add(pt1);
			pad.alActionPoint.add(pt2);

		} else if (pad.nActionMode == TL_PadAction.factoryType.ft_Text) {
			PointF pt1 = new PointF();

			pt1.x = (float) (ptBegin.x / 960.0);
			pt1.y = (float) (ptBegin.y / 960.0);
			pad.alActionPoint.add(pt1);
		} else {
			PointF pt1 = new PointF();
			PointF pt2 = new PointF();

			pt1.x = (float) (ptBegin.x / 960.0);
			pt1.y = (float) (ptBegin.y / 960.0);
			pt2.x = (float) (ptEnd.x / 960.0);
			pt2.y = (float) (ptEnd.y / 960.0);
			pad.alActionPoint.add(pt1);
			pad.alActionPoint.add(pt2);
		}

		return "success";

	}

	/**
	 * Converts the single start point of a text action into relative form; returns null when there
	 * are no points. With more than one point, the start stays at the origin.
	 */
	private String UnWhithXYText(TL_PadAction pad) {
		PointF ptBegin;
		if (pad.points.size() == 0) {
			return null;
		}
		pad.alActionPoint.clear();
		ptBegin = new PointF();
		if (pad.points.size() == 1) {
			ptBegin = pad.points.get(0);
		}
		if (pad.nActionMode == TL_PadAction.factoryType.ft_Text) {
			PointF pt1 = new PointF();
			pt1.x = (float) (ptBegin.x / 960.0);
			pt1.y = (float) (ptBegin.y / 960.0);
			pad.alActionPoint.add(pt1);
		}
		return "success";
	}

	/**
	 * Created on the first graded result and reused; ShowOralResult plays the sound id
	 * oralResultOkId on it.
	 */
	protected SoundPool soundPool = null;
	protected int oralResultOkId;
	/**
	 * Time of the last accepted doubleClick call, in milliseconds.
	 */
	private long lastTime;// 上次的时间
	protected boolean isOpenAudio = false;
	protected boolean isOralIng = false;
	protected boolean isModifyAudioStatus = false;
	protected int beforeAudioStatus = -1;
	/**
	 * Passed as scoreCoeff to the evaluator and uploaded as level in the score-only upload.
	 */
	protected double condition;
	/**
	 * Language selector for onLocalRecord: 0 chooses server type 0 and any other value server type
	 * 1; it is also uploaded as langtype.
	 */
	protected int type = 0;
	/**
	 * Path of the latest recording, set by doRecord and read by submit, timeout, the fail-retry
	 * dialog and the upload retries.
	 */
	protected String filePath;
	protected int evalMode;
	protected String content;
	protected int evaluationid;
	protected double suggestedScore;
	/**
	 * Four ascending score thresholds that split results into levels 1 to 5. When the list does
	 * not hold exactly four, results go to the whiteboard instead of the level popup.
	 */
	protected List<Integer> fraction = new ArrayList<Integer>();
	protected long remainTime;
	protected long oralTime;
	protected String status = "";
	/**
	 * Counts failed uploads since the last onLocalRecord, which resets it to 0.
	 */
	protected int retryTime = 0;
	/**
	 * After the first failed evaluation, the retry dialog has been offered; later failures only
	 * show a toast.
	 */
	protected boolean isEv = false;
	protected int oralvoiceId;
	protected boolean isCommit = false;
	protected TAIOralEvaluation oral;
	/**
	 * Request code shared by checkOralPermission and onRequestPermissionsResult.
	 */
	protected int REQUEST_CODED = 1000;
	protected boolean isGrantDenyed = false;

	/**
	 * Returns true when called within 1000 ms of the last call that returned false; the time is
	 * recorded only on false. Calls at 0, 500 and 1200 ms return false, true, false.
	 */
	public boolean doubleClick() {
		// 双击事件，可以自己根据需求来设定时间
		long now = System.currentTimeMillis();
		if (now - lastTime < 1000L) {
			return true;
		}
		lastTime = now;
		return false;
	}

	/**
	 * Builds the evaluator and its listener only once, then submits the recording at filepath as a
	 * single chunk with the current credentials from PrivateInfo. Results and errors come back
	 * through the listener, which checks isFinishing and moves work to the UI thread before
	 * touching views.
	 */
	protected void onLocalRecord(Double scoreCoeff, int language, String filepath, String text) {
		retryTime = 0;
		Log.i("oralTime", "scoreCoeff=" + scoreCoeff + "--language=" + language + "--filepath=" + filepath
				+ "--text=" + text + "--fraction=" + fraction + "=evalMode==" + evalMode);
		if (oral == null) {
			oral = new TAIOralEvaluation();
			oral.setListener(new TAIOralEvaluationListener() {
				@Override
				public void onEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet result) {
				}

				@Override
				public void onFinalEvaluationData(final TAIOralEvaluationData data, final TAIOralEvaluationRet result) {
					OralLoadingPopupWindow.getInstance().dismiss();
					if (!isFinishing()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// 评测评测结束
								if (data != null && data.bEnd) {
									suggestedScore = result.suggestedScore;
									// Maps the score into five levels by the thresholds. With
									// fraction [60,70,80,90], a score of 59 gives level 1, 75
									// gives level 3, and 90 or more gives level 5. The score and
									// file are then uploaded under evaluationid. Without four
									// thresholds, the score is passed to the whiteboard and
									// uploaded without a file.
									if (null != fraction && fraction.size() == 4) {
										if (suggestedScore < fraction.get(0)) {
											ShowOralResult(1, result.suggestedScore);
										} else if (suggestedScore < fraction.get(1)
												&& suggestedScore >= fraction.get(0)) {
											ShowOralResult(2, result.suggestedScore);
										} else if (suggestedScore < fraction.get(2)
												&& suggestedScore >= fraction.get(1)) {
											ShowOralResult(3, result.suggestedScore);
										} else if (suggestedScore < fraction.get(3)
												&& suggestedScore >= fraction.get(2)) {
											ShowOralResult(4, result.suggestedScore);
										} else if (suggestedScore >= fraction.get(3)) {
											ShowOralResult(5, result.suggestedScore);
										}
										uploadOralData(evaluationid, result.suggestedScore, new File(filepath));
									} else {
										if (wbFragment != null) {
											wbFragment.uploadAssessemntResult(1, suggestedScore);
										}
										uploadOralData(result.suggestedScore);
									}
									Log.i("suggestedScore", "" + result.suggestedScore);
								} else {
									// An evaluation without an end flag counts as a failure. With
									// no thresholds, the whiteboard gets result 0; otherwise the
									// retry dialog is offered once and later failures only toast.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (fraction.size() == 0) {
												if (wbFragment != null) {
													wbFragment.uploadAssessemntResult(0, 0.0);
												}
											} else {
												if (!isEv) {
													ShowOralEvFailDialog();
													isEv = true;
												} else {
													TKToast.customToast(BaseClassRoomActivity.this,
															getResources().getString(R.string.oral_commit_redo_fail));
												}
											}

										}
									});
								}
							}
						});
					}
				}

				@Override
				public void onEvaluationError(TAIOralEvaluationData data, TAIError error) {
					// SDK errors follow the same failure path as an evaluation without an end
					// flag.
					Log.i("suggestedScore", "TAIError" + error.desc);
					OralLoadingPopupWindow.getInstance().dismiss();
					if (!isFinishing()) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (fraction.size() == 0) {
									if (wbFragment != null) {
										wbFragment.uploadAssessemntResult(0, 0.0);
									}
								} else {
									if (!isEv) {
										ShowOralEvFailDialog();
										isEv = true;
									} else {
										TKToast.customToast(BaseClassRoomActivity.this,
												getResources().getString(R.string.oral_commit_redo_fail));
									}
								}
							}
						});
					}
				}

				@Override
				public void onEndOfSpeech(boolean bCancel) {
					// 录音停止时回调
				}

				@Override
				public void onVolumeChanged(int volume) {

				}
			});
		}

		// A fresh session id is made for every submission; the credential fields must already hold
		// what getOralToken stored.
		TAIOralEvaluationParam oralEvaluationParam = new TAIOralEvaluationParam();
		// 设置参数
		oralEvaluationParam.context = this; // Activity上下文
		oralEvaluationParam.sessionId = (UUID.randomUUID().toString());// 生成UUID
		oralEvaluationParam.appId = PrivateInfo.appId;// APPID，必填，如果未填写无法正常启动评测
		oralEvaluationParam.soeAppId = PrivateInfo.soeAppId;
		oralEvaluationParam.secretId = PrivateInfo.secretId; // 临时秘钥Id
		oralEvaluationParam.secretKey = PrivateInfo.secretKey; // 临时秘钥
		oralEvaluationParam.token = PrivateInfo.token;
		oralEvaluationParam.workMode = 1; // 工作模式
		oralEvaluationParam.evalMode = evalMode; // 评测语句模式
		oralEvaluationParam.storageMode = 0; // 存储模式
		oralEvaluationParam.fileType = 3;// 音频格式，mp3
		if (language == 0) {
			oralEvaluationParam.serverType = 0;// 中文
		} else {
			oralEvaluationParam.serverType = 1;// 英文
		}
		oralEvaluationParam.textMode = 0;

		oralEvaluationParam.scoreCoeff = scoreCoeff;

		oralEvaluationParam.refText = text;

		// 读取录音文件并一次性提交评测
		try {
			// The whole file is read into memory at the size reported by available(). It is sent
			// with sequence id 1 and the end flag set, so the evaluator treats it as one complete
			// utterance. A missing file is only printed and nothing is evaluated.
			InputStream fin = new FileInputStream(filepath);
			int flen = 0;
			flen = fin.available();
			byte[] fileBytes = new byte[flen];
			fin.read(fileBytes);
			fin.close();

			TAIOralEvaluationData evaluationData = new TAIOralEvaluationData();
			evaluationData.seqId = 1; // 序列号标志
			evaluationData.bEnd = true; // 结束标志
			evaluationData.audio = fileBytes;

			oral.oralEvaluation(oralEvaluationParam, evaluationData);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the level popup over the root view, sends the score to the room and plays the result
	 * sound.
	 */
	private void ShowOralResult(int level, double suggestScore) {
		OralResultPopupWindow.getInstance().setLevel(level);
		OralResultPopupWindow.getInstance().setActicity(BaseClassRoomActivity.this);
		OralResultPopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg);
		sendResult(suggestScore);
		if (soundPool == null) {
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		}
		soundPool.play(oralResultOkId, 1, 1, 1, 0, 1);

	}

	/**
	 * Posts the score and, when a file is given, the recording. A reply whose result is not 0, or
	 * a failed request, raises retryTime; while retryTime is below 3 it posts again using the
	 * suggestedScore and filePath fields. This gives at most three posts: the first and two
	 * retries.
	 */
	private void uploadOralData(int evaluationid, double score, File file) {
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port
				+ "/clientAPI/submitEvaluationInfo";
		// 上传服务器
		RequestParams params = new RequestParams();
		params.put("companyid", RoomInfo.getInstance().getCompanyid());
		params.put("serial", RoomInfo.getInstance().getSerial());
		params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
		params.put("username", TKRoomManager.getInstance().getMySelf().getNickName());
		params.put("evaluationid", evaluationid);
		params.put("score", score);
		if (file != null) {
			try {
				params.put("voicefile", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					if (response.getInt("result") == 0) {
						Log.i("uploadOralData", "success");
					} else {
						Log.i("uploadOralData", "fail" + response + "---statusCode=" + statusCode);
						retryTime++;
						if (retryTime < 3) {
							uploadOralData(evaluationid, suggestedScore, new File(filePath));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
				retryTime++;
				if (retryTime < 3) {
					uploadOralData(evaluationid, suggestedScore, new File(filePath));
				}
			}
		});
	}

	/**
	 * Posts the score with the task details from the fields: langtype, content, duration from
	 * remainTime, type 1 and level from condition. Failures are retried up to three posts in
	 * total, as with the file upload, and share the same retryTime counter.
	 */
	private void uploadOralData(double score) {
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port
				+ "/clientAPI/submitEvaluationInfo";
		// 上传服务器
		RequestParams params = new RequestParams();
		params.put("companyid", RoomInfo.getInstance().getCompanyid());
		params.put("serial", RoomInfo.getInstance().getSerial());
		params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
		params.put("username", TKRoomManager.getInstance().getMySelf().getNickName());

		params.put("score", score);

		params.put("langtype", type);
		params.put("content", content);
		params.put("duration", remainTime);
		params.put("score", score);
		params.put("type", 1);
		params.put("level", condition);

		HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					if (response.getInt("result") == 0) {
						Log.i("uploadOralData1", "success");
					} else {
						Log.i("uploadOralData1", "fail" + response + "---statusCode=" + statusCode);
						retryTime++;
						if (retryTime < 3) {
							uploadOralData(suggestedScore);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
				retryTime++;
				if (retryTime < 3) {
					uploadOralData(suggestedScore);
				}
			}
		});
	}

	/**
	 * Fetches temporary credentials and stores them in PrivateInfo, where onLocalRecord reads
	 * them; evaluation needs this to succeed first. When isComplete is true, the whiteboard is
	 * told 1 on success or 0 on a non-zero result or a failed request.
	 */
	protected void getOralToken(boolean isComplete) {
		String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port
				+ "/clientAPI/getTencentStsToken";

		RequestParams params = new RequestParams();
		params.put("companyid", RoomInfo.getInstance().getCompanyid());
		params.put("serial", RoomInfo.getInstance().getSerial());
		HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
			@Override
			public void success(int statusCode, JSONObject response) {
				try {
					if (response.getInt("result") == 0) {
						OralSdkModel result = TKJsonUtil.jsonToBean(response.getString("data"), OralSdkModel.class);
						Log.i("getOralToken", result.getCredentials().getToken());
						PrivateInfo.secretId = (result.getCredentials().getTmpSecretId());// 临时秘钥Id
						PrivateInfo.secretKey = (result.getCredentials().getTmpSecretKey()); // 临时秘钥
						PrivateInfo.token = result.getCredentials().getToken();

						if (wbFragment != null && isComplete) {
							wbFragment.startAssessemntResult(1);
						}
					} else if (wbFragment != null && isComplete) {
						wbFragment.startAssessemntResult(0);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
				if (wbFragment != null && isComplete) {
					wbFragment.startAssessemntResult(0);
				}
			}
		});
	}

	/**
	 * Publishes the score with this user's id and nickname to __allSuperUsers. The message id
	 * carries the peer id, so each user's result is kept as a separate message, linked to
	 * SpeechAssessment.
	 */
	private void sendResult(double result) {
		JSONObject object = new JSONObject();
		try {
			object.put("result", result);
			object.put("id", TKRoomManager.getInstance().getMySelf().getPeerId());
			object.put("nickName", TKRoomManager.getInstance().getMySelf().getNickName());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		TKRoomManager.getInstance().pubMsg("SpeechAssessmentResult",
				"SpeechAssessmentResult_" + TKRoomManager.getInstance().getMySelf().getPeerId(),
				"__allSuperUsers", object.toString(), true,
				"SpeechAssessment", null);

	}

	/**
	 * Confirming the dialog submits the same recording again with the same settings.
	 */
	private void ShowOralEvFailDialog() {
		Tools.showOralFailDialog(this, R.string.oral_commit_again, getString(R.string.oral_commit_fail_tip),
				dialog -> {
					onLocalRecord(condition, type, filePath, content);
				});
	}

	/**
	 * True when any of storage write, storage read or audio recording is denied and Android would
	 * show no rationale for it. After a denial, this points to the settings page as the only way
	 * to grant it.
	 */
	protected boolean isShowSettingPermission() {
		boolean result = false;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
				&& !ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			result = true;
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
				&& !ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.READ_EXTERNAL_STORAGE)) {
			result = true;
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED
				&& !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
			result = true;
		}
		return result;
	}

	/**
	 * The missing permissions are requested together under REQUEST_CODED. A result that leaves any
	 * of them denied sets isGrantDenyed in onRequestPermissionsResult.
	 */
	protected void checkOralPermission() {
		// The request is asynchronous, so the hasOralPermission check just after it only succeeds
		// when everything was already granted; it then hides the permission prompt in the oral
		// popup.
		List<String> missing = new ArrayList<>();
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			missing.add(Manifest.permission.RECORD_AUDIO);
		}
		if (!missing.isEmpty()) {
			ActivityCompat.requestPermissions(BaseClassRoomActivity.this, missing.toArray(new String[0]), REQUEST_CODED);
		}
		if (hasOralPermission()) {
			OralPopupWindow.getInstance().showOrHidePermission(false);
		}
	}

	/**
	 * True only when storage write, storage read and audio recording are all granted; oral
	 * recording starts only then.
	 */
	protected boolean hasOralPermission() {
		boolean result = false;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			result = true;
		}
		return result;
	}

	// 评测弹框
	protected void showOralDialog() {
		// Any open oral popup is closed first, then re-shown with a fresh callback bound to this
		// activity.
		if (OralPopupWindow.getInstance().isShowing()) {
			OralPopupWindow.getInstance().dismiss();
		}
		OralPopupWindow.getInstance().setActivity(this);
		OralPopupWindow.getInstance().setCallback(new OralPopupWindow.OralCallback() {

			@Override
			public void clickRedo() {
				// Taps within a second of an accepted tap are ignored, so the redo dialog opens
				// once.
				if (doubleClick()) {
					return;
				}
				showRedoDialog();
			}

			@Override
			public void clickSubmit() {
				// Recording is stopped before submitting, so the file at filePath is complete when
				// onLocalRecord reads it.
				TKRoomManager.getInstance().stopAudioRecording();
				onLocalRecord(condition, type, filePath, content);
				OralLoadingPopupWindow.getInstance().setActicity(BaseClassRoomActivity.this);
				OralLoadingPopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg);
			}

			@Override
			public void readygoEnd() {

				// After the countdown intro, starts the answer timer when remainTime is positive
				// (remainTime times 1000). Recording begins only when all oral permissions are
				// held.
				if (remainTime > 0) {
					OralPopupWindow.getInstance().startCountTime(remainTime * 1000L);
				}
				if (hasOralPermission()) {
					doRecord();
				}
			}

			@Override
			public void timeout() {
				// On time-out the popups close and recording stops; the take is submitted only
				// when both the reference text and a recording path exist.
				closeAllORalPop();
				TKRoomManager.getInstance().stopAudioRecording();
				if (content != null && filePath != null) {
					onLocalRecord(condition, type, filePath, content);
					OralLoadingPopupWindow.getInstance().setActicity(BaseClassRoomActivity.this);
					OralLoadingPopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg);
				} else {
					TKToast.customToast(BaseClassRoomActivity.this,
							getResources().getString(R.string.oral_commit_per_fail));
				}

			}

			@Override
			public void clickPermission() {
				// After a recorded denial that Android will not ask about again, opens the app's
				// settings page; otherwise asks for the missing permissions.
				if (isGrantDenyed && isShowSettingPermission()) {

					startActivity(PermissionUtil.getAppDetailSettingIntent(BaseClassRoomActivity.this));
				} else {
					// 检查权限
					checkOralPermission();
				}
			}
		});
		OralPopupWindow.getInstance().showPopupWindow(tkBaseRootHolder.iv_root_bg);

	}

	/**
	 * Stops any running recording, then records into a new file named by the current millisecond
	 * time under the app's external audio folder, and saves that path in filePath for submission.
	 */
	protected void doRecord() {
		TKRoomManager.getInstance().stopAudioRecording();
		String audioName = System.currentTimeMillis() + ".mp3";
		TKRoomManager.getInstance().startAudioRecording(getExternalFilesDir("audio") + "/" + audioName, true, false);
		filePath = getExternalFilesDir("audio") + "/" + audioName;
	}

	private void showRedoDialog() {
		Tools.showOralRedoDialog(this, R.string.oral_tips, getString(R.string.oral_redo_tips), dialog -> {
			doRecord();
		});
	}

	/**
	 * Hides the redo dialog, the fail dialog and the result popup; it runs on room join and on
	 * time-out.
	 */
	protected void closeAllORalPop() {
		Tools.HideralRedoDialog();
		Tools.HideralFailDialog();
		OralResultPopupWindow.getInstance().dismiss();
	}

	/**
	 * A stream whose video attribute is true goes to video handling. Without a video fragment, the
	 * courseware video closes and the course dialog marks the media file by fileid. With one, role
	 * 0, or role 2 or 6 before class begins, gets full media control, and everyone else only
	 * follows the seek position. Any other stream goes to the MP3 controls.
	 */
	@Override
	public void onUpdateAttributeStream(String peerId, long publishTime, boolean isDelMsg, Map<String, Object> tMap) {
		super.onUpdateAttributeStream(peerId, publishTime, isDelMsg, tMap);
		if (tMap.containsKey("video") && (boolean) tMap.get("video")) {
			if (videofragment == null) {
				if (wbFragment != null) {
					WhiteBoradConfig.getsInstance().closeNewPptVideo();
				}
				isMediaMute = false;
				CourseDialog.getInstance().updateMediaDoc((long) tMap.get("fileid"));
			} else {
				if (TKRoomManager.getInstance().getMySelf().getRole() == 0 || !RoomSession.isClassBegin && (TKRoomManager.getInstance().getMySelf().getRole() == 2 || TKRoomManager.getInstance().getMySelf().getRole() == 6)) {
					videofragment.controlMedia(tMap, publishTime, isDelMsg);
				} else {
					videofragment.updateSek(isDelMsg, publishTime);
				}
			}
		} else {
			if (mp3ControlView != null){
				mp3ControlView.onUpdateAttributeStream(peerId,publishTime,isDelMsg,tMap);
			}
		}
	}

	/**
	 * 麦克风
	 */
	protected void onAudioChange() {
		// Toggles the microphone through a new publish state. Users without an audio device get a
		// one-time toast. States 0, 2 and 4 turn audio on: 0 or 4 becomes 1, and 2 becomes 3. Any
		// other state turns it off: 3 becomes 2, and anything else, such as 1, becomes 4.
		RoomUser mySelf = TKRoomManager.getInstance().getMySelf();
		if (null != mySelf && !mySelf.isHasAudio()) {
			TKToast.customToastOnce(this, getString(R.string.tk_device_have_no_permissions));
			return;
		}
		int publishState = mySelf.getPublishState();
		if (mySelf.getPublishState() != 0 &&
				mySelf.getPublishState() != 2 &&
				mySelf.getPublishState() != 4) {
			DoubleShotUtils.getInstance().pushNewStateMain(mySelf, RoomPubMsgToIdUtil.getInstance().getToAll(),
					(publishState == 3) ? 2 : 4);
		} else {
			DoubleShotUtils.getInstance().pushNewStateMain(mySelf, RoomPubMsgToIdUtil.getInstance().getToAll(),
					(publishState == 0 || publishState == 4) ? 1 : 3);
		}
	}

}
