package app.sdk.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.Collections;

import app.monitor.log.LogDatabase;
import app.monitor.log.send.LogSendState;
import app.monitor.log.timer.TimerScheduler;
import device.info2.MonitorReporter;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class SdkMonitorUploadTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void serviceLogsOfTheSdkMonitorAreStoredThenUploadedToTheLogHostAsOneBatch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SDKMonitorUtils.e("1233", Collections.singletonList("https://mon.example/monitor/collect/"));
        SDKMonitorUtils.c(context, "1233", new JSONObject().put("aid", 1233), null);
        MonitorReporter reporter = new MonitorReporter();
        reporter.reporter = SDKMonitorUtils.b("1233");
        reporter.reportPayload("feed_load", new JSONObject().put("ok", 1), new JSONObject().put("cost", 120), new JSONObject());
        reporter.reportPayload("feed_load", new JSONObject().put("ok", 0), new JSONObject().put("cost", 900), new JSONObject());

        TimerScheduler.Holder.instance.tickTask.run();
        for (int i = 0; i < 100 && standIn.server.logs.isEmpty(); i++) {
            Thread.sleep(100);
        }

        assertEquals(1, standIn.server.logs.size());
        JSONObject batch = new JSONObject(standIn.server.logs.get(0));
        assertEquals(1233, batch.getJSONObject("header").getInt("aid"));
        JSONArray data = batch.getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals(900, data.getJSONObject(1).getJSONObject("metric").getInt("cost"));
        assertEquals(0, LogDatabase.getInstance(context).queryCount("1233"));
    }

    @Test
    public void uploadsThatGetNoAnswerBackOffLongerEachTimeAndHoldTheMonitorBackUntilOneSucceeds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SDKMonitorUtils.c(context, "1234", new JSONObject().put("aid", 1234), null);
        LogSender sender = LogStore.getInstance(context).sender;
        SyncTarget target = LogStore.getInstance(context).targets.get("1234");
        byte[] batch = "{\"data\":[]}".getBytes("UTF-8");

        assertFalse(sender.sendLogData(target, "http://127.0.0.1:1/monitor/collect/", batch));
        assertFalse(sender.sendLogData(target, "http://127.0.0.1:1/monitor/collect/", batch));
        LogSendState state = ((LogSendState.UploadTarget) target).owner;
        assertTrue(state.failed);
        assertEquals(60000L, state.backoffMillis);
        assertFalse(SDKMonitorUtils.b("1234").logBuffer.enabled);
        assertEquals(60000L, SDKMonitorUtils.b("1234").logBuffer.quietMillis);

        assertTrue(sender.sendLogData(target, "https://mon.example/monitor/collect/", batch));
        assertFalse(state.failed);
        assertEquals(0L, state.backoffMillis);
        assertEquals(0, state.failureCount);
        assertTrue(SDKMonitorUtils.b("1234").logBuffer.enabled);
    }
}
