// Stand-in for the classroom UI module's page bar: a plain frame.
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PagesViewTemp extends FrameLayout {
	public interface onPageViewClickLisitener {
	}

	public PagesViewTemp(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageViewClickLisitener(onPageViewClickLisitener listener) {
	}

	public void setDefaultLayout() {
		setVisibility(VISIBLE);
	}
}
