package belvaren.base;

/**
 * A listener of the frame monitor's spans: started by name, stopped by name, and told the time.
 */
public abstract class BaseListener {
    public boolean enabled;
    public long currentMs;

    public abstract void onStart(String name);

    public abstract void onStop(String name);

    public abstract boolean isStarted();
}
