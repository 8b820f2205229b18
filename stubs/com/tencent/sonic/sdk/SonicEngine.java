// Stand-in for Tencent Sonic's SonicEngine: one engine over the host's runtime; makes a session only for the urls the runtime accepts.
package com.tencent.sonic.sdk;

public class SonicEngine {
    private static SonicEngine instance;
    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime, SonicConfig config) {
        this.runtime = runtime;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime, config);
        }
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine.createInstance first");
        }
        return instance;
    }

    /** Sessions fetch ahead over the network: without it there is nothing to gain. */
    public boolean isSonicAvailable() {
        return runtime.isNetworkValid();
    }

    /** Null when the runtime does not take the url: the page then loads directly. */
    public SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        if (!runtime.isSonicUrl(url)) {
            return null;
        }
        return new SonicSession(url, sessionConfig);
    }
}
