// Stand-in for the classroom UI module's root view holder: the views of tk_layout_classroom.
package com.zalnotra.ui.holder;

import android.view.View;
import android.widget.FrameLayout;

import com.zalnotra.R;
import com.zalnotra.ui.view.Mp3ControlView;

public class TKBaseRootHolder {
	public View rl_course_screenshots, iv_root_bg, re_loading;
	public FrameLayout fl_share_screen;
	public Mp3ControlView mp3ControlView;

	public TKBaseRootHolder(View root) {
		rl_course_screenshots = root.findViewById(R.id.rl_course_screenshots);
		iv_root_bg = root.findViewById(R.id.iv_root_bg);
		re_loading = root.findViewById(R.id.re_loading);
		fl_share_screen = root.findViewById(R.id.fl_share_screen);
		mp3ControlView = root.findViewById(R.id.mp3_control_view);
	}
}
