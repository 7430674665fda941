package app.web.hybrid.bridge.core;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;

import java.util.List;

/** What a call ended with, as the call listeners are told. */
public class CallResponse {
    public final ResponseType type;
    public final String hostName;
    public final List<TimeLineEvent> timeline;

    public CallResponse(ResponseType type, String hostName, List<TimeLineEvent> timeline) {
        this.type = type;
        this.hostName = hostName;
        this.timeline = timeline;
    }
}
