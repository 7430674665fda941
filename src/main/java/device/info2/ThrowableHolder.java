package device.info2;

/**
 * Holds the throwable whose stack the SDK's stack handlers read.
 */
public final class ThrowableHolder {
    private static final ThrowableHolder INSTANCE = new ThrowableHolder();

    public Throwable throwable;

    public static ThrowableHolder getInstance() {
        return INSTANCE;
    }
}
