package app.settings.core.model.context;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the context info ("key_ctx_info") that the settings host wants back with the next request. */
public final class ContextStore {
    private static volatile ContextStore instance;
    public final SharedPreferences preferences;

    private ContextStore(Context context) {
        preferences = context.getSharedPreferences("__settings_ctx.sp", Context.MODE_PRIVATE);
    }

    public static ContextStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ContextStore.class) {
                if (instance == null) {
                    instance = new ContextStore(context);
                }
            }
        }
        return instance;
    }
}
