// Stand-in for the classroom UI module's IBaseClassRoomView: what a classroom screen is handed by its views.
package com.zalnotra.interfaces;

import android.view.View;

import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.TKAllActionPopupView;
import com.zalnotra.ui.view.ToolsView;

public interface IBaseClassRoomView {
	void initToolsView(ToolsView toolsView);

	void initPagesView(PagesViewTemp pagesViewTemp);

	void initTitleBarView(ClassRoomTitleBarView titleBarView);

	void initTitleControlView(TKAllActionPopupView.OnTKAllActionItemClickListener listener);

	void onSaveWhiteBord(View captureView);
}
