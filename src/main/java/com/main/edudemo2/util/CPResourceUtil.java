/*
 * Gives static access to the App instance, which is null until App.onCreate has run, plus a flag
 * that can only be switched on.
 */
package com.main.edudemo2.util;

import android.app.Application;

import com.main.online.App;

public class CPResourceUtil {
    private static boolean isOpen = false;

    public static Application getApplication() {
        return App.getInstance();
    }

    /*更新检查结束, 可以打开*/
    public static void setIsOpen() {
        isOpen = true;
    }
}
