// Stand-in for the classroom UI module's PersonInfo_ImageUtils: resolves an image uri to a file path.
package com.zalnotra.tools;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PersonInfo_ImageUtils {
	public static Uri getFileUri(Uri uri, Activity activity) {
		return uri;
	}

	/** A file uri's path; a content uri's DATA column, else a copy of its content in the cache. */
	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] columns = { MediaStore.Images.ImageColumns.DATA };
		try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
				return cursor.getString(0);
			}
		} catch (RuntimeException ignored) {
		}
		File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
		try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
			byte[] buf = new byte[8192];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}
}
