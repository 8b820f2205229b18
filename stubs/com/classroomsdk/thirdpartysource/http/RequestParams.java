// Stand-in for the classroom SDK's RequestParams: the fields and files of a posted form.
package com.classroomsdk.thirdpartysource.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	public final Map<String, Object> params = new LinkedHashMap<>();
	public final Map<String, File> files = new LinkedHashMap<>();

	public void put(String key, Object value) {
		params.put(key, value);
	}

	public void put(String key, File file) throws FileNotFoundException {
		if (file == null || !file.exists()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		files.put(key, file);
	}

	public void add(String key, String value) {
		params.put(key, value);
	}
}
