// Stand-in for the classroom SDK's PPTRemarkUtil (slide remarks): takes the activity and listener, shows no remarks.
package com.classroomsdk.utils;

import android.app.Activity;

public class PPTRemarkUtil {
	private static final PPTRemarkUtil instance = new PPTRemarkUtil();

	public interface ChangePPtRemarkIF {
	}

	public static PPTRemarkUtil getInstance() {
		return instance;
	}

	public void setActivity(Activity activity) {
	}

	public void setChangePPtRemarkIF(ChangePPtRemarkIF changePPtRemarkIF) {
	}
}
