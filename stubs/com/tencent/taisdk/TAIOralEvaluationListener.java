// Stand-in for Tencent's oral evaluation listener.
package com.tencent.taisdk;

public interface TAIOralEvaluationListener {
	void onEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result);

	void onFinalEvaluationData(TAIOralEvaluationData data, TAIOralEvaluationRet result);

	void onEvaluationError(TAIOralEvaluationData data, TAIError error);

	void onEndOfSpeech(boolean bCancel);

	void onVolumeChanged(int volume);
}
