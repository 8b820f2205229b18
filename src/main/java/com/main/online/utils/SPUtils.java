/*
 * Wraps one private SharedPreferences file, opened through the App instance when constructed. It
 * offers string put, get and remove, and stores beans as JSON through one Gson. Writes use apply,
 * so readers on the same instance see them at once while the disk write happens in the background.
 */
package com.main.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.main.online.App;

/**
 * The SharedPreferences of one name; beans are kept as JSON.
 */
public class SPUtils {
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public SPUtils(String name) {
        sp = App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void seveSpToBean(String key, Object bean) {
        put(key, gson.toJson(bean));
    }

    public <T> T getSpToBean(String key, Class<T> clazz) {
        // The default is null rather than "", so a missing key returns null without calling Gson
        // at all.
        String json = getString(key, null);
        return json == null ? null : gson.fromJson(json, clazz);
    }
}
