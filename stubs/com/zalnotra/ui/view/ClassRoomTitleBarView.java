// Stand-in for the classroom UI module's title bar: the bar's buttons and switches, from tk_layout_title_bar.
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotra.R;

public class ClassRoomTitleBarView extends LinearLayout {
	public static CheckBox cb_tool_case, cb_control;
	public CheckBox cb_file_person_media_list, cb_member_list, cb_setting, cb_choose_photo, cb_speed_mode, eye_protection;
	public View ivShareScreen, llyt_net_line, re_top_right;
	public TextView tk_line_name, txt_class_begin;

	private static final int[] CLICK_IDS = { R.id.llyt_back, R.id.txt_class_begin, R.id.flip_camera, R.id.txt_go_big_class, R.id.txt_list,
			R.id.txt_disband, R.id.tk_iv_share_screen, R.id.iv_report_problem, R.id.playback_list, R.id.ll_action_bar_item_notice,
			R.id.llyt_net_line, R.id.tk_img_refresh_room };

	public ClassRoomTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.tk_layout_title_bar, this, true);
		cb_tool_case = findViewById(R.id.cb_tool_case);
		cb_control = findViewById(R.id.cb_control);
		cb_file_person_media_list = findViewById(R.id.cb_file_person_media_list);
		cb_member_list = findViewById(R.id.cb_member_list);
		cb_setting = findViewById(R.id.cb_setting);
		cb_choose_photo = findViewById(R.id.cb_choose_photo);
		cb_speed_mode = findViewById(R.id.cb_speed_mode);
		eye_protection = findViewById(R.id.eye_protection);
		ivShareScreen = findViewById(R.id.tk_iv_share_screen);
		llyt_net_line = findViewById(R.id.llyt_net_line);
		re_top_right = findViewById(R.id.re_top_right);
		tk_line_name = findViewById(R.id.tk_line_name);
		txt_class_begin = findViewById(R.id.txt_class_begin);
	}

	public void initOnClick(OnClickListener clickListener, CompoundButton.OnCheckedChangeListener checkedListener) {
		for (int id : CLICK_IDS) {
			findViewById(id).setOnClickListener(clickListener);
		}
		for (CheckBox box : new CheckBox[] { cb_tool_case, cb_control, cb_file_person_media_list, cb_member_list, cb_setting, cb_choose_photo,
				cb_speed_mode, eye_protection }) {
			box.setOnCheckedChangeListener(checkedListener);
		}
	}

	/** While a screen is shared, the right-hand buttons hide. */
	public void onShareScreenTabbarUi(boolean sharing) {
		re_top_right.setVisibility(sharing ? View.GONE : View.VISIBLE);
	}
}
