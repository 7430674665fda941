package app.settings.core;

import android.content.Context;

import app.service.locator.ServiceLocator;

/**
 * The settings SDK's handle on the application: the Context of the program's
 * {@link app.context.AppContext} (the application object, which calls {@link #init} from its start),
 * or, before that, the process's current Application.
 * <p>
 * The obfuscated copies of the settings SDK name this class under several packages
 * (app.settings.core.service, modules.infra.settings.sdk.store.internal, ...); each of those
 * delegates here, so there is one application handle for all of them.
 */
public final class AppContext {
    private static volatile app.context.AppContext appContext;

    private AppContext() {
    }

    /** Called by the application once it can answer {@link app.context.AppContext#getContext()}. */
    public static void init(app.context.AppContext context) {
        appContext = context;
    }

    public static app.context.AppContext getAppContext() {
        app.context.AppContext ctx = appContext;
        if (ctx == null) {
            // An application that registered itself with the service registry counts as well.
            ctx = ServiceLocator.instances.containsKey(app.context.AppContext.class)
                    ? (app.context.AppContext) ServiceLocator.instances.get(app.context.AppContext.class)
                    : null;
        }
        return ctx;
    }

    public static Context getContext() {
        app.context.AppContext ctx = getAppContext();
        Context context = ctx != null ? ctx.getContext() : null;
        return context != null ? context : currentApplication();
    }

    public static Context get() {
        return getContext();
    }

    /** android.app.ActivityThread.currentApplication(), which is hidden API, through reflection. */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
