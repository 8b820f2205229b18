// Stand-in for the classroom SDK's SharePadMgr: the shown document and its drawing actions per "fileid-page".
package com.classroomsdk.manage;

import com.classroomsdk.bean.ShowPageBean;
import com.classroomsdk.bean.TL_PadAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePadMgr {
	private static final SharePadMgr instance = new SharePadMgr();
	public ShowPageBean mCurrentShareDoc;
	public Map<String, List<TL_PadAction>> mSumLetty = new HashMap<>();

	public static SharePadMgr getInstance() {
		return instance;
	}
}
