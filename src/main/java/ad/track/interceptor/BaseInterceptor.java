package ad.track.interceptor;

import java.util.List;

import sdk.ads.track.core.tracker.SdkConfig;
import sdk.ads.track.core.tracker.net.NetworkRequest;
import sdk.ads.track.core.tracker.net.NetworkResponse;

/**
 * A step of the tracking request chain: it may rewrite the request before the rest of the chain
 * and report on the response after it.
 */
public abstract class BaseInterceptor implements CallState {
    public final SdkConfig sdkConfig;

    public BaseInterceptor(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    @Override
    public NetworkResponse intercept(CallState.Chain chain) {
        RealChain realChain = (RealChain) chain;
        return reportResponse(realChain.proceed(prepareRequest(realChain.request)));
    }

    public NetworkRequest prepareRequest(NetworkRequest request) {
        return request;
    }

    public NetworkResponse reportResponse(NetworkResponse response) {
        return response;
    }

    /** The chain from one step on: the request at that step and the steps after it. */
    public static final class RealChain implements CallState.Chain {
        public final List<CallState> steps;
        public final int index;
        public final NetworkRequest request;

        public RealChain(List<CallState> steps, int index, NetworkRequest request) {
            this.steps = steps;
            this.index = index;
            this.request = request;
        }

        public NetworkResponse proceed(NetworkRequest request) {
            return index < steps.size() ? steps.get(index).intercept(new RealChain(steps, index + 1, request)) : null;
        }
    }
}
