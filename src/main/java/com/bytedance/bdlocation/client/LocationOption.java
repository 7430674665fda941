package com.bytedance.bdlocation.client;

import com.bytedance.bdlocation.trace.LocationTrace;

/**
 * A location request's options (its mode, accuracy, geocoding, time-out, cache times and the time
 * stamp that ties an evaluation to it) and the trace of its run.
 */
public class LocationOption {
    private int mode;
    private long locationTimeOutMs;
    private int locateAccuracy;
    private int geocodeMode;
    private long maxCacheTime;
    private long maxCacheTimeForLocateFail;
    private String timeStamp;
    private final LocationTrace trace = new LocationTrace();

    public int getMode() {
        return mode;
    }

    public long getLocationTimeOutMs() {
        return locationTimeOutMs;
    }

    public LocationTrace getTrace() {
        return trace;
    }

    public int getLocateAccuracy() {
        return locateAccuracy;
    }

    public int geocodeMode() {
        return geocodeMode;
    }

    public long getMaxCacheTime() {
        return maxCacheTime;
    }

    public long getMaxCacheTimeForLocateFail() {
        return maxCacheTimeForLocateFail;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
