/*
 * Callback interface for image call state, with a result callback and a deprecated network
 * callback.
 */
package com.zaltano.statistics;

import app.network.image.trace.CallState;

import org.json.JSONObject;

/**
 * 图片call状态回调接口
 *
 */
public interface ImageTraceListener {

    /**
     * Receives the success flag, URI string and JSON log data.
     */
    void onImageLoaded(boolean isSuccess, String uriString, JSONObject logData);

    /**
     * 图片网络请求回调
     *
     * @deprecated
     */
    @SuppressWarnings("javadoc")
    @Deprecated
    void imageNetCallBack(long downloadSize, long durationMillis, String sourceId, CallState callInfo, Throwable callState, JSONObject extras);
}
