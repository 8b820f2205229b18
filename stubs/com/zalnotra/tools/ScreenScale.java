// Stand-in for the classroom UI module's ScreenScale: the screen size in pixels.
package com.zalnotra.tools;

import android.content.res.Resources;

public class ScreenScale {
	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
}
