/*
 * Reads display size and density for a Context: width and height come from the window manager's
 * default display, and densities come from the resource DisplayMetrics.
 */
package com.main.online.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关辅助类
 */
public class ScreenUtils {
    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // Display.getSize reports the area usable by the app, which can leave out system
        // decoration such as a navigation bar.
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.x;

    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        return outSize.y;
    }

    /**
     * 得到设备的密度
     */
    public static int getDensityDpi(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.densityDpi;
    }

    /**
     * 得到设备的密度
     */
    public static int getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The cast truncates the scale factor: 2.75 becomes 2 and 1.5 becomes 1, so use
        // getDensityDpi when the fraction matters.
        return (int) dm.density;
    }
}
