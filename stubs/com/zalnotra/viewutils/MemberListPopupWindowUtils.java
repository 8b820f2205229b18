// Stand-in for the classroom UI module's member list popup: holds whether it shows.
package com.zalnotra.viewutils;

public class MemberListPopupWindowUtils {
	public boolean showing;

	public void dismissPopupWindow() {
		showing = false;
	}
}
