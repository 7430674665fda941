package ad.track.interceptor;

import sdk.ads.track.core.tracker.net.NetworkResponse;

/**
 * One step of the tracking request chain: it takes the chain at its place and answers the response.
 */
public interface CallState {
    NetworkResponse intercept(Chain chain);

    /** The chain as a step sees it. */
    interface Chain {
    }
}
