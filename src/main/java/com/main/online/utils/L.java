/*
 * Static log calls at four levels, each with a default-tag form and a caller-tag form; every body
 * is empty, so calls print nothing.
 */
package com.main.online.utils;

import com.main.online.App;

public class L {
    private L() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Fixed once at class load, so App.getInstance() must already be available by then.
     */
    public static boolean isDebug = Utils.isApkDebugable(App.getInstance());
    private static final String TAG = "way";

    // 下面四个是默认tag的函数
    public static void i(String msg) {
    }

    public static void d(String msg) {
    }

    public static void e(String msg) {
    }

    public static void v(String msg) {
    }

    // 下面是传入自定义tag的函数
    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }
}
