package app.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.patch2.PatchRegistry;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServerRule;

/**
 * The monitor's requests: gets go out through NetworkUtils, posts through the post client that
 * the program registered at its start; both reach the *.example hosts at the stand-in standIn.server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequesterTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void getsAndPostsReachTheServer() throws Exception {
        NetworkRequester requester = new NetworkRequester();
        JSONObject music = new JSONObject(requester.get("https://api.example/aweme/v1/music/detail/?music_id=3002", null, null));
        assertEquals(2, music.getJSONObject("music_info").getInt("user_count"));

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        byte[] body = "aweme_id=5001".getBytes(StandardCharsets.UTF_8);
        String answer = requester.post("https://api.example/aweme/v1/commit/dislike/item/", body, headers, null);
        assertEquals(0, new JSONObject(answer).getInt("status_code"));
        // with no post client registered nothing is sent
        PatchRegistry.handler = null;
        assertNull(requester.post("https://api.example/aweme/v1/commit/dislike/item/", body, headers, null));
        JSONObject feed = new JSONObject(requester.get("https://api.example/aweme/v1/feed/?count=10", null, null));
        assertEquals(3, feed.getJSONArray("aweme_list").length());
    }
}
