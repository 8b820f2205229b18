// Stand-in for the classroom UI module's chat input popup: its image listener and closing.
package com.zalnotra.viewutils;

public class InputWindowPop {
	public boolean showing, inputShowing;

	public interface InputSelectImageListener {
		void photoClickListener(int requestCode);
	}

	public void dismissPopupWindow() {
		showing = false;
	}

	public void dismissInputPopupWindow() {
		inputShowing = false;
	}
}
