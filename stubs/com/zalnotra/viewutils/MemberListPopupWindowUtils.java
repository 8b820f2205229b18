// Stand-in for the classroom UI module's member list popup: nothing to close.
package com.zalnotra.viewutils;

public class MemberListPopupWindowUtils {
	public void dismissPopupWindow() {
	}
}
