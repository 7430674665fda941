package d.s.a.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import monitoring.core.MonitorConfig;
import oaid.DeviceRegistrar;
import standin.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void startRegistersTheDeviceOnceTellsTheListenersAndSendsTheEventsLoggedBeforeAndAfter() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Logged before the start: it waits in the buffer for the start's batch flush.
        ActivityUtils.onEvent(application, "event_v3", "before_start", null, 0, 0, null);
        List<String> heard = new ArrayList<>();
        CountDownLatch registered = new CountDownLatch(1);
        DeviceRegistrar.register(new DeviceRegistrar.DeviceRegistrationListener() {
            @Override
            public void onRemoteConfigUpdate(boolean success, boolean noPreviousDid) {
            }

            @Override
            public void onDidLoadLocally(boolean loaded) {
                heard.add("local " + loaded);
            }

            @Override
            public void onDeviceRegistrationInfoChanged(String did, String iid) {
                heard.add("registered " + did);
                registered.countDown();
            }
        });
        List<String> monitor = new ArrayList<>();
        MonitorConfig.setMonitorCallback(new MonitorConfig.MonitorCallback() {
            @Override
            public void onEvent(long time, String event, JSONObject params) {
                monitor.add("event " + event);
            }

            @Override
            public void onTerminate(long time, String sessionId, JSONObject params) {
            }

            @Override
            public void onLaunch(long time) {
                monitor.add("launch");
            }
        });

        ActivityUtils.start(new TeaConfig(application, true, AppUrlConfig.DEFAULT, null, null));
        assertTrue(registered.await(5, TimeUnit.SECONDS));
        String did = ActivityUtils.getDid();
        assertFalse(did.isEmpty());
        assertEquals("local false", heard.get(0));
        assertEquals("registered " + did, heard.get(1));
        assertEquals(did, application.getSharedPreferences("applog_stats", Context.MODE_PRIVATE).getString("device_id", null));

        // The ids go into the common parameters, with what the status provider adds.
        MonitorParams.statusProvider = () -> {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("minor_status", "0");
            return extra;
        };
        MonitorParams.put("aweme_iot_id", "vin");
        HashMap<String, String> params = new HashMap<>();
        MonitorParams.populate(params, true);
        assertEquals(did, params.get("device_id"));
        assertEquals("vin", params.get("aweme_iot_id"));
        assertEquals("0", params.get("minor_status"));

        // The first page starts the session; pausing and coming back at once keeps it.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ActivityUtils.onPrivacyAgreed(activity);
        ActivityUtils.trackPaused(activity);
        ActivityUtils.trackCreated(activity);
        assertEquals(2, monitor.size());
        assertEquals("launch", monitor.get(0));
        assertEquals("event Activity", monitor.get(1));

        // Logged after the start: dispatched on the TeaThread and flushed to the log host.
        ActivityUtils.onEvent(application, "event_v3", "after_start", null, 0, 7, new JSONObject().put("page", "feed"));
        String sent = "";
        for (int i = 0; i < 100 && !(sent.contains("before_start") && sent.contains("after_start")); i++) {
            Thread.sleep(100);
            sent = String.join("\n", new ArrayList<>(standIn.server.logs));
        }
        assertTrue(sent, sent.contains("\"tag\":\"before_start\""));
        assertTrue(sent, sent.contains("\"params\":{\"page\":\"feed\",\"ext_value\":7}"));
    }
}
