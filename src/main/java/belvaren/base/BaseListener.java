package belvaren.base;

/**
 * A listener of the frame monitor's spans, started and stopped by name; currentMs is the time of
 * the frame being handled, shared by all.
 */
public abstract class BaseListener {
    public boolean enabled;
    public static volatile long currentMs;

    public abstract void onStart(String name);

    public abstract void onStop(String name);

    public abstract boolean isStarted();
}
