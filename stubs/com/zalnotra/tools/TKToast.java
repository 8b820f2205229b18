// Stand-in for the classroom UI module's TKToast: plain toasts.
package com.zalnotra.tools;

import android.content.Context;
import android.widget.Toast;

public class TKToast {

	public static void showToast(Context context, int resId, int duration) {
		showToast(context, context.getString(resId), duration);
	}

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	public static void showToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void customToast(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void customToastOnce(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}
}
