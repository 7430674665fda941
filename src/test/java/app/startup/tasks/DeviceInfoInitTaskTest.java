package app.startup.tasks;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.concurrent.AppExecutors2;
import app.monitor.core.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoInitTaskTest {

    @Test
    public void theStartHandsTheContextOverAndLoadsTheSettingsInTheBackground() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppSettings settings = AppSettings.getInstance();
        assertSame(application, settings.context);

        AppExecutors2.serialExecutor.submit(() -> { }).get(30, TimeUnit.SECONDS);
        assertTrue(settings.loaded);
    }
}
