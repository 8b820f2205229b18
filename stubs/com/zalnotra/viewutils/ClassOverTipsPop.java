// Stand-in for the classroom UI module's class-over popup: holds its text and whether it shows.
package com.zalnotra.viewutils;

import android.app.Activity;
import android.view.View;

public class ClassOverTipsPop {
	public String minutes;
	public boolean showing;

	public ClassOverTipsPop(Activity activity) {
	}

	public void showDownPopwindow(View anchor, boolean isEnd, String minutes) {
		this.minutes = minutes;
		showing = true;
	}

	public void dismissDownPopwindow() {
		showing = false;
	}
}
