/*
 * Stand-in for the performance monitor's automatic page tracing (outside code): c holds the pages
 * being traced, newest first. The monitor isn't rebuilt, so nothing adds a page to it.
 */
package com.bytedance.apm.agent.tracing;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

import app.pagetrace.auto.AutoPageInfo;

public final class AutoPageTraceHelper {
    public static final Deque<AutoPageInfo> c = new ConcurrentLinkedDeque<>();

    private AutoPageTraceHelper() {
    }
}
