/*
 * Returns the stack trace of the throwable stored in ThrowableHolder, read under the holder's
 * lock, formatted by Arrays.toString, or an empty string when nothing is stored.
 */
package device.info2;

import java.util.Arrays;

public final class StackTraceProvider extends Dispatcher.Handler2 {
    @Override
    public Object handle(int cmd, long flags, String arg, Object obj) {
        ThrowableHolder holder = ThrowableHolder.getInstance();
        Throwable throwable;
        synchronized (holder) {
            throwable = holder.throwable;
        }
        return throwable != null ? Arrays.toString(throwable.getStackTrace()) : "";
    }
}
