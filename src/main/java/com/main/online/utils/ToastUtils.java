/*
 * Shows short or long toasts on the application context, so no activity is needed; each
 * resource-id overload resolves its string first and passes it to the text overload.
 */
package com.main.online.utils;

import android.widget.Toast;

import com.main.online.App;

public class ToastUtils {

    public static void showShort(int resId) {
        showShort(App.getInstance().getString(resId));
    }

    public static void showShort(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        showLong(App.getInstance().getString(resId));
    }

    public static void showLong(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
