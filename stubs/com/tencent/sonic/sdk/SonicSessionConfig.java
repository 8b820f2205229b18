// Stand-in for Tencent Sonic's SonicSessionConfig: a session's settings (none are read here).
package com.tencent.sonic.sdk;

public class SonicSessionConfig {

    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
