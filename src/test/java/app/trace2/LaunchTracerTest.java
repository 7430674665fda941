package app.trace2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.image.fresco.loader.TerminalMonitor;
import app.launch.ActionTwoKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTracerTest {

    @After
    public void tearDown() {
        TerminalMonitor.launchModeStrict = false;
        LaunchTracer.currentTrace = null;
        LaunchTracer.currentSession = null;
        synchronized (TerminalMonitor.mMonitorCache) {
            TerminalMonitor.mMonitorCache.clear();
        }
    }

    @Test
    public void launchEndPostsTheLaunchEventAndCancelsTheSessionWhenSessionsAreOff() throws Exception {
        synchronized (TerminalMonitor.mMonitorCache) {
            TerminalMonitor.mMonitorCache.clear();
        }
        ActionTwoKt.getActionTwo().invoke();
        LaunchTrace trace = LaunchTracer.currentTrace;
        assertTrue(LaunchTracer.currentSession.running.get());
        assertTrue(TerminalMonitor.launchStartTime >= trace.startTime);

        LaunchTracer.endLaunch(1, "cold", 0);

        assertFalse(LaunchTracer.currentSession.running.get());
        assertNull(LaunchTracer.currentSession.scene);
        // The event goes through the monitor, which caches it until the settings are loaded.
        TerminalMonitor.MonitorCacheEntity entity = null;
        for (int i = 0; i < 100 && entity == null; i++) {
            synchronized (TerminalMonitor.mMonitorCache) {
                if (!TerminalMonitor.mMonitorCache.isEmpty()) {
                    entity = TerminalMonitor.mMonitorCache.get(0);
                }
            }
            Thread.sleep(20);
        }
        assertEquals(TerminalMonitor.METHOD_DURATION, entity.method);
        assertEquals("launch_stats", entity.payload.getString("serviceName"));
        assertEquals("cold", entity.payload.getJSONObject("extJson").getString("scene"));
    }

    @Test
    public void strictLaunchModeRefusesALaunchWithNoMode() {
        LaunchTracer.startLaunchTrace();
        TerminalMonitor.launchModeStrict = true;
        try {
            LaunchTracer.endLaunch(-1, "cold", 0);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Launch mode is both none", expected.getMessage());
        }
    }
}
