/*
 * Supplies a Gson TypeAdapterFactory whose create returns null for every type, so Gson always
 * moves on to its next factory.
 */
package com.main.online.data.JsonSerializer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

final class GsonValue_MyTypeAdapterFactory extends MyTypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return null;
    }
}
