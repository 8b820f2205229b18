// Stand-in for the classroom UI module's OralSdkModel: the temporary credentials of getTencentStsToken.
package com.zalnotra.oralEvaluation;

public class OralSdkModel {
	private Credentials credentials;

	public Credentials getCredentials() {
		return credentials;
	}

	public static class Credentials {
		private String tmpSecretId, tmpSecretKey, token;

		public String getTmpSecretId() {
			return tmpSecretId;
		}

		public String getTmpSecretKey() {
			return tmpSecretKey;
		}

		public String getToken() {
			return token;
		}
	}
}
