/*
 * Creates Gson instances: buildGson registers the project's adapter factory, while getList parses
 * with a plain Gson that does not use it.
 */
package com.main.online.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.main.online.data.JsonSerializer.MyTypeAdapterFactory;

import java.util.ArrayList;
import java.util.List;

public class UGson {

    public static Gson buildGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(MyTypeAdapterFactory.create())
                .create();
    }

    /**
     * List<String> 数组
     */
    public static <E> List<E> getList(String json) {
        // E is erased at runtime, so elements get Gson's default types: JSON strings stay String,
        // and numbers become Double.
        List<E> resultList = new Gson().fromJson(json, new TypeToken<ArrayList<E>>() {
        }.getType());
        return resultList;
    }
}
