package app.monitor.log;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.monitor.config.ConfigRegistry;
import app.monitor.config.DefaultConfig;
import app.monitor.log.send.LogSenderRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    @Test
    public void bufferedLogsAreStoredThenSentAsOneBatchAndDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject header = new JSONObject().put("aid", 1234);
        ConfigRegistry.register("1234", new DefaultConfig() {
            @Override
            public JSONObject getHeader() {
                return header;
            }
        });
        List<String> sent = new ArrayList<>();
        LogSenderRegistry.senders.put("1234", payload -> sent.add(payload));

        LogBuffer buffer = new LogBuffer(context, "1234");
        buffer.append("feed_load", "ok", new JSONObject().put("cost", 120));
        buffer.append("feed_load", "fail", new JSONObject().put("cost", 900));
        buffer.flush(System.currentTimeMillis(), true);
        LogUploader uploader = new LogUploader(context, "1234");
        uploader.refreshConfig();
        uploader.onTick(System.currentTimeMillis());

        assertEquals(1, sent.size());
        JSONObject payload = new JSONObject(sent.get(0));
        assertEquals(1234, payload.getJSONObject("header").getInt("aid"));
        JSONArray data = payload.getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals(900, data.getJSONObject(1).getInt("cost"));
        assertEquals(0, LogDatabase.getInstance(context).queryCount("1234"));
    }
}
