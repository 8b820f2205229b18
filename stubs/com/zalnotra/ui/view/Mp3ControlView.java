// Stand-in for the classroom UI module's mp3 controls: shows while audio media is shared, holds its state.
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class Mp3ControlView extends FrameLayout {
	public Map<String, Object> mediaAttrs, lastUpdate;

	public Mp3ControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMediaAttrs(Map<String, Object> attrs) {
		mediaAttrs = attrs;
		setVisibility(attrs == null ? GONE : VISIBLE);
	}

	public void onUpdateAttributeStream(String peerId, long publishTime, boolean isDelMsg, Map<String, Object> attrs) {
		lastUpdate = attrs;
	}
}
