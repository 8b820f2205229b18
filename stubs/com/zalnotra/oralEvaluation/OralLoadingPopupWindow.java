// Stand-in for the classroom UI module's oral evaluation loading popup: holds whether it shows.
package com.zalnotra.oralEvaluation;

import android.app.Activity;
import android.view.View;

public class OralLoadingPopupWindow {
	private static final OralLoadingPopupWindow instance = new OralLoadingPopupWindow();
	public Activity activity;
	public boolean showing;

	public static OralLoadingPopupWindow getInstance() {
		return instance;
	}

	public void setActicity(Activity activity) {
		this.activity = activity;
	}

	public void showPopupWindow(View anchor) {
		showing = true;
	}

	public void dismiss() {
		showing = false;
	}
}
