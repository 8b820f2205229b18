// Stand-in for the classroom UI module's device problem popup: holds the problem shown.
package com.zalnotra.ui.view;

import android.app.Activity;
import android.view.View;

public class DeviceProblemPopupwindow {
	private static final DeviceProblemPopupwindow instance = new DeviceProblemPopupwindow();
	public String title, content;
	public boolean showing;

	public static DeviceProblemPopupwindow getInstance() {
		return instance;
	}

	public void showPopupWindow(Activity activity, View anchor, String title, String content) {
		this.title = title;
		this.content = content;
		showing = true;
	}
}
