// Stand-in for the classroom UI module's PermissionUtil: the app's settings page.
package com.zalnotra.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtil {
	public static Intent getAppDetailSettingIntent(Context context) {
		return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
	}
}
