// Stand-in for the classroom UI module's video frame layout: a plain RelativeLayout.
package com.zalnotra.ui.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TkVideoRelativeLayout extends RelativeLayout {
	public TkVideoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
