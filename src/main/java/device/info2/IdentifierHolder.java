package device.info2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's install identifier, made once and kept in its preferences.
 */
public final class IdentifierHolder {
    private static volatile IdentifierHolder instance;

    public final String identifier;

    private IdentifierHolder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_info_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("identifier", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("identifier", id).apply();
        }
        identifier = id;
    }

    public static IdentifierHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (IdentifierHolder.class) {
                if (instance == null) {
                    instance = new IdentifierHolder(context);
                }
            }
        }
        return instance;
    }
}
