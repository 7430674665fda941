package d.s.a.tasks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The event log's session: the signed-in user's id and the session key that the logged events
 * carry; 0 and null while nobody is signed in.
 */
public class ActivityTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The tracker that the event log dispatches its events through. */
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    public static volatile String sessionKey;

    public static volatile long userId;

    /** Takes the flush requests (FlushTask); none while nobody has set one. */
    public static volatile Listener listener;

    public interface Listener {
        void flush(boolean forceFlush, long delay);
    }

    public static void setUserId(long id) {
        userId = id;
    }

    /** The signed-in user's id as the event log keeps it ("0" while nobody is signed in). */
    public static String getId() {
        return String.valueOf(ActivityUtils.getUserId());
    }

    public static String getDeviceId() {
        return ActivityUtils.getDeviceId();
    }

    /**
     * A page is in front (a second after it resumed): it carries on the session, or starts a new
     * one after a long pause.
     */
    public static void handleResumed(Activity activity) {
        ActivityUtils.trackCreated(activity);
    }

    /** Appends the common parameters to a url as query parameters. */
    public static void appendCommonParams(StringBuilder url, boolean withExtra) {
        Map<String, String> params = new HashMap<>();
        MonitorParams.putCommonParams(params, withExtra);
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
        }
    }

    /** Queues one event of the given category; instantOnly asks for no retry when the log can't take it now. */
    public static void sendEvent(Context context, String category, String tag, String label, long value, long extValue,
                                 boolean instantOnly, JSONObject extJson) {
        ActivityUtils.onEvent(context, category, tag, label, value, extValue, extJson);
    }

    /** The names of the events this tracker drops; with no filter every event passes. */
    public BaseFilter filter;

    public enum MessageType { EVENT }

    public static class Message {
        public final MessageType type;
        public Object data;

        public Message(MessageType type) {
            this.type = type;
        }
    }

    /** Whether the log has started; until then the events sent to it wait in its queue. */
    public static boolean ensureStarted() {
        return ActivityUtils.config != null;
    }

    public static boolean isExcluded(ActivityTracker tracker, String key) {
        return tracker.filter != null && !tracker.filter.isAllowed(key);
    }

    /** Dispatches one event of a buffered batch, logged at timestamp, in the event log. */
    public static void send(Context context, String name, long value, String category, String source, long sessionId,
                            long timestamp, JSONObject extra) {
        ActivityUtils.dispatch(category, name, source, value, timestamp, extra);
    }

    /** Takes the message's event into the event log's next batch. */
    public void dispatch(Message message) {
        ActivityUtils.log((EventData) message.data);
    }
}
