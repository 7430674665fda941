package com.bytedance.bdlocation.trace;

import com.bytedance.bdlocation.client.BDLocationException;

import java.util.ArrayList;
import java.util.List;

/** One location request's run: when it started and the errors it met. */
public class LocationTrace {
    private final long startTimeMs = System.currentTimeMillis();
    private final List<BDLocationException> errors = new ArrayList<>();

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public void addTraceInfo(BDLocationException error) {
        errors.add(error);
    }
}
