// Stand-in for the classroom UI module's analytics events: logged only, sent nowhere.
package com.zalnotra.utils;

import android.util.Log;

public class AliYunBuryingPoint {
	public static void BuryingPointEvent(String event) {
		Log.i("BuryingPoint", event);
	}
}
