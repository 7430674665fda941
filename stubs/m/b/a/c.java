/*
 * Stand-in for the obfuscated name of greenrobot EventBus's bus (outside code): b() is the
 * default bus, g posts an event and j posts it sticky, all handed to the real EventBus.
 */
package m.b.a;

import org.greenrobot.eventbus.EventBus;

public final class c {
    private static final c DEFAULT = new c();

    private c() {
    }

    public static c b() {
        return DEFAULT;
    }

    public void g(Object event) {
        EventBus.getDefault().post(event);
    }

    public void j(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
