// Stand-in for the classroom UI module's oral evaluation result popup: holds the level shown.
package com.zalnotra.oralEvaluation;

import android.app.Activity;
import android.view.View;

public class OralResultPopupWindow {
	private static final OralResultPopupWindow instance = new OralResultPopupWindow();
	public Activity activity;
	public int level;
	public boolean showing;

	public static OralResultPopupWindow getInstance() {
		return instance;
	}

	public void setLevel(int level) {
		this.level = level;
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
