package com.bytedance.bdlocation.client;

import com.bytedance.bdlocation.trace.LocationTrace;

/** A location request's options (its mode and time-out) and the trace of its run. */
public class LocationOption {
    private int mode;
    private long locationTimeOutMs;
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
}
