package com.main.online.view.base.webview;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The page's "sonic" object: tells the page when the browser started loading it.
 */
public class SonicJavaScriptInterface {
    private final Intent intent;

    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient, Intent intent) {
        this.intent = intent;
    }

    @JavascriptInterface
    public long getLoadUrlTime() {
        return intent.getLongExtra("loadUrlTime", -1);
    }
}
