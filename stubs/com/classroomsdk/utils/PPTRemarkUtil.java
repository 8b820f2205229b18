// Stand-in for the classroom SDK's PPTRemarkUtil: holds the activity and listener for slide remarks.
package com.classroomsdk.utils;

import android.app.Activity;

public class PPTRemarkUtil {
	private static final PPTRemarkUtil instance = new PPTRemarkUtil();
	public Activity activity;
	public ChangePPtRemarkIF changePPtRemarkIF;

	public interface ChangePPtRemarkIF {
	}

	public static PPTRemarkUtil getInstance() {
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setChangePPtRemarkIF(ChangePPtRemarkIF changePPtRemarkIF) {
		this.changePPtRemarkIF = changePPtRemarkIF;
	}
}
