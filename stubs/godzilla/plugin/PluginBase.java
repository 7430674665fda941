/*
 * Stand-in for Godzilla's plugin base (outside code that can't be had here): once started it takes
 * the uncaught exceptions thrown inside one of its hook targets, hands the target to onCrash and
 * keeps the app running; other exceptions go on as before.
 */
package godzilla.plugin;

import android.content.Context;

import java.util.List;

import app.lifecycle3.ExceptionAwareComponent;
import godzilla.common.HookTarget;

public abstract class PluginBase extends ExceptionAwareComponent {
    public final ConfigFetcher configFetcher;
    public final Context context;

    public interface ConfigFetcher {
        List<HookTarget> hookTargets();

        String getFallbackUrl();

        void onCrash(HookTarget crashPortrait);

        int getUpdateVersion();
    }

    public PluginBase(ConfigFetcher configFetcher, Context context) {
        this.configFetcher = configFetcher;
        this.context = context;
    }

    public abstract String getName();

    @Override
    public String name() {
        return getName();
    }

    @Override
    public boolean consumeUncaughtException(Thread thread, Throwable throwable) {
        List<HookTarget> targets = configFetcher.hookTargets();
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                for (HookTarget target : targets) {
                    if (element.getClassName().equals(target.className) && element.getMethodName().equals(target.methodName)) {
                        configFetcher.onCrash(target);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
