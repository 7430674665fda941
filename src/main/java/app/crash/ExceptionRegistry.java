package app.crash;

import android.os.Looper;

import app.crash.core.UncaughtExceptionConsumer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Offers each uncaught exception to the registered consumers before the handler that was there
 * first. When one consumes it the app goes on: the main thread returns to its loop, another thread
 * just ends.
 */
public final class ExceptionRegistry implements Thread.UncaughtExceptionHandler {
    public static final ExceptionRegistry INSTANCE = new ExceptionRegistry();

    public final CopyOnWriteArrayList<UncaughtExceptionConsumer> consumers = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler previous;
    private boolean installed;

    private ExceptionRegistry() {
    }

    public synchronized void addUncaughtExceptionConsumer(UncaughtExceptionConsumer consumer) {
        consumers.add(consumer);
        if (!installed) {
            installed = true;
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * True when a consumer took the exception.
     */
    public boolean dispatch(Thread thread, Throwable throwable) {
        for (UncaughtExceptionConsumer consumer : consumers) {
            if (consumer.consumeUncaughtException(thread, throwable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (dispatch(thread, throwable)) {
            if (thread == Looper.getMainLooper().getThread()) {
                // The exception unwound the main loop; looping again keeps the app alive, and a
                // later caught exception comes back here.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable next) {
                        if (!dispatch(thread, next)) {
                            uncaughtByPrevious(thread, next);
                            return;
                        }
                    }
                }
            }
            return;
        }
        uncaughtByPrevious(thread, throwable);
    }

    private void uncaughtByPrevious(Thread thread, Throwable throwable) {
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
