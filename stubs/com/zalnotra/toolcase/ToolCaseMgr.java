// Stand-in for the classroom UI module's ToolCaseMgr: closes and clears the tool case.
package com.zalnotra.toolcase;

import com.zalnotra.toolcase.toolsmenu.ToolsPopupWindow;

public class ToolCaseMgr {
	private static final ToolCaseMgr instance = new ToolCaseMgr();
	public boolean cleaned;

	public static ToolCaseMgr getInstance() {
		return instance;
	}

	public void cleanData(boolean all) {
		ToolsPopupWindow.getInstance().dismiss();
		cleaned = true;
	}

	public void closePopupWindowWithClassBegin() {
		ToolsPopupWindow.getInstance().dismiss();
	}
}
