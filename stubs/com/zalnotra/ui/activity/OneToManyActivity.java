// Stand-in for the classroom UI module's OneToManyActivity: the classroom screen on tk_layout_classroom, in the room RoomClient joined.
package com.zalnotra.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.classroomsdk.fragment.WBFragment;
import com.zalnotra.R;
import com.zalnotra.ui.holder.TKBaseRootHolder;
import com.zalnotra.ui.view.TKAllActionPopupView;

public class OneToManyActivity extends BaseClassRoomActivity {
	private final Handler handler = new Handler();
	/** The class-end tips, checked once a second (they act while class runs). */
	private final Runnable classEndTick = new Runnable() {
		@Override
		public void run() {
			classEndTimeUpdate(titleBarView);
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tk_layout_classroom);
		setTkBaseRootHolder(new TKBaseRootHolder(getWindow().getDecorView()));
		initTitleBarView(findViewById(R.id.title_bar_view));
		initTitleControlView(new TKAllActionPopupView.OnTKAllActionItemClickListener() {
		});
		initToolsView(findViewById(R.id.tools_view));
		initPagesView(findViewById(R.id.pages_view));
		wbFragment = new WBFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.rl_course_screenshots, wbFragment).commit();
		// the stand-in room answers the join at once
		onRoomJoin();
		handler.postDelayed(classEndTick, 1000);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(classEndTick);
		super.onDestroy();
	}
}
