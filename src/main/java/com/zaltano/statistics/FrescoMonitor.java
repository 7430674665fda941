package com.zaltano.statistics;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each traced image load to the registered trace listeners.
 */
public final class FrescoMonitor {
    private static final CopyOnWriteArrayList<ImageTraceListener> listeners = new CopyOnWriteArrayList<>();

    private FrescoMonitor() {
    }

    public static void addImageTraceListener(ImageTraceListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static void onImageLoaded(boolean isSuccess, String uriString, JSONObject logData) {
        for (ImageTraceListener listener : listeners) {
            listener.onImageLoaded(isSuccess, uriString, logData);
        }
    }
}
