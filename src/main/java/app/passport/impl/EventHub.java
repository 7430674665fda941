package app.passport.impl;

import org.json.JSONObject;

/** Where the sign-in SDK's events go: the sender the app sets, if any. */
public class EventHub {
    public static final EventHub holder = new EventHub();
    private volatile EventSender eventSender;

    public EventSender getEventSender() {
        return eventSender;
    }

    public void setEventSender(EventSender eventSender) {
        this.eventSender = eventSender;
    }

    public interface EventSender {
        void onEvent(String event, JSONObject data);
    }
}
