/*
 * Exposes a static create that returns gson-value's ValueTypeAdapterFactory, not any subclass of
 * this class.
 */
package com.main.online.data.JsonSerializer;

import com.google.gson.TypeAdapterFactory;

import me.tatarka.gsonvalue.ValueTypeAdapterFactory;

public abstract class MyTypeAdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new ValueTypeAdapterFactory();
    }
}
