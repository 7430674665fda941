package app.bridge.depend;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import monitoring.core.MonitorConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The web container's events go through the host's app-log depend into the program's event log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLogDependTest {

    @After
    public void clearCallback() {
        MonitorConfig.setMonitorCallback(null);
    }

    @Test
    public void containerEventsReachTheEventLog() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        MonitorConfig.setMonitorCallback(new MonitorConfig.MonitorCallback() {
            @Override
            public void onEvent(long time, String event, JSONObject params) {
                events.add(params);
            }

            @Override
            public void onTerminate(long time, String sessionId, JSONObject params) {
            }

            @Override
            public void onLaunch(long time) {
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("page", "rifle");
        AppLogDepend depend = new AppLogDepend();
        depend.onEventV3Bundle("page_show", bundle);
        depend.onEventV3Json("page_close", new JSONObject().put("duration", 5));

        assertEquals(2, events.size());
        assertEquals("page_show", events.get(0).getString("tag"));
        assertEquals("rifle", events.get(0).getJSONObject("params").getString("page"));
        assertEquals(5, events.get(1).getJSONObject("params").getInt("duration"));
    }
}
