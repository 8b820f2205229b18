// Stand-in for the classroom SDK's HTTP response callback.
package com.classroomsdk.http;

import org.json.JSONObject;

public interface ResponseCallBack {
	void success(int statusCode, JSONObject response);

	void failure(int statusCode, Throwable error, JSONObject errorResponse);
}
