// Stand-in for the classroom UI module's PrivateInfo: the oral evaluation's app ids and temporary keys.
package com.zalnotra.oralEvaluation;

public class PrivateInfo {
	public static String appId = "", soeAppId = "", secretId = "", secretKey = "", token = "";
}
