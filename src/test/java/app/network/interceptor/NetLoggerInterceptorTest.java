package app.network.interceptor;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.http.call.PlayerState;
import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;
import app.http.call.client.Request;
import app.http.call.mime.TypedByteArray;

import com.bytedance.common.utility.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetLoggerInterceptorTest {

    @After
    public void tearDown() {
        Logger.registerLogHandler(null);
    }

    @Test
    public void logsPostBodyAndSendsTheRequestUnchanged() {
        List<String> lines = new ArrayList<>();
        Logger.setLogLevel(2);
        Logger.registerLogHandler((level, tag, msg, tr) -> lines.add(msg));
        Request request = new Request.Builder()
                .url("https://api.example/aweme/v1/commit/dislike/item/?aweme_id=7")
                .method("POST", new TypedByteArray("application/json", "{\"a\":1}".getBytes(StandardCharsets.UTF_8)))
                .build();
        Request[] sent = new Request[1];
        RequestFilter sender = chain -> {
            sent[0] = chain.request();
            return null;
        };

        new RealChain(Arrays.asList(new NetLoggerInterceptor(), sender), 0, request, null, new PlayerState()).proceed(request);

        assertSame(request, sent[0]);
        assertTrue(lines.toString(), lines.contains("request body: {\"a\":1}"));
        assertTrue(lines.toString(), lines.contains("request method: POST"));
    }
}
