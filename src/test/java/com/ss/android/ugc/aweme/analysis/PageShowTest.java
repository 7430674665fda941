package com.ss.android.ugc.aweme.analysis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity;

import monitoring.core.MonitorConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServerRule;

/** A screen's page view: a screen with an analysis logs page_show with its label and id when it comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class PageShowTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private final List<JSONObject> pageShows = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        MonitorConfig.setMonitorCallback(new MonitorConfig.MonitorCallback() {
            @Override
            public void onEvent(long time, String event, JSONObject params) {
                if ("page_show".equals(params.optString("tag"))) {
                    pageShows.add(params.optJSONObject("params"));
                }
            }

            @Override
            public void onTerminate(long time, String sessionId, JSONObject params) {
            }

            @Override
            public void onLaunch(long time) {
            }
        });
    }

    @After
    public void clearCallback() {
        MonitorConfig.setMonitorCallback(null);
    }

    private static void openChallenge(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarPlayChallengeDetailActivity.class).putExtra("id", id);
        Robolectric.buildActivity(CarPlayChallengeDetailActivity.class, intent).setup();
    }

    @Test
    public void aChallengePageLogsItsViewWithItsIdAndOneWithoutANumericIdLogsNone() throws Exception {
        openChallenge("abc");
        openChallenge("123");
        for (int i = 0; i < 600 && pageShows.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, pageShows.size());
        assertEquals("challenge", pageShows.get(0).getString("label"));
        assertEquals("123", pageShows.get(0).getString("ext_value"));
    }
}
