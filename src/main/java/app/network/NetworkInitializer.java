/*
 * Decides whether the TTNet engine may be used, and records why not when it refuses. canUseTTNet
 * checks the Readiness held in sConfig, then the registered TTNet dependency, then the sInitFailed
 * and sReady flags; refusals set error fields on TTNetState. FallbackInterceptor passes each
 * request to a RequestProcessor. When that throws during pre-init or forced init, it counts the
 * failure and, past five, sets sInitFailed and stores a trimmed stack trace in sErrorMessage for
 * canUseTTNet to report. It then returns a fallback TTNetResponse instead of rethrowing.
 */
package app.network;

import android.content.Context;

import com.bytedance.ttnet.TTNetInit;

import app.channel.TTNetDependency;
import app.http.call.client.Interceptor;
import app.http.call.client.Request;
import app.http.call.client.Response;
import app.net.http.core.TTNetState;
import app.net.init.InitManager;
import app.net.init.processor.RequestProcessor;
import app.common.util.ContextUtils;
import app.network.monitor.NetworkMonitor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;

/**
 * Tracks whether the TTNet engine is usable.
 */
public class NetworkInitializer {

    /**
     * Once true, recorded init failures no longer make canUseTTNet refuse.
     */
    public static volatile boolean sReady = false;

    /**
     * Must be assigned before canUseTTNet can return true; while it is null, the check reports
     * error code 9.
     */
    public static volatile Readiness sConfig = null;

    /**
     * Set by FallbackInterceptor after more than five counted failures.
     */
    public static boolean sInitFailed = false;
    /**
     * Holds at most 2048 characters of stack trace, copied into TTNetState.errorMessage when use
     * is refused.
     */
    public static String sErrorMessage = null;

    public static final ConfigHolder configMarker = new ConfigHolder();
    public static final DefaultHolder defaultHolder = new DefaultHolder();


    /**
     * Check whether TTNet engine is usable.
     */
    public static boolean canUseTTNet() {
        if (sConfig == null) {
            TTNetState.errorCode = 9;
            return false;
        }
        // A Readiness that is not ready refuses without touching TTNetState's error fields.
        if (!sConfig.isReady()) {
            return false;
        }
        // A missing TTNet dependency throws here rather than returning false.
        final TTNetDependency depend = (TTNetDependency) TTNetInit.getTTNetDepend();
        if (depend == null) {
            throw new NullPointerException();
        }
        // Failures block use only while sReady is false; error code 7 carries the saved trace.
        if (sInitFailed
                        && !sReady) {
            TTNetState.errorCode = 7;
            TTNetState.errorMessage = sErrorMessage;
            return false;
        }
        return true;
    }

    public interface Readiness {
        boolean isReady();
    }

    public static class ConfigHolder {
        public ConfigHolder() {}
    }

    public static class DefaultHolder extends ConfigHolder {
        public DefaultHolder() {
            super();
        }
    }

    /**
     * Turns any throwable from the delegate into a fallback response, counting qualifying failures
     * on the way.
     */
    public static class FallbackInterceptor implements Interceptor {

        public RequestProcessor delegate;

        public FallbackInterceptor(RequestProcessor delegate) {
            this.delegate = delegate;
        }

        public volatile int failureCount;
        public static volatile FallbackInterceptor sInstance = null;

        @Override
        public Response intercept(Request request) {
            try {
                return delegate.process(request);
            } catch (Throwable t) {
                // A MalformedURLException, either thrown directly or named in the message, is not
                // counted but still gets the fallback response.
                if (t instanceof MalformedURLException
                        || (t.getMessage() != null
                                && t.getMessage().contains("MalformedURLException"))) {
                    // Malformed URLs are not counted as engine failures.
                } else {
                    InitManager.InitStatus status = InitManager.getInstance().status;
                    // Failures count only while InitManager is in PRE_INIT or FORCE_INIT.
                    boolean isInitFlag =
                            status == InitManager.InitStatus.PRE_INIT
                                    || status == InitManager.InitStatus.FORCE_INIT;
                    if (isInitFlag) {
                        failureCount++;
                        // Counts one to five only increment; the sixth counted failure is the
                        // first to set sInitFailed.
                        if (failureCount > 5) {
                            sInitFailed = true;
                            PrintWriter pw = null;
                            String trace;
                            // Collects the throwable and up to two levels of cause into one
                            // string.
                            try {
                                StringWriter sw = new StringWriter();
                                pw = new PrintWriter(sw);
                                t.printStackTrace(pw);
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    cause.printStackTrace(pw);
                                    Throwable ccause = cause.getCause();
                                    if (ccause != null) {
                                        ccause.printStackTrace(pw);
                                    }
                                }
                                trace = sw.toString();
                            } catch (Throwable traceError) {
                                traceError.printStackTrace();
                                trace = null;
                            } finally {
                                if (pw != null) {
                                    pw.close();
                                }
                            }
                            sErrorMessage = trace;
                            // Cuts the text to its first 2048 characters so the stored message
                            // stays bounded.
                            if (trace.length() > 2048) {
                                sErrorMessage =
                                        sErrorMessage.substring(0, 2048);
                            }
                        }
                    }
                }

                // Runs for every caught throwable, whether counted or not.
                TTNetInit.notifyColdStartFinish();
                Context context = ((TTNetDependency) TTNetInit.getTTNetDepend()).getContext();
                TTNetState state = TTNetState.of(context);
                // Only the main process installs the NetworkMonitor on TTNetState.
                if (ContextUtils.isMainProcess(context)) {
                    NetworkMonitor monitor = NetworkMonitor.getInstance();
                    if (state == null) {
                        throw new NullPointerException();
                    }
                    TTNetState.networkMonitor = monitor;
                }
                // A null state throws even outside the main process.
                if (state == null) {
                    throw new NullPointerException();
                }
                // The fallback response is built from the original request.
                return new TTNetState.TTNetResponse(request);
            }
        }
    }


}
