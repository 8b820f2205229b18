// Stand-in for the classroom UI module's TKJsonUtil: JSON text to a bean, by Gson.
package com.zalnotra.utils;

import com.google.gson.Gson;

public class TKJsonUtil {
	public static <T> T jsonToBean(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}
}
