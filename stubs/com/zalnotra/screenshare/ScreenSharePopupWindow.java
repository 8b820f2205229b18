// Stand-in for the classroom UI module's screen share popup: holds the share state, captures nothing.
package com.zalnotra.screenshare;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ScreenSharePopupWindow {
	private static final ScreenSharePopupWindow instance = new ScreenSharePopupWindow();
	public boolean publishAsked, sharing, showing, tipsShowing;
	public ShareCallBack callBack;

	/** Called by the popup's stop button. */
	public interface ShareCallBack {
		void onStop();
	}

	public static ScreenSharePopupWindow getInstance() {
		return instance;
	}

	public void publishShareScreen(Activity activity) {
		publishAsked = true;
	}

	public void startShareScreen(Intent data) {
		sharing = true;
	}

	public void stopShareScreen() {
		sharing = false;
		showing = false;
	}

	public void setCallBack(ShareCallBack callBack) {
		this.callBack = callBack;
	}

	public void showPopupWindow(View anchor) {
		showing = true;
	}

	public void showStudentShareButtonTips(View anchor) {
		tipsShowing = true;
	}

	public void dismissStudentShareTips() {
		tipsShowing = false;
	}
}
