package app.startup.tasks;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.concurrent.AppExecutors2;
import app.flavor.ServiceLocator;
import app.monitor.core.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoInitTaskTest {

    @Test
    public void mainTaskHandsTheContextOverAndTheSettingsLoadInTheBackground() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ServiceLocator.taskRecorder.context = application;
        AppSettings settings = AppSettings.getInstance();
        // Another test's start may have read the settings already.
        settings.loaded = false;

        ServiceLocator.INSTANCE.startupTasks().add(new DeviceInfoInitTask()).start();
        assertSame(application, settings.context);

        AppExecutors2.serialExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertTrue(settings.loaded);
    }
}
