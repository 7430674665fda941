/*
 * Keeps one Event handler per class in a shared static concurrent map filled by register.
 */
package app.eventbus;

import app.eventbus.event.Event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<Class, Event> handlers = new ConcurrentHashMap<Class, Event>();

    public static <T extends Event> void register(Class<T> clazz, Event handler) {
        if (PatchProxy.proxy(new Object[]{clazz, handler}, null, changeQuickRedirect, true, 10874).isSupported) {
            return;
        }
        // ConcurrentHashMap rejects null values, so a null handler is skipped rather than
        // throwing; registering the same class again replaces its handler.
        if (handler != null) {
            handlers.put(clazz, handler);
        }
    }
}
