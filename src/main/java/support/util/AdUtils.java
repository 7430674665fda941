package support.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * Null-safe checks on lists and strings.
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
