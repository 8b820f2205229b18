// Stand-in for the classroom UI module's PhotoUtils: opens camera and album, records the picked image (uploads nothing).
package com.zalnotra.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.io.File;

public class PhotoUtils {
	public static Uri imageUri;
	public static Uri uploadedUri;
	public static int uploadedType;

	/** 2 when camera and storage are granted, else 0. */
	public static int cameraIsCanUse(Activity activity) {
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? 2 : 0;
	}

	/** Camera answers request code 1. */
	public static void openCamera(Activity activity) {
		imageUri = Uri.fromFile(new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		activity.startActivityForResult(intent, 1);
	}

	/** Album answers request code 2. */
	public static void openAlbum(Activity activity) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
	}

	public static void uploadCaremaImage(Activity activity, int requestCode, Intent data) {
		uploadedUri = data != null && data.getData() != null ? data.getData() : imageUri;
		uploadedType = requestCode;
	}

	public static void uploadAlbumImage(Activity activity, Intent data, int type) {
		uploadedUri = data != null ? data.getData() : null;
		uploadedType = type;
	}
}
