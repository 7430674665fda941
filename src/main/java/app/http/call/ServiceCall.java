/*
 * Builds a Request from serviceMethod and args, then runs it through the method's request filters
 * with callState appended last. It can run on the calling thread through execute, or on
 * serviceMethod's callbackExecutor through enqueue, which reports to the callback. Timing stamps
 * go into the shared serviceMethod.state. When the static delayPolicy is enabled, enqueue first
 * submits a runnable that builds the request, then submits the real call, whose getDelay can ask
 * the policy about the built URL. Build failures from that first step are kept in failure and
 * rethrown in the call runnable, so the callback's onFailure receives them.
 */
package app.http.call;

import android.os.SystemClock;

import app.http.call.client.Request;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.Executor;

public class ServiceCall<T> implements Call<T>, app.http.call.CachedCall, app.http.call.CancelableCall {
    public final ServiceMethod<T> serviceMethod;
    public final Object[] args;
    /**
     * Made fresh for each call from the service method. It serves as the last filter in
     * parseResponse and holds the canceled flag, delegateCall, a cached value and an optional
     * prebuilt request.
     */
    public final ApiConfig callState;
    public Request rawCall;
    /**
     * Set only by enqueue's pre-build step, and only after the build succeeds. getDelay asks the
     * policy only once this is true.
     */
    public boolean executed;
    /**
     * Holds a build error from enqueue's pre-build step; the call runnable throws it instead of
     * building again.
     */
    public Throwable failure;
    /**
     * Static, so every ServiceCall shares it; null disables all delays.
     */
    public static DelayPolicy delayPolicy;
    /**
     * Wall-clock start, copied into state.startTimeMillis when parseResponse runs.
     */
    public long startTime;

    public interface DelayPolicy {
        boolean isEnabled();
        boolean shouldDelay(String url);
        int getDelayMillis();
    }

    public ServiceCall(ServiceMethod<T> serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
        this.callState = new ApiConfig(serviceMethod);
    }

    @Override public boolean isCanceled() {
        return callState != null && callState.canceled;
    }

    /**
     * Builds a new call with the same method and args array, but a fresh callState and no built
     * request.
     */
    @Override public Call cloneCall() {
        return new ServiceCall<>(serviceMethod, args);
    }

    /**
     * Returns callState's prebuilt request if there is one; otherwise it builds the request once,
     * with no presenter, and reuses it on later calls.
     */
    @Override  public Request request() {
        if (callState != null && callState.rawCall != null){
            return callState.rawCall;
        }
        if (rawCall == null) {
            try {
                PlayerState state = serviceMethod.state;
                state.requestStart = SystemClock.uptimeMillis();
                rawCall = serviceMethod.toRequest(null, args);
                state.requestEnd = SystemClock.uptimeMillis();
            } catch (RuntimeException e) {
                throw e;
            } catch (IOException e) {
                throw new RuntimeException("Unable to create request.", e);
            }
        }
        return rawCall;
    }

