// Stand-in for the classroom UI module's oral evaluation popup: holds its state and callback, draws nothing.
package com.zalnotra.oralEvaluation;

import android.app.Activity;
import android.view.View;

public class OralPopupWindow {
	private static final OralPopupWindow instance = new OralPopupWindow();
	public Activity activity;
	public OralCallback callback;
	public boolean showing, permissionShown;
	public long countTime;

	public interface OralCallback {
		void clickRedo();

		void clickSubmit();

		void readygoEnd();

		void timeout();

		void clickPermission();
	}

	public static OralPopupWindow getInstance() {
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setCallback(OralCallback callback) {
		this.callback = callback;
	}

	public boolean isShowing() {
		return showing;
	}

	public void showPopupWindow(View anchor) {
		showing = true;
	}

	public void dismiss() {
		showing = false;
	}

	public void startCountTime(long millis) {
		countTime = millis;
	}

	public void showOrHidePermission(boolean show) {
		permissionShown = show;
	}
}
