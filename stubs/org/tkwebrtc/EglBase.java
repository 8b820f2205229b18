// Stand-in for the Talk-Cloud WebRTC EglBase: a plain context holder, no GL.
package org.tkwebrtc;

public class EglBase {
	public interface Context {
	}

	private final Context context = new Context() {
	};

	public static EglBase create() {
		return new EglBase();
	}

	public Context getEglBaseContext() {
		return context;
	}

	public void release() {
	}
}
