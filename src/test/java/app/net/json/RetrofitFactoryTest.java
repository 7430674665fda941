package app.net.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.http.call.Call;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import d.h.s.e0.h_2;
import d.h.s.e0.y;

import testing.LocalServer;

/** The program's own API client: RetrofitFactory's client with its request filters. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitFactoryTest {
    interface Api {
        @h_2("/aweme/v1/feed/")
        Call<String> feed(@y("count") int count, @y("device_id") String deviceId);

        @h_2("/service/settings/v2/")
        Call<String> settings();

        @h_2("/aweme/v1/hot/search/list/")
        Call<Words> words();
    }

    static class Words {
        List<String> words;
    }

    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    @Rule
    public final LocalServer server = new LocalServer(exchange -> {
        seen.add(exchange.getRequestURI().getRawQuery() + " accept=" + exchange.getRequestHeaders().getFirst("Accept"));
        LocalServer.reply(exchange, 200, exchange.getRequestURI().getPath().contains("/hot/") ? "{\"words\":[\"a\",null,\"b\"]}" : "{\"status_code\":0}");
    });

    private static Api api() {
        return RetrofitFactory.createRetrofitInstance("https://api.example/").create(Api.class);
    }

    @Test
    public void aCallGoesOutWithTheCommonParamsAndItsAnswerIsRead() throws Exception {
        assertEquals("{\"status_code\":0}", api().feed(2, "").execute().body);

        String query = seen.get(0);
        assertTrue(query, query.contains("count=2") && query.contains("app_type=lite") && query.contains("ts="));
        assertTrue(query, query.contains("aid=") && query.contains("channel=") && query.contains("app_name=aweme"));
        assertFalse("the empty device id is dropped: " + query, query.contains("device_id"));
        assertTrue(query, query.endsWith("accept=application/json"));

        api().settings().execute();
        assertTrue(seen.get(1), seen.get(1).contains("app_type=lite") && !seen.get(1).contains("channel="));
        // the shared Gson drops the null elements of a list
        assertEquals(java.util.Arrays.asList("a", "b"), api().words().execute().body.words);
    }

    @Test
    public void aFeedRequestThatCannotConnectGivesNoAnswerAndOtherRequestsTheirError() throws Exception {
        System.setProperty("app.server", "http://127.0.0.1:1");
        assertNull(api().feed(2, "1").execute());
        try {
            api().settings().execute();
            fail();
        } catch (Exception e) {
            assertTrue(String.valueOf(e), e instanceof IOException);
        }
    }
}
