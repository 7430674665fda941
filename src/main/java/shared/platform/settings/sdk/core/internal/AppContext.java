package shared.platform.settings.sdk.core.internal;

import android.content.Context;

/**
 * The settings SDK's application handle under this package name (one of the obfuscated copies of
 * the SDK); it answers through {@link app.settings.core.AppContext}, which holds the program's
 * {@link app.context.AppContext}.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return app.settings.core.AppContext.getContext();
    }

    public static Context get() {
        return app.settings.core.AppContext.getContext();
    }
}
