// Stand-in for GSYVideoPlayer's SystemPlayerManager: names the system media player as the player kind.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
