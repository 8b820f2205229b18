// Stand-in for GSYVideoPlayer's OrientationUtils: only named as a field type by the app.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
}
