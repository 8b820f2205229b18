// Stand-in for the classroom UI module's chat input popup: its image listener; nothing to close.
package com.zalnotra.viewutils;

public class InputWindowPop {
	public interface InputSelectImageListener {
		void photoClickListener(int requestCode);
	}

	public void dismissPopupWindow() {
	}

	public void dismissInputPopupWindow() {
	}
}
