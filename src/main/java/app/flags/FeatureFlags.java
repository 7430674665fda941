package app.flags;

/**
 * Feature switches kept as bits of one mask; a flag is on when its bit is set.
 */
public final class FeatureFlags {
    public static volatile int flags;

    private FeatureFlags() {
    }

    public static boolean isEnabled(int flag) {
        return (flags & flag) != 0;
    }
}
