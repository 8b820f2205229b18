// Stand-in for the classroom SDK's WhiteBoradManager: holds the whiteboard's full-screen state.
package com.classroomsdk.manage;

public class WhiteBoradManager {
	private static final WhiteBoradManager instance = new WhiteBoradManager();
	public boolean fullScreen;

	public static WhiteBoradManager getInstance() {
		return instance;
	}

	public void fullScreenToLc(boolean fullScreen, boolean notify) {
		this.fullScreen = fullScreen;
	}
}
