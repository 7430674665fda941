/*
 * Exposes a shared UTF-8 Charset, looked up once in the static initializer that runs when the
 * class is first loaded.
 */
package app.concurrent2;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConcurrencyConstants {
    public static final Charset UTF8_CHARSET;

    static {
        new Handler(Looper.getMainLooper());
        // Every Java platform must support UTF-8, so this lookup by name does not throw.
        UTF8_CHARSET = Charset.forName("UTF-8");
        new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }
}
