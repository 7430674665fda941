package com.bytedance.bdlocation.callback;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.client.LocationOption;

/**
 * A wrapper to BDLocationClient.Callback.
 * 1. help us deploy timeout detection for one-time location callback.
 * 2. let us know when location success or failed.
 */
public class TimeoutCallback implements BDLocationClient.Callback {

    /**
     * All delivery and the timeout task run on the main looper, so onError, onLocationChanged and
     * the timeout run one at a time on that thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final LocationOption mOption;
    public final TimeoutRunnable mTimeoutRunnable;
    public TimeoutClient mClient;
    public BDLocationClient.Callback mTarget;

    public TimeoutCallback(BDLocationClient.Callback target, LocationOption option) {
        this.mTarget = target;
        this.mOption = option;
        // The delay counts from the trace start time, not from construction, so time already spent
        // before this wrapper existed shrinks the remaining wait.
        long deltaTime = getTimeout(mOption);
        this.mTimeoutRunnable = new TimeoutRunnable();
        mHandler.postDelayed(mTimeoutRunnable, deltaTime);
    }

    private long getTimeout(final LocationOption option) {
        long startTime = option.getTrace().getStartTimeMs();
        long fixTime = option.getLocationTimeOutMs();
        long now = System.currentTimeMillis();
        // Example: start 1000, timeout 5000, now 1300 gives 4700; this is the time left,
        // capped below by the configured maximum.
        long deltaTime = startTime + fixTime - now;
        long maxLocationTimeMs = BDLocationConfig.getMaxLocationTimeMs();
        return Math.min(maxLocationTimeMs, deltaTime);
    }

    @Override
    public void onError(BDLocationException e) {
        // Clearing the target makes this wrapper report at most once; a later success or timeout
        // after an error is dropped.
        if (mTarget != null) {
            mTarget.onError(e);
            // have reported error, don't report again.
            mTarget = null;
        }
        if (mTimeoutRunnable != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    @Override
    public void onLocationChanged(BDLocation location) {
        // Only the first result reaches the target; later fixes are swallowed once it has been
        // cleared.
        if (mTarget != null) {
            mTarget.onLocationChanged(location);
            // have reported event, don't report again.
            mTarget = null;
        }
        if (mTimeoutRunnable != null) {
            // cancel timeout task.
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    /**
     * Fires once after the computed delay unless a result arrives first and removes it.
     */
    public class TimeoutRunnable implements Runnable {

        private TimeoutRunnable() {
        }

        @Override
        public void run() {
            // mark location client as timeout.
            if (mClient != null) {
                // The client is notified before the error is reported and cleared so it is told of
                // the timeout only once.
                mClient.onTimeout();
                mClient = null;
            }
            // report as timeout.
            BDLocationException exception = new BDLocationException("Timeout.", "Unknown", "0");
            mOption.getTrace().addTraceInfo(exception);
            // Routed through onError so the single-report rule and removal of this task apply to
            // the timeout as well.
            TimeoutCallback.this.onError(exception);
        }

    }

    public void setLocationClient(final TimeoutClient client) {
        mClient = client;
    }

    public interface TimeoutClient {

        void onTimeout();

    }

}
