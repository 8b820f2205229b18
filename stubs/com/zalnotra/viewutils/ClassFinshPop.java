// Stand-in for the classroom UI module's class-end tip bubble: holds its text and whether it shows.
package com.zalnotra.viewutils;

import android.app.Activity;
import android.view.View;

public class ClassFinshPop {
	public String text;
	public boolean showing;
	public int countDown;

	public void setData(Activity activity, View anchor, String text) {
		this.text = text;
	}

	public void showDownPopwindow() {
		showing = true;
	}

	/** Shows the tip counting down from seconds. */
	public void showDownPopwindow(int seconds) {
		countDown = seconds;
		showing = true;
	}

	public void dismissDownPopwindow() {
		showing = false;
	}
}
