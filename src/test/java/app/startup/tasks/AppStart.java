package app.startup.tasks;

import android.app.Application;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import org.robolectric.RuntimeEnvironment;

import sdk.aweme.carplay.platform.core.boot.task.ConfigInitTask;

/** The start tasks that the tests' screens and requests rest on, run as the application's start runs them. */
public final class AppStart {
    private AppStart() {
    }

    public static Application run() {
        Application app = RuntimeEnvironment.getApplication();
        AwemeApplication.hostApplication = app;
        GlobalContext.setContext(app);
        new ConfigInitTask().run(app);
        new NetInitTask().run(app);
        new ExecutorInitTask().run(app);
        return app;
    }
}
