/*
 * Stand-in for the outside crash monitor SDK's entry (obfuscated name): e registers a callback for
 * a crash type, d starts the monitor with the app's params provider. The monitor itself (ANR and
 * native crash capture, upload with the provider's params) is not rebuilt: it tells the JAVA
 * callbacks of uncaught exceptions before the previous handler runs.
 */
package d.h.g;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class m_2 {
    private static final Map<c, List<f_2>> callbacks = new EnumMap<>(c.class);
    private static boolean started;

    public static synchronized void e(f_2 callback, c crashType) {
        List<f_2> list = callbacks.get(crashType);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(crashType, list);
        }
        list.add(callback);
    }

    public static synchronized void d(Context context, e_2 provider, boolean javaCrash, boolean nativeCrash, boolean anr, boolean launchCrash, long delayMillis) {
        if (started || !javaCrash) {
            return;
        }
        started = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            List<f_2> list;
            synchronized (m_2.class) {
                list = callbacks.containsKey(c.JAVA) ? new ArrayList<>(callbacks.get(c.JAVA)) : new ArrayList<>();
            }
            for (f_2 callback : list) {
                callback.a(c.JAVA, String.valueOf(throwable), thread);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
