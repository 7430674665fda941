/*
 * Stand-in for an obfuscated class of an outside utility library: null-safe emptiness and
 * equality checks, a not-empty precondition, and the application's manifest meta-data.
 */
package f.v;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collection;

public final class t {
    private t() {
    }

    /** Whether text is null or empty. */
    public static boolean X(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Whether collection is null or empty. */
    public static boolean Y(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Equal strings, with two nulls equal. */
    public static boolean x(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** Fails with IllegalArgumentException when value is empty. */
    public static void j(String value, String name) {
        if (X(value)) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
    }

    private static Bundle metaData(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
    }

    /** The application's meta-data string under key; null when absent. */
    public static String S(Context context, String key) {
        try {
            Bundle meta = metaData(context);
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The application's meta-data number under key; -1 when absent. */
    public static int H(Context context, String key) {
        try {
            Bundle meta = metaData(context);
            return meta == null ? -1 : meta.getInt(key, -1);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
