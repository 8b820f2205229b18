// Stand-in for the classroom UI module's eye protection: asks for the overlay permission, holds the mode.
package com.zalnotra.viewutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalnotra.R;

public class EyeProtectionUtil {
	public static boolean open;

	/** The overlay permission page answers request code 100. */
	public static void showDialog(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage(R.string.tk_eye_protection_permission)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, (d, which) -> activity.startActivityForResult(
						new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), 100))
				.show();
	}

	public static void openSuspensionWindow(Activity activity, boolean isOpen) {
		open = isOpen;
	}
}
