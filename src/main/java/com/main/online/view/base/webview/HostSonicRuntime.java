/*
 * Gives the Sonic engine its host hooks: a cache directory under the app's cache folder, and fixed
 * answers for everything else. The network is reported invalid, no URL counts as a Sonic URL and
 * posted tasks are not run. Cookies are neither read nor stored, user agent and account are empty,
 * and log, error and toast calls do nothing.
 */
package com.main.online.view.base.webview;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HostSonicRuntime extends SonicRuntime {

    public HostSonicRuntime(Context context) {
        super(context);
    }

    @Override
    public void log(String tag, int level, String message) {

    }

    @Override
    public boolean isNetworkValid() {
        return false;
    }

    @Override
    public boolean isSonicUrl(String url) {
        return false;
    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {

    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {

    }

    @Override
    public File getSonicCacheDir() {
        // The folder sits one level under the app cache directory, which the platform creates, so
        // a single mkdir is enough; the File is returned even if mkdir fails.
        String pathName = context.getCacheDir().getAbsolutePath() + File.separator + "sonic/";
         File file =  new File(pathName.trim());
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        // If return null, runtime will request resources by itself, or you can return your WebResourceResponse.
        return null;
    }

    @Override
    public String getCookie(String url) {
        return null;
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public String getCurrentUserAccount() {
        return "";
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        return false;
    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }
}
