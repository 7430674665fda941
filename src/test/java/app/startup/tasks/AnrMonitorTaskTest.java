package app.startup.tasks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import d.s.a.tasks.ActivityUtils;
import d.s.a.tasks.MonitorParams;
import monitoring.core.MonitorConfig;

/**
 * The params the crash monitor reports with: the common ones, the build's release tag unless they
 * already carry one, and the signed-in user's id.
 */
@RunWith(RobolectricTestRunner.class)
public class AnrMonitorTaskTest {
    @Test
    public void theMonitorsParamsCarryTheReleaseTagAndTheUser() {
        AnrMonitorTask.ParamsProvider params = new AnrMonitorTask().new ParamsProvider();
        MonitorConfig.setReleaseBuild("r42");
        Map<String, Object> first = params.a();
        assertEquals("android", first.get("device_platform"));
        assertEquals("r42", first.get("release_build"));

        MonitorParams.put("release_build", "common");
        assertEquals("common", params.a().get("release_build"));

        ActivityUtils.setUserId(1001);
        assertEquals(1001, params.b());
    }
}
