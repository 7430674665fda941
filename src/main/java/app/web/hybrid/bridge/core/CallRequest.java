package app.web.hybrid.bridge.core;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** One call from the page: the method, its JSON params and where to send the answer. */
public class CallRequest {
    public String methodName;
    public String params;
    public String callbackId;
    public String type;
    public String namespace;
    public String frameUrl;
    public final List<TimeLineEvent> timeline = new CopyOnWriteArrayList<>();

    public CallRequest(String methodName, String params, String callbackId) {
        this.methodName = methodName;
        this.params = params;
        this.callbackId = callbackId;
    }

    @Override
    public String toString() {
        return "methodName: " + methodName + ", params: " + params + ", callbackId: " + callbackId
                + ", type: " + type + ", namespace: " + namespace + ", frameUrl: " + frameUrl;
    }
}
