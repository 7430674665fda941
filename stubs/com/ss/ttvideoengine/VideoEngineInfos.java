// Stand-in for the TT video engine's info record (outside SDK): which cached bytes a play used.
package com.ss.ttvideoengine;

public class VideoEngineInfos {
    private final String key;
    private final long usingMDLHitCacheSize;
    private final String usingMDLPlayTaskKey;

    public VideoEngineInfos(String key, long usingMDLHitCacheSize, String usingMDLPlayTaskKey) {
        this.key = key;
        this.usingMDLHitCacheSize = usingMDLHitCacheSize;
        this.usingMDLPlayTaskKey = usingMDLPlayTaskKey;
    }

    public String getKey() {
        return key;
    }

    public long getUsingMDLHitCacheSize() {
        return usingMDLHitCacheSize;
    }

    public String getUsingMDLPlayTaskKey() {
        return usingMDLPlayTaskKey;
    }
}
