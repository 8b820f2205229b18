// Stand-in for the classroom UI module's settings popup: holds its eye-mode switch.
package com.zalnotra.setting;

import android.widget.CompoundButton;

public class SettingPopupWindow {
	private static final SettingPopupWindow instance = new SettingPopupWindow();
	public CompoundButton eyemode_iv;

	public static SettingPopupWindow getInstance() {
		return instance;
	}

	public void dissmis() {
	}
}
