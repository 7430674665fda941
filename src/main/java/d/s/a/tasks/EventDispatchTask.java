/*
 * Background task that forwards one EventData to an ActivityTracker as an EVENT message, unless
 * ActivityTracker.isExcluded reports the key as excluded for that tracker. The event is duplicated
 * field by field with sticky forced to true, so the caller's object keeps its own sticky value.
 */
package d.s.a.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.net.concurrent.BackgroundExecutor;

public class EventDispatchTask extends BackgroundExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ActivityTracker dispatcher;
    public final String key;
    public final EventData event;

    public EventDispatchTask(ActivityTracker delegate, String str, EventData eventData) {
        dispatcher = delegate;
        key = str;
        event = eventData;
    }

    @Override
    public void run() {
        if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5522).isSupported)) {
            super.run();
            try {
                if (!ActivityTracker.isExcluded(dispatcher, key)) {
                    // Fields are assigned, not cloned, so reference-typed values such as extra are
                    // shared between the original and the copy; only sticky differs.
                    EventData copy = new EventData();
                    copy.category = event.category;
                    copy.action = event.action;
                    copy.label = event.label;
                    copy.timestamp = event.timestamp;
                    copy.sessionId = event.sessionId;
                    copy.sticky = true;
                    copy.extra = event.extra;
                    copy.source = event.source;
                    copy.referrer = event.referrer;
                    copy.value = event.value;
                    ActivityTracker.Message from = new ActivityTracker.Message(ActivityTracker.MessageType.EVENT);
                    from.data = copy;
                    dispatcher.dispatch(from);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
