// Stand-in for the Talk-Cloud WebRTC EglRenderer: its listener and event types only.
package org.tkwebrtc;

import android.graphics.Bitmap;

public class EglRenderer {
	public interface FrameListener {
		void onFrame(Bitmap bitmap);
	}

	public interface RendererEvents {
	}
}
