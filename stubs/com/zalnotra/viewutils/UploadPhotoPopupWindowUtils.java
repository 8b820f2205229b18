// Stand-in for the classroom UI module's upload photo popup: a camera and an album choice.
package com.zalnotra.viewutils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.interfaces.UploadPhotoPopupWindowClick;

public class UploadPhotoPopupWindowUtils {
	private static final UploadPhotoPopupWindowUtils instance = new UploadPhotoPopupWindowUtils();
	public PopupWindow popupWindow;

	public static UploadPhotoPopupWindowUtils getInstance() {
		return instance;
	}

	/** The album choice asks for request code 102, the whiteboard's. */
	public void showPopupWindow(Activity activity, View anchor, final UploadPhotoPopupWindowClick click) {
		LinearLayout content = new LinearLayout(activity);
		TextView camera = new TextView(activity);
		camera.setText(R.string.tk_take_photo);
		camera.setOnClickListener(v -> {
			setDismiss();
			click.cameraClickListener();
		});
		TextView album = new TextView(activity);
		album.setText(R.string.tk_choose_album);
		album.setOnClickListener(v -> {
			setDismiss();
			click.photosClickListener(102);
		});
		content.addView(camera);
		content.addView(album);
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.showAsDropDown(anchor);
	}

	public void setDismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
