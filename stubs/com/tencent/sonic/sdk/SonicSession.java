// Stand-in for Tencent Sonic's SonicSession: one page's session; loads the page through its client once the client is ready.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private SonicSessionClient client;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null) {
            return false;
        }
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    void onClientReady() {
        if (client != null) {
            client.loadUrl(url, null);
        }
    }

    public void destroy() {
        client = null;
    }
}
