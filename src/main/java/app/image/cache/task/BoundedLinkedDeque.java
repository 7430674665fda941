/*
 * A LinkedBlockingDeque whose offer inserts at the head and first drops the tail once size reaches
 * capacity. With capacity 3 holding [c, b, a], offering d gives [d, c, b].
 */
package app.image.cache.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.LinkedBlockingDeque;

public class BoundedLinkedDeque<E> extends LinkedBlockingDeque<E> {
    public int capacity;

    public BoundedLinkedDeque(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean offer(E e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 16903);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checking size and removing under one monitor keeps two concurrent offers from both
        // seeing room.
        synchronized (this) {
            if (size() == capacity) {
                removeLast();
            }
            return super.offerFirst(e);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
