// Stand-in for the classroom UI module's drawing tools bar: a plain frame shown or hidden.
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ToolsView extends FrameLayout {
	public interface OnSelectedToolsListener {
	}

	public ToolsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectedToolsListener(OnSelectedToolsListener listener) {
	}

	public void showTools(boolean show) {
		setVisibility(show ? VISIBLE : GONE);
	}

	public void dismissPop() {
	}
}
