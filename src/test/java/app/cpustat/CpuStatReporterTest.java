package app.cpustat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.perf.monitor.config.AppUsageConfig;
import monitoring.core.MonitorConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CpuStatReporterTest {

    @Test
    public void cpuUsageGoesToTheMonitorAndUnknownRatesAreLeftOut() throws Exception {
        List<String> types = new ArrayList<>();
        List<JSONObject> events = new ArrayList<>();
        MonitorConfig.setMonitorCallback(new MonitorConfig.MonitorCallback() {
            @Override
            public void onEvent(long time, String event, JSONObject params) {
                types.add(event);
                events.add(params);
            }

            @Override
            public void onTerminate(long time, String sessionId, JSONObject params) {
            }

            @Override
            public void onLaunch(long time) {
            }
        });
        CpuStatReporter reporter = CpuStatReporter.InstanceHolder.INSTANCE;

        reporter.reportCpuUsage("feed", 0.5, 0.9, 12, 30);
        reporter.reportCpuUsage("detail", -1, 0.9, 10, 20);
        AppUsageConfig.usageRateEnabled = false;
        reporter.reportCpuUsage("search", 0.2, 0.3, 5, 6);

        assertEquals(3, types.size());
        assertEquals("cpu", types.get(0));
        JSONObject data = events.get(0).getJSONObject("data");
        assertEquals(0.5, data.getDouble("app_usage_rate"), 0);
        assertEquals(30, data.getDouble("app_max_stat_speed"), 0);
        assertEquals("feed", events.get(0).getJSONObject("extra").getString("scene"));
        assertFalse(events.get(1).getJSONObject("data").has("app_usage_rate"));
        assertTrue(events.get(1).getJSONObject("data").has("app_stat_speed"));
        assertFalse(events.get(2).getJSONObject("data").has("app_max_usage_rate"));
    }
}
