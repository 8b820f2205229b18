// Stand-in for GSYVideoPlayer's PlayerFactory: keeps the chosen player kind (the stand-in always plays with the system player).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
