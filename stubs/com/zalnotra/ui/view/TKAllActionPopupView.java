// Stand-in for the classroom UI module's "control all" popup: an empty popup under the control switch.
package com.zalnotra.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class TKAllActionPopupView extends PopupWindow {
	public interface OnTKAllActionItemClickListener {
	}

	public TKAllActionPopupView(Context context) {
		super(new View(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setTKAllActionItemClickListener(OnTKAllActionItemClickListener listener) {
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
