package lib.utils;

import android.text.TextUtils;

/**
 * The text emptiness check that the event reporter calls.
 */
public final class AdUtils {
    private AdUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
