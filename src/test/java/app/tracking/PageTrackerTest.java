package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.analytics.event2.EventHelper;

import com.ss.android.ugc.aweme.common.MobClick;

import monitoring.core.MonitorConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The pages' events and the MobClick events go through the analytics helpers into the event log. */
@RunWith(RobolectricTestRunner.class)
public class PageTrackerTest {
    private final Map<String, JSONObject> events = new ConcurrentHashMap<>();

    @After
    public void clearCallback() {
        MonitorConfig.setMonitorCallback(null);
    }

    @Test
    public void pageViewsStaysAndClicksReachTheEventLogWithTheirFields() throws Exception {
        MonitorConfig.setMonitorCallback(new MonitorConfig.MonitorCallback() {
            @Override
            public void onEvent(long time, String event, JSONObject params) {
                events.put(params.optString("tag"), params);
            }

            @Override
            public void onTerminate(long time, String sessionId, JSONObject params) {
            }

            @Override
            public void onLaunch(long time) {
            }
        });
        PageTracker.INSTANCE.reportPageView("setting", new JSONObject().put("enter_method", "click"));
        PageTracker.INSTANCE.reportStayTime("", 30, null);
        EventHelper.onEvent(MobClick.obtain().setEventName("enter_detail").setLabelName("personal_homepage").setValue("42").setExtValueLong(7));
        for (int i = 0; i < 300 && events.size() < 2; i++) {
            Thread.sleep(10);
        }

        JSONObject view = events.get("page_view").getJSONObject("params");
        assertEquals("setting", view.getString("page"));
        assertEquals("click", view.getString("enter_method"));
        assertEquals("0", view.getString("is_open_teen"));
        assertEquals("false", view.getString("user_is_login"));
        assertTrue(view.has("local_time_ms"));
        assertFalse("a stay with no page is not logged", events.containsKey("page_stay_time"));

        JSONObject click = events.get("enter_detail");
        assertEquals("umeng", click.getString("category"));
        assertEquals("personal_homepage", click.getString("label"));
        assertEquals(42, click.getLong("value"));
        assertEquals(7, click.getJSONObject("params").getLong("ext_value"));
    }
}
