package base.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Shared helpers: null-safe emptiness check and quiet closing.
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Closes closeable if there is one, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
