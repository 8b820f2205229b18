// Stand-in for Tencent Sonic's SonicRuntime: what the host app supplies to the engine.
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public abstract void log(String tag, int level, String message);

    public abstract boolean isNetworkValid();

    /** Whether the engine may make a session for this url. */
    public abstract boolean isSonicUrl(String url);

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    public abstract File getSonicCacheDir();

    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);

    public abstract String getCookie(String url);

    public abstract String getUserAgent();

    public abstract String getCurrentUserAccount();

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract void showToast(CharSequence text, int duration);
}
