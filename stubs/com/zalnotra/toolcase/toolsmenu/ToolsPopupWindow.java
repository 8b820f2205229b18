// Stand-in for the classroom UI module's tool case popup: an empty popup under the tool case button.
package com.zalnotra.toolcase.toolsmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ToolsPopupWindow {
	private static final ToolsPopupWindow instance = new ToolsPopupWindow();
	private PopupWindow popupWindow;
	public SmallToolsType resetTool;

	public static ToolsPopupWindow getInstance() {
		return instance;
	}

	public void showPopupWindow(View anchor, View topRight, int layoutState) {
		popupWindow = new PopupWindow(new View(anchor.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.showAsDropDown(anchor);
	}

	public PopupWindow getToolsPopupWindow() {
		return popupWindow;
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void setSmallToolReset(SmallToolsType type) {
		resetTool = type;
	}
}