    @SuppressWarnings("unchecked") @Override public void enqueue(final Callback<T> callback) {
        final PlayerState state = serviceMethod.state;
        state.enqueueTime = SystemClock.uptimeMillis();
        startTime = System.currentTimeMillis();
        // Rejects a call whose callState is already marked executed, reading the flag under
        // callState's lock; this method does not set it.
        if (callState != null) {
            synchronized (callState) {
                if (callState.executed) throw new IllegalStateException("Already executed.");
            }
        }
        final Executor executor = serviceMethod.callbackExecutor;
        // A callback of this type also gets passed to toRequest and is told of the response after
        // onResponse.
        final RepeatPlayPreloadPresenter presenter = callback instanceof RepeatPlayPreloadPresenter ? (RepeatPlayPreloadPresenter) callback : null;
        Runnable callRunnable = new PrioritizedRunnable(){
            @Override
            public boolean isBlocking() {
                return serviceMethod.blocking;
            }

            @Override
            public int priority() {
                return serviceMethod.priority;
            }

            @Override public void run(){
                Response<T> response;
                try {
                    // A stored failure means the pre-build step already failed, so it is reported
                    // rather than retried.
                    if (failure != null) {
                        throw failure;
                    } else {
                        if (rawCall == null) {
                            state.requestStart = SystemClock.uptimeMillis();
                            rawCall = serviceMethod.toRequest(presenter, args);
                            state.requestEnd = SystemClock.uptimeMillis();
                        }
                    }
                    response = parseResponse();
                } catch (Throwable t) {
                    try {
                        callback.onFailure(ServiceCall.this, t);
                    } catch (Throwable tt) {
                        tt.printStackTrace();
                    }
                    return;
                }
                // If onResponse throws, the presenter is not notified, because both calls share
                // this try block.
                try {
                    callback.onResponse(ServiceCall.this, response);
                    if (presenter != null) {
                        presenter.onPreloadResponse(ServiceCall.this, response);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            @Override
            public int getDelay(){
                // Returns the policy's delay only after the pre-build step has succeeded and the
                // policy chooses this URL. Exceptions from the policy are printed and count as no
                // delay.
                if (delayPolicy != null){
                    try {
                        if (executed && delayPolicy.shouldDelay(rawCall.url())){
                            return delayPolicy.getDelayMillis();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        };
        // Two-step submission: the first runnable has no delay, and the request exists before
        // callRunnable is queued.
        if (delayPolicy != null && delayPolicy.isEnabled()){
            // Build the request first so the delay policy can inspect its URL.
            executor.execute(new PrioritizedRunnable() {
                @Override
                public boolean isBlocking() {
                    return serviceMethod.blocking;
                }

                @Override
                public int priority() {
                    return serviceMethod.priority;
                }

                @Override
                public void run(){
                    try {
                        if (rawCall == null) {
                            state.requestStart = SystemClock.uptimeMillis();
                            rawCall = serviceMethod.toRequest(presenter, args);
                            state.requestEnd = SystemClock.uptimeMillis();
                        }
                        executed = true;
                    } catch (Throwable t) {
                        failure = t;
                    }
                    // Queued from inside this runnable even after a failure, so the callback still
                    // hears about it, and by then getDelay can read the built URL.
                    executor.execute(callRunnable);
                }

                @Override
                public int getDelay() {
                    return 0;
                }
            });
        }else {
            // Without a policy, callRunnable builds the request itself.
            executor.execute(callRunnable);
        }
    }
    public void cancelCurrent(){
        if (callState != null){
            callState.cancelCurrent();
        }
    }

    @Override
    public Object getCachedValue() {
        if (callState != null){
            return callState.getCachedValue();
        }
        return null;
    }

    /**
     * Marks the call canceled and forwards the cancel to delegateCall when one exists.
     */
    @Override
    public void cancel() {
        if (this.callState != null) {
            this.callState.canceled = true;
            if (this.callState.delegateCall != null) {
                this.callState.delegateCall.cancel();
            }
        }
    }

    @Override
    public Object clone() {
        return new ServiceCall<>(serviceMethod, args);
    }

    /**
     * Copies the method's filters and appends callState, so callState runs last. The chain starts
     * at index 0 with rawCall, which must already be built.
     */
    public Response parseResponse(){
        PlayerState state = serviceMethod.state;
        state.parseStart = SystemClock.uptimeMillis();
        LinkedList<RequestFilter> filters = new LinkedList<>();
        filters.addAll(serviceMethod.requestFilters);
        filters.add(callState);
        state.startTimeMillis = startTime;
        state.parseStartMillis = System.currentTimeMillis();
        // Attaches the shared timing state to the request, so filters down the chain can reach it.
        rawCall.state = state;
        RealChain chain = new RealChain(filters,0, rawCall, this, state);
        return chain.proceed(rawCall);
    }

    /**
     * Always rebuilds the request, ignoring callState's prebuilt one and any earlier build, and
     * sleeps the calling thread when the policy picks the URL. Every throwable, checked ones
     * included, is rethrown as-is.
     */
    @Override public Response<T> execute() {
        try {
            PlayerState state = serviceMethod.state;
            state.executeTime = SystemClock.uptimeMillis();
            startTime = System.currentTimeMillis();
            state.requestStart = SystemClock.uptimeMillis();
            rawCall = serviceMethod.toRequest(null, args);
            state.requestEnd = SystemClock.uptimeMillis();
            if (delayPolicy != null && delayPolicy.isEnabled()){
                if (delayPolicy.shouldDelay(rawCall.url())){
                    Thread.sleep(delayPolicy.getDelayMillis());
                }
            }
            return parseResponse();
        } catch (Throwable t) {
            // Written as a throw so the compiler accepts it; sneakyThrow itself never returns.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }
}
