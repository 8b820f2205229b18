// Stand-in for the classroom UI module's UploadPhotoPopupWindowClick: the upload popup's camera and album choices.
package com.zalnotra.interfaces;

public interface UploadPhotoPopupWindowClick {
	void cameraClickListener();

	void photosClickListener(int requestCode);
}
