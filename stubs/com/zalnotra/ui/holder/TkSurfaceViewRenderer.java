// Stand-in for the classroom UI module's video renderer: renders nothing; a frame listener gets a plain bitmap of the view's size.
package com.zalnotra.ui.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.tkwebrtc.EglBase;
import org.tkwebrtc.EglRenderer;

public class TkSurfaceViewRenderer extends SurfaceView {
	public EglBase.Context eglContext;

	public TkSurfaceViewRenderer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(EglBase.Context eglContext, EglRenderer.RendererEvents events) {
		this.eglContext = eglContext;
	}

	public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
		int width = Math.max(1, (int) (getWidth() * scale));
		int height = Math.max(1, (int) (getHeight() * scale));
		listener.onFrame(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	public void removeFrameListener(EglRenderer.FrameListener listener) {
	}

	public void release() {
		eglContext = null;
	}
}
