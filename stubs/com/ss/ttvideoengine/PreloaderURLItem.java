// Stand-in for the TT video engine's preload request (outside SDK): the first preloadSize bytes
// of the first URL, cached under key.
package com.ss.ttvideoengine;

public class PreloaderURLItem {
    final String key;
    final String videoId;
    final long preloadSize;
    final String[] urls;
    int priorityLevel;
    IPreLoaderItemCallBackListener listener;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls) {
        this.key = key;
        this.videoId = videoId;
        this.preloadSize = preloadSize;
        this.urls = urls;
    }

    public void setPriorityLevel(int level) {
        priorityLevel = level;
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener callBackListener) {
        listener = callBackListener;
    }
}
