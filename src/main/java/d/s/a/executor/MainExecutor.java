/*
 * Static entry points that run work either on a shared background pool or on the Android main
 * thread. Each public method first calls ensureInitialized, which lazily takes
 * AppExecutors2.commonThreadPool and builds a Handler on the main Looper, so callers need no
 * separate setup step. Every method, ensureInitialized included, goes through a Robust PatchProxy
 * check and skips its own body when a patch reports the call as handled.
 */
package d.s.a.executor;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.AppExecutors2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

public class MainExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Handler mainHandler;

    public static ExecutorService executor;

    public static void execute(final Runnable runnable) {
        if (!(PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 5493).isSupported)) {
            ensureInitialized();
            // A failure while submitting, such as a rejection from the pool, is printed and
            // swallowed, and the runnable then never runs.
            try {
                executor.execute(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void post(Runnable runnable) {
        if (!(PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 5494).isSupported)) {
            ensureInitialized();
            Handler handler = mainHandler;
            if (handler != null) {
                handler.post(runnable);
            }
        }
    }

    public static void cancel(Runnable runnable) {
        if (!(PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 5495).isSupported)) {
            ensureInitialized();
            mainHandler.removeCallbacks(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, int i) {
        if (!(PatchProxy.proxy(new Object[]{runnable, new Integer(i)}, null, changeQuickRedirect, true, 5496).isSupported)) {
            ensureInitialized();
            mainHandler.postDelayed(runnable, (long) i);
        }
    }

    /**
     * (Re)creates the executor and the main-thread handler when the executor is missing or terminated.
     */
    public static void ensureInitialized() {
        if (!(PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5498).isSupported)) {
            ExecutorService executorService = executor;
            // Only a missing or fully terminated pool triggers re-reading the common pool and
            // creating a fresh main Handler; a pool that is shut down but still finishing work is
            // kept.
            if (executorService == null || executorService.isTerminated()) {
                AppExecutors2 instance = AppExecutors2.INSTANCE;
                executor = AppExecutors2.commonThreadPool;
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
    }
}
