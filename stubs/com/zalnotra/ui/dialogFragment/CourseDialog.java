// Stand-in for the classroom UI module's course list dialog: an empty dialog that holds the media file shown.
package com.zalnotra.ui.dialogFragment;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import com.zalnotra.R;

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

	/** Closing the list gives its switch back: unchecked and enabled. */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		CompoundButton courseList = requireActivity().findViewById(R.id.cb_file_person_media_list);
		courseList.setChecked(false);
		courseList.setEnabled(true);
	}
}
