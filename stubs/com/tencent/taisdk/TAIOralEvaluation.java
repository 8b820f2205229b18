// Stand-in for Tencent's oral evaluation client: the cloud service can't be had, so every evaluation reports an error.
package com.tencent.taisdk;

import android.os.Handler;
import android.os.Looper;

public class TAIOralEvaluation {
	public static final int ERROR_UNAVAILABLE = -1;
	private TAIOralEvaluationListener listener;

	public void setListener(TAIOralEvaluationListener listener) {
		this.listener = listener;
	}

	public void oralEvaluation(TAIOralEvaluationParam param, final TAIOralEvaluationData data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onEvaluationError(data, new TAIError(ERROR_UNAVAILABLE, "oral evaluation service unavailable"));
				}
			}
		});
	}
}
