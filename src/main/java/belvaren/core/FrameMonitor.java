/*
 * Tracks frame drawing by reflectively adding a callback to the Choreographer's internal callback
 * queue, using the handles FrameMonitorInstaller fills in. Each callback run records the frame
 * start and marks a frame drawn. flush then re-arms the callback, reports the frame to every
 * listener on a background executor and stops the enabled listeners. Adding a listener requires
 * initialized to be set, and callbackPosted keeps postCallback from queuing a second callback
 * before the first has run.
 */
package belvaren.core;

import android.os.Build;
import android.view.Choreographer;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import belvaren.base.BaseListener;
import util.pool.BackgroundExecutor;

public class FrameMonitor {
    /**
     * Double-checked singleton: volatile makes a fully built instance visible to other threads.
     */
    public volatile static FrameMonitor instance;
    public final Set<LagListener> listeners = new CopyOnWriteArraySet<>();
    public volatile boolean initialized;
    public volatile boolean started;
    public Object lock;
    public Object[] callbackQueues;
    public Method addCallbackMethod;
    public Object frameCallbackToken;
    public long[] frameInfo;
    public Choreographer choreographer;
    public boolean callbackPosted = false;
    public long frameStartMs = -1;
    public long lastInputMs = -1;
    public boolean frameDrawn = false;
    public Runnable frameCallback = new Runnable() {
        @Override
        public void run() {
            try {
                FrameMonitor.onFrame(FrameMonitor.this);
            } catch (Throwable ignore) {
            }
        }
    };

    public static FrameMonitor getInstance() {
        if (instance == null) {
            synchronized (FrameMonitor.class) {
                if (instance == null) {
                    instance = new FrameMonitor();
                }
            }
        }
        return instance;
    }

    public static void onFrame(FrameMonitor lagMonitor) {
        try {
            // Above API 22, the start comes from frameInfo[1], converted from ns to ms by integer
            // division; for example, 16_500_000_000 ns gives 16500 ms. Otherwise, or when
            // frameInfo was not found, the listener clock currentMs is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (null == lagMonitor.frameInfo) {
                    lagMonitor.frameStartMs = BaseListener.currentMs;
                } else {
                    lagMonitor.frameStartMs = lagMonitor.frameInfo[1] / 1000000; //ns -> ms
                }
            } else {
                lagMonitor.frameStartMs = BaseListener.currentMs;
            }
            lagMonitor.frameDrawn = true;
        } finally {
            // Cleared in finally so that even a failed run lets the next postCallback queue a new
            // callback.
            lagMonitor.callbackPosted = false;
        }
    }

    public final synchronized void postCallback(Runnable callback) {
        if (started && !callbackPosted) {
            try {
                synchronized (lock) {
                    Method method = addCallbackMethod;
                    if (method != null) {
                        // callbackPosted is set only after invoke returns, so a call that throws
                        // leaves it false and a later call tries again.
                        method.invoke(callbackQueues[0], -1L, callback, null);
                        callbackPosted = true;
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    public void addListener(LagListener listener) {
        // Unlocked check, then a recheck under the lock. The first listener added switches
        // monitoring on and posts the first callback, and it throws if initialized was never set.
        if (!started) {
            synchronized (this) {
                if (!initialized) {
                    throw new RuntimeException("never init!");
                }
                if (!started) {
                    started = true;
                }
                postCallback(frameCallback);
            }
        }
        // CopyOnWriteArraySet already ignores duplicates; the contains check just skips the
        // copy-on-write add.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void flush() {
        // now is captured once, so the background report and the stop calls share the same end
        // time.
        final long now = BaseListener.currentMs;
        if (frameDrawn) {
            postCallback(frameCallback);
            frameDrawn = false;
            // Copied to a final local so that a later frame overwriting frameStartMs does not
            // change the value reported in the background.
            final long frameStart = frameStartMs;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (LagListener listener : listeners) {
                        listener.onReport("", frameStart, now);
                    }
                }
            });
        }
        // Runs whether or not a frame was drawn, stopping each enabled listener with the last
        // input time and the same end time.
        for (LagListener listener : listeners) {
            if (listener.enabled) {
                listener.onStop(lastInputMs, now, frameDrawn);
            }
        }
    }
}
