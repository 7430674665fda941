package app.crash.core;

/**
 * Is offered each uncaught exception; answering true means it was handled and the app goes on.
 */
public interface UncaughtExceptionConsumer {
    boolean consumeUncaughtException(Thread thread, Throwable throwable);
}
