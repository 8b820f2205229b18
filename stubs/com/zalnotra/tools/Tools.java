// Stand-in for the classroom UI module's Tools: confirm dialogs, the truth of a property, tablet check.
package com.zalnotra.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;

public class Tools {
	private static Dialog oralRedoDialog, oralFailDialog;

	public interface OnDialogClick {
		void dialog_ok(Dialog dialog);
	}

	/** True for Boolean true, the text "true" or a number other than 0. */
	public static boolean isTure(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue() != 0;
		}
		return value != null && "true".equalsIgnoreCase(value.toString().trim());
	}

	public static boolean isPad(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static Dialog showDialog(Activity activity, int title, String message, final OnDialogClick click) {
		final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setNegativeButton(android.R.string.cancel, null).create();
		dialog.setButton(Dialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok), (d, which) -> click.dialog_ok(dialog));
		dialog.show();
		return dialog;
	}

	public static void showOralRedoDialog(Activity activity, int title, String message, OnDialogClick click) {
		oralRedoDialog = showDialog(activity, title, message, click);
	}

	public static void showOralFailDialog(Activity activity, int title, String message, OnDialogClick click) {
		oralFailDialog = showDialog(activity, title, message, click);
	}

	public static void HideralRedoDialog() {
		if (oralRedoDialog != null) {
			oralRedoDialog.dismiss();
			oralRedoDialog = null;
		}
	}

	public static void HideralFailDialog() {
		if (oralFailDialog != null) {
			oralFailDialog.dismiss();
			oralFailDialog = null;
		}
	}
}
