// Stand-in for the classroom UI module's minimized tools popup: records that the tool state was saved.
package com.zalnotra.toolcase.minimize;

public class MinimizeToolsPopupWindow {
	private static final MinimizeToolsPopupWindow instance = new MinimizeToolsPopupWindow();
	public boolean reconnectStatusSaved;

	public static MinimizeToolsPopupWindow getInstance() {
		return instance;
	}

	public void saveReconnectStatus() {
		reconnectStatusSaved = true;
	}
}
