// Stand-in for Tencent's oral evaluation parameters.
package com.tencent.taisdk;

import android.content.Context;

public class TAIOralEvaluationParam {
	public Context context;
	public String sessionId, appId, soeAppId, secretId, secretKey, token, refText;
	public int workMode, evalMode, storageMode, fileType, serverType, textMode;
	public double scoreCoeff;
}
