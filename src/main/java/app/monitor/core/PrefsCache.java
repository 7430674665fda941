/*
 * Reads and writes one preference whose Java type is fixed by the non-null default given at
 * construction. get picks the SharedPreferences getter that matches the default's runtime class,
 * and store picks the editor setter that matches the value's class. Both use the preferences
 * object taken from AppSettings when the instance is built. Exceptions from a getter are caught in
 * get, and the default is returned instead.
 */
package app.monitor.core;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Set;

/**
 * A typed value kept in the shared preferences under a key, with a default value.
 */
public class PrefsCache<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its runtime class, not T, decides which getter get uses: an Integer default reads with
     * getInt.
     */
    public T defaultValue;

    public String key;

    /**
     * Taken from AppSettings in the constructor, so AppSettings.getInstance() must be usable
     * before any PrefsCache is created.
     */
    public SharedPreferences prefs;

    public PrefsCache(String key, T defaultValue) {
        // get calls getClass on the default, so a null default is rejected here at once.
        if (defaultValue == null) {
            throw new NullPointerException();
        }
        this.defaultValue = defaultValue;

        this.key = key;
        this.prefs = AppSettings.getInstance().getPrefs();
    }

    @SuppressWarnings("unchecked")
    public T get() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11036);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Exceptions from the getters are caught below, including a ClassCastException when the
        // key already holds a value of another type; in that case the default is returned.
        try {
            Class<?> type = this.defaultValue.getClass();
            Object result;
            if (type == String.class) {
                result = this.prefs.getString(this.key, (String) defaultValue);
            } else if (type == Integer.class) {
                result = this.prefs.getInt(this.key, (Integer) defaultValue);
            } else if (type == Float.class) {
                result = this.prefs.getFloat(this.key, (Float) defaultValue);
            } else if (type == Long.class) {
                result = this.prefs.getLong(this.key, (Long) defaultValue);
            } else if (type == Boolean.class) {
                result = this.prefs.getBoolean(this.key, (Boolean) defaultValue);
            } else {
                // Any set default reaches the string-set getter; any other type fails this check,
                // and the error is caught below, so get() returns the default.
                if (!Set.class.isAssignableFrom(type)) {
                    throw new AssertionError();
                }
                result = this.prefs.getStringSet(this.key, (Set) defaultValue);
            }
            // A null result is replaced by the default, which is also written back so that later
            // reads find it stored.
            if (result == null) {
                this.store(defaultValue);
                result = defaultValue;
            }
            // The result's class must equal the default's class exactly; otherwise the default is
            // returned and nothing is written.
            if (result.getClass() != defaultValue.getClass()) {
                return defaultValue;
            }
            return (T) result;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Dispatches on the value's runtime class. A value of any other class still opens an editor
     * and applies it, but writes nothing for the key. apply updates the in-memory preferences at
     * once and writes them to disk in the background.
     */
    public final void store(T value) {
        SharedPreferences.Editor editor;

        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 11034).isSupported) {
        } else if (value == null) {
        } else {
            editor = this.prefs.edit();
            if (value instanceof String) {
                editor.putString(this.key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(this.key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(this.key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(this.key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(this.key, (Boolean) value);
            } else if (value instanceof Set) {
                editor.putStringSet(this.key, (Set) value);
            }
            editor.apply();

        }
    }

    /**
     * Null values are ignored, so a key cannot be cleared through this class.
     */
    public void set(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 11037).isSupported) {
        } else if (value == null) {
        } else {
            store(value);
        }
    }
}
