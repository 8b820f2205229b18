// Stand-in for GSYVideoPlayer's Debuger: writes a debug line to the log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String log) {
        Log.d("GSYVideo", log);
    }
}
