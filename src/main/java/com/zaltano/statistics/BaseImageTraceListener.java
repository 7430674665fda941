/*
 * Gives the image network callback an empty body; subclasses inherit it and may override it.
 */
package com.zaltano.statistics;

import app.network.image.trace.CallState;

import org.json.JSONObject;

public abstract class BaseImageTraceListener implements ImageTraceListener {
    @Override
    public void imageNetCallBack(long startTime, long endTime, String url, CallState type, Throwable throwable, JSONObject imageInfo) {

    }
}
