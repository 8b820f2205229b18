// Stand-in for Tencent Sonic's SonicConfig: the engine's settings (none are read here).
package com.tencent.sonic.sdk;

public class SonicConfig {

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
