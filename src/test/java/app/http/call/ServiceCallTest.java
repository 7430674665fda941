package app.http.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.http.call.intercept.RealChain;
import app.http.call.intercept.RequestFilter;
import app.net.json.CachePolicies;
import app.net.json.ListenableFutureCallAdapterFactory;
import app.network.interceptor.DeviceIdInterceptor;
import app.network.interceptor.HeaderInterceptor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import d.h.s.e0.f_2;
import d.h.s.e0.g_2;
import d.h.s.e0.h_2;
import d.h.s.e0.s;
import d.h.s.e0.y;
import d.k.b.c.a.e_2;
import standin.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest {
    interface FeedApi {
        @h_2("/aweme/v1/feed/")
        e_2<JsonObject> feed(@y("cursor") int cursor, @y("count") int count, @y("device_id") String deviceId);

        @h_2("/aweme/v1/minor/item/like/")
        e_2<JsonObject> digg(@y("aweme_id") String awemeId, @y("type") int type);

        @s("/aweme/v1/commit/dislike/item/")
        @g_2
        e_2<JsonObject> dislike(@y("aweme_id") String awemeId, @f_2 Map<String, String> extra);

        @h_2("/aweme/v1/no/such/endpoint/")
        Call<String> missing();
    }

    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final List<String> seenUrls = Collections.synchronizedList(new ArrayList<>());

    private FeedApi api() {
        t.b builder = new t.b();
        builder.c("https://api.example/");
        builder.b(new CachePolicies.Uncached());
        builder.g = new d.h.i.a.b.c.k.c();
        builder.e.add(new d.h.i.a.b.c.k.d.a.a(new Gson()));
        builder.f.add(new ListenableFutureCallAdapterFactory());
        builder.d_4.add(new DeviceIdInterceptor());
        builder.d_4.add(new HeaderInterceptor());
        builder.d_4.add(new RequestFilter() {
            @Override
            public Response intercept(Chain chain) {
                seenUrls.add(((RealChain) chain).request.url);
                return ((RealChain) chain).proceed(((RealChain) chain).request);
            }
        });
        return builder.a().create(FeedApi.class);
    }

    private static JsonObject get(e_2<JsonObject> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void likeAndDislikeChangeWhatTheFeedShows() throws Exception {
        FeedApi api = api();
        JsonObject first = get(api.feed(0, 2, ""));
        assertEquals(2, first.getAsJsonArray("aweme_list").size());
        assertEquals(1, first.get("has_more").getAsInt());
        JsonObject coast = first.getAsJsonArray("aweme_list").get(0).getAsJsonObject();
        assertEquals("5001", coast.get("aweme_id").getAsString());
        assertEquals(10, coast.getAsJsonObject("statistics").get("digg_count").getAsInt());
        // the empty device id is taken off the url by the device id filter
        assertFalse(seenUrls.get(0).contains("device_id"));

        assertEquals(1, get(api.digg("5001", 1)).get("is_digg").getAsInt());
        get(api.digg("5001", 1));
        assertEquals(0, get(api.dislike("5002", Collections.singletonMap("reason", "1"))).get("status_code").getAsInt());

        JsonObject after = get(api.feed(0, 10, "1"));
        assertEquals(3, after.getAsJsonArray("aweme_list").size());
        JsonObject liked = after.getAsJsonArray("aweme_list").get(0).getAsJsonObject();
        assertEquals(11, liked.getAsJsonObject("statistics").get("digg_count").getAsInt());
        assertEquals(1, liked.get("user_digged").getAsInt());
        assertEquals("5003", after.getAsJsonArray("aweme_list").get(1).getAsJsonObject().get("aweme_id").getAsString());
    }

    @Test
    public void unsuccessfulStatusReachesTheCallAndFailsTheFuture() throws Exception {
        FeedApi api = api();
        Response<String> response = api.missing().execute();
        assertFalse(response.isSuccessful());
        assertEquals(404, response.rawResponse.status);
        try {
            JsonObject answer = get(api.digg("no-such-aweme", 1));
            assertEquals(2, answer.get("status_code").getAsInt());
        } catch (ExecutionException e) {
            fail("a server error code is a successful response: " + e.getCause());
        }
        try {
            new t.b().c("https://api.example/").a();
            fail("a client without a provider is refused");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("ClientProvider"));
        }
    }
}
