// Stand-in for the TT video engine's preload result (outside SDK): key 2 finished, 3 cancelled,
// 4 failed.
package com.ss.ttvideoengine;

public class PreLoaderItemCallBackInfo {
    public static final int KEY_IS_PRELOAD_END_SUCCEED = 2;
    public static final int KEY_IS_PRELOAD_END_CANCEL = 3;
    public static final int KEY_IS_PRELOAD_END_FAIL = 4;

    private final int key;
    public DataLoaderTaskProgressInfo preloadDataInfo;

    public PreLoaderItemCallBackInfo(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public static class DataLoaderTaskProgressInfo {
        public String mKey;
        public long mCacheSizeFromZero;
    }
}
