package app.sdk.logs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.Collections;

import app.monitor.log.LogDatabase;
import app.monitor.log.timer.TimerScheduler;
import device.info2.MonitorReporter;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SdkMonitorUploadTest {

    @Test
    public void serviceLogsOfTheSdkMonitorAreStoredThenUploadedToTheLogHostAsOneBatch() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            SDKMonitorUtils.e("1233", Collections.singletonList("https://mon.example/monitor/collect/"));
            SDKMonitorUtils.c(context, "1233", new JSONObject().put("aid", 1233), null);
            MonitorReporter reporter = new MonitorReporter();
            reporter.reporter = SDKMonitorUtils.b("1233");
            reporter.reportPayload("feed_load", new JSONObject().put("ok", 1), new JSONObject().put("cost", 120), new JSONObject());
            reporter.reportPayload("feed_load", new JSONObject().put("ok", 0), new JSONObject().put("cost", 900), new JSONObject());

            TimerScheduler.Holder.instance.tickTask.run();
            for (int i = 0; i < 100 && server.logs.isEmpty(); i++) {
                Thread.sleep(100);
            }

            assertEquals(1, server.logs.size());
            JSONObject batch = new JSONObject(server.logs.get(0));
            assertEquals(1233, batch.getJSONObject("header").getInt("aid"));
            JSONArray data = batch.getJSONArray("data");
            assertEquals(2, data.length());
            assertEquals(900, data.getJSONObject(1).getJSONObject("metric").getInt("cost"));
            assertEquals(0, LogDatabase.getInstance(context).queryCount("1233"));
        } finally {
            server.stop();
        }
    }
}
