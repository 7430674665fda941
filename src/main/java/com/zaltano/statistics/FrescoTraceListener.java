package com.zaltano.statistics;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Times each image request of the pipeline and reports its end, success or failure, to
 * FrescoMonitor.
 */
public class FrescoTraceListener extends BaseRequestListener {
    private final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        startTimes.put(requestId, System.currentTimeMillis());
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        report(true, request, requestId, null);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        report(false, request, requestId, throwable);
    }

    @Override
    public void onRequestCancellation(String requestId) {
        startTimes.remove(requestId);
    }

    private void report(boolean success, ImageRequest request, String requestId, Throwable throwable) {
        Long start = startTimes.remove(requestId);
        long now = System.currentTimeMillis();
        String uri = request == null ? null : String.valueOf(request.getSourceUri());
        JSONObject logData = new JSONObject();
        try {
            logData.put(FrescoMonitorConst.URI, uri);
            logData.put(FrescoMonitorConst.TIMESTAMP, now);
            logData.put(FrescoMonitorConst.DURATION, start == null ? -1 : now - start);
            logData.put(FrescoMonitorConst.LOAD_STATUS, success ? "success" : "fail");
            if (throwable != null) {
                logData.put(FrescoMonitorConst.ERR_DESC, String.valueOf(throwable));
            }
        } catch (JSONException ignored) {
        }
        FrescoMonitor.onImageLoaded(success, uri, logData);
    }
}
