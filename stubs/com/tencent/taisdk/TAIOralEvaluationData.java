// Stand-in for Tencent's oral evaluation audio chunk.
package com.tencent.taisdk;

public class TAIOralEvaluationData {
	public int seqId;
	public boolean bEnd;
	public byte[] audio;
}
