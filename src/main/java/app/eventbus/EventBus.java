/*
 * Delivers an event to the subscribers stored for its exact runtime class, and does so only on the
 * main thread. The subscribers map is shared static state keyed by event class, and the keys of
 * each inner map are the subscribers.
 */
package app.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ConcurrentHashMap<Type, ConcurrentHashMap<Subscriber, Object>> subscribers
            = new ConcurrentHashMap<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Subscriber<T> {

        void onEvent(T event);
    }

    public static <Event> void post(final Event event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 10881).isSupported) {
            return;
        }
        // A thread without a looper has a null myLooper(), which also differs from the main
        // looper, so its events are reposted too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10880).isSupported) {
                        return;
                    }
                    post(event);
                }
            });
            return;
        }

        // Lookup uses the concrete class, so a subscriber stored under a superclass or interface
        // type is not called.
        Type type = event.getClass();
        ConcurrentHashMap<Subscriber, Object> map = subscribers.get(type);
        if (map == null) {
            return;
        }
        // ConcurrentHashMap iteration is weakly consistent: subscribers added or removed during
        // dispatch may or may not be called, and no ConcurrentModificationException is thrown.
        for (Subscriber subscriber : map.keySet()) {
            if (subscriber != null) {
                subscriber.onEvent(event);
            }
        }
    }
}
