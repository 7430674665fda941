package app.net.trace;

import com.bytedance.common.utility.Logger;

/** Times the traced requests of a thread, logging each one's duration. */
public class RequestTracer {
    public static final RequestTracer instance = new RequestTracer();
    private final ThreadLocal<Long> start = new ThreadLocal<>();

    public void begin() {
        start.set(System.currentTimeMillis());
    }

    public void end() {
        Long begun = start.get();
        if (begun != null) {
            Logger.d("RequestTracer", "traced request took " + (System.currentTimeMillis() - begun) + " ms");
            start.remove();
        }
    }
}
