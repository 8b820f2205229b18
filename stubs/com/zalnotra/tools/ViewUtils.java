// Stand-in for the classroom UI module's ViewUtils: saves whiteboard pages as PNG files.
package com.zalnotra.tools;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {
	/** Writes each page into the app's "whiteboard" files directory and returns the files. */
	public static List<File> saveWhiteBordFile(Context context, ArrayList<Bitmap> bitmaps, int width, int height) {
		List<File> files = new ArrayList<>();
		File dir = context.getExternalFilesDir("whiteboard");
		long time = System.currentTimeMillis();
		for (int i = 0; i < bitmaps.size(); i++) {
			File file = new File(dir, "whiteboard_" + time + "_" + (i + 1) + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmaps.get(i).compress(Bitmap.CompressFormat.PNG, 100, out);
				files.add(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return files;
	}
}
