// Stand-in for the classroom UI module's member list popup: an empty popup under the member list switch.
package com.zalnotra.viewutils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

public class MemberListPopupWindowUtils {
	private PopupWindow popupWindow;

	/** Closing the list gives its switch back: unchecked and enabled. */
	public void showMemberListPopupWindow(final CompoundButton memberList) {
		popupWindow = new PopupWindow(new View(memberList.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOnDismissListener(() -> {
			memberList.setChecked(false);
			memberList.setEnabled(true);
		});
		popupWindow.showAsDropDown(memberList);
	}

	public void dismissPopupWindow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
