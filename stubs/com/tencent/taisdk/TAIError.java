// Stand-in for Tencent's oral evaluation error.
package com.tencent.taisdk;

public class TAIError {
	public int code;
	public String desc;

	public TAIError(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
}
