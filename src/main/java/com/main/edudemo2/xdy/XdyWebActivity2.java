/*
 * Full-screen WebView activity that turns on JavaScript and loads the address passed in the
 * dataUrl extra.
 */
package com.main.edudemo2.xdy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The XDY classroom page, shown from its dataUrl.
 */
public class XdyWebActivity2 extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Set before loadUrl, so scripts already run on the first page that loads.
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("dataUrl"));
    }
}
