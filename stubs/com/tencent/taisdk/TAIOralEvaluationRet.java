// Stand-in for Tencent's oral evaluation result.
package com.tencent.taisdk;

public class TAIOralEvaluationRet {
	public double suggestedScore;
}
