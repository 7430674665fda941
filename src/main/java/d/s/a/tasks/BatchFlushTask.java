/*
 * Background task that drains an EventBuffer and forwards each buffered item to
 * ActivityTracker.send, after calling ActivityTracker.ensureStarted. The buffer is copied and
 * cleared while holding its items lock, so producers can keep adding while sending goes on.
 */
package d.s.a.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

import app.net.concurrent.BackgroundExecutor;

public class BatchFlushTask extends BackgroundExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final EventBuffer buffer;

    public BatchFlushTask(EventBuffer eventBuffer, String str) {
        super(str);
        buffer = eventBuffer;
    }

    @Override
    public void run() {
        if (!(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5673).isSupported)) {
            super.run();
            ActivityTracker.ensureStarted();
            try {
                LinkedList linkedList = new LinkedList();
                synchronized (buffer.items) {
                    linkedList.addAll(buffer.items);
                    buffer.items.clear();
                }
                // Sending happens outside the lock, in the order the items were buffered; a
                // Throwable stops the loop and is only printed.
                while (!linkedList.isEmpty()) {
                    EventBuffer.Item item = (EventBuffer.Item) linkedList.poll();
                    ActivityTracker.send(null, item.name, item.value, item.category, item.source, item.sessionId, item.timestamp, item.extra);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
