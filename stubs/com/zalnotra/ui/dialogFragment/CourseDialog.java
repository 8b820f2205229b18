// Stand-in for the classroom UI module's course list dialog: an empty dialog that holds the media file shown.
package com.zalnotra.ui.dialogFragment;

import androidx.fragment.app.DialogFragment;

public class CourseDialog extends DialogFragment {
	private static CourseDialog instance;
	public long mediaFileId = -1;

	public static synchronized CourseDialog getInstance() {
		if (instance == null) {
			instance = new CourseDialog();
		}
		return instance;
	}

	public void updateMediaDoc(long fileid) {
		mediaFileId = fileid;
	}
}
