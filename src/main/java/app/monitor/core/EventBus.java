/*
 * Keeps one process-wide registry of Fresco MemoryTrimmable objects and passes each memory-trim
 * event to all of them. Registration, removal and notification all lock on the same private
 * object, so the set changes only between notifications. A listener registered twice is kept once,
 * because the set is a HashSet.
 */
package app.monitor.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.HashSet;
import java.util.Set;

public class EventBus implements MemoryTrimmableRegistry {
    public static EventBus instance;

    public final Set<MemoryTrimmable> listeners;
    public final Object lock;

    public static synchronized EventBus getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10969);
        if (result.isSupported) {
            return (EventBus) result.result;
        }
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public EventBus() {
        listeners = new HashSet<>();
        lock = new Object();
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10971).isSupported) {
            return;
        }
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    /**
     * Calls trim on each listener while holding the lock. A trim that registers or unregisters on
     * the same thread changes the set during iteration and gets ConcurrentModificationException;
     * one on another thread waits until every listener has run.
     */
    public void notifyListeners(MemoryTrimType event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10968).isSupported) {
            return;
        }
        synchronized (lock) {
            for (MemoryTrimmable listener : listeners) {
                listener.trim(event);
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
