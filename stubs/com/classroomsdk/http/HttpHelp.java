// Stand-in for the classroom SDK's HttpHelp: a small HTTP client over okhttp3, answering on the main thread.
package com.classroomsdk.http;

import android.os.Handler;
import android.os.Looper;

import com.classroomsdk.thirdpartysource.http.RequestParams;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelp {
	private static HttpHelp instance;
	private final OkHttpClient client = new OkHttpClient();
	private final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized HttpHelp getInstance() {
		if (instance == null) {
			instance = new HttpHelp();
		}
		return instance;
	}

	/** Posts the params as a form, as multipart when there are files; a list value is sent as key[] per item. */
	public void post(String url, RequestParams params, final ResponseCallBack callBack) {
		RequestBody body;
		if (params.files.isEmpty()) {
			FormBody.Builder form = new FormBody.Builder();
			for (Map.Entry<String, Object> e : params.params.entrySet()) {
				if (e.getValue() instanceof Iterable) {
					for (Object v : (Iterable<?>) e.getValue()) {
						form.add(e.getKey() + "[]", String.valueOf(v));
					}
				} else if (e.getValue() != null) {
					form.add(e.getKey(), String.valueOf(e.getValue()));
				}
			}
			body = form.build();
		} else {
			MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
			for (Map.Entry<String, Object> e : params.params.entrySet()) {
				if (e.getValue() != null) {
					multi.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
				}
			}
			for (Map.Entry<String, File> e : params.files.entrySet()) {
				multi.addFormDataPart(e.getKey(), e.getValue().getName(),
						RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
			}
			body = multi.build();
		}
		Request request;
		try {
			request = new Request.Builder().url(url).post(body).build();
		} catch (IllegalArgumentException e) {
			answer(callBack, 0, e, null);
			return;
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				answer(callBack, 0, e, null);
			}

			@Override
			public void onResponse(Call call, Response response) {
				int code = response.code();
				JSONObject json = null;
				Throwable error = null;
				try {
					json = new JSONObject(response.body().string());
				} catch (Exception e) {
					error = e;
				} finally {
					response.close();
				}
				answer(callBack, code, response.isSuccessful() ? error : new IOException("HTTP " + code), json);
			}
		});
	}

	private void answer(final ResponseCallBack callBack, final int code, final Throwable error, final JSONObject json) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					callBack.success(code, json);
				} else {
					callBack.failure(code, error, json);
				}
			}
		});
	}
}
