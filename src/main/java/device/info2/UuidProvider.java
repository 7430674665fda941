/*
 * Returns a new random version 4 UUID string each call and ignores all its arguments.
 */
package device.info2;

import java.util.UUID;

public final class UuidProvider extends Dispatcher.Handler2 {
    @Override
    public Object handle(int cmd, long flags, String arg, Object obj) {
        return UUID.randomUUID().toString();
    }
}
