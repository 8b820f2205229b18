// Stand-in for the classroom SDK's WhiteBoradConfig: whiteboard settings and the course video state.
package com.classroomsdk.manage;

public class WhiteBoradConfig {
	private static final WhiteBoradConfig instance = new WhiteBoradConfig();
	public int whiteBoardPosition;
	public boolean pptVideoOpen;

	public static WhiteBoradConfig getsInstance() {
		return instance;
	}

	public int getWhiteBoardPosition() {
		return whiteBoardPosition;
	}

	public void closeNewPptVideo() {
		pptVideoOpen = false;
	}
}
