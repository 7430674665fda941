package app.net.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.api.exception.server.ApiException;
import app.main.core.feature.common.util.json.error.parse.EmptyResponseException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import testing.LocalServer;

/** The JSON API's reading of an answer: the selected field of a success, the server's refusals as errors. */
@RunWith(RobolectricTestRunner.class)
public class JsonApiTest {
    private final Map<String, String> answers = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    @Rule
    public final LocalServer server = new LocalServer(exchange -> {
        requests.incrementAndGet();
        LocalServer.reply(exchange, 200, answers.get(exchange.getRequestURI().getPath()));
    });

    @Before
    public void setUp() {
        answers.put("/ok/", "{\"message\":\"success\",\"data\":{\"uid\":\"7\"}}");
        answers.put("/refused/", "{\"status_code\":2054,\"message\":\"m\",\"status_msg\":\"blocked\"}");
        answers.put("/error/", "{\"message\":\"error\",\"data\":{\"error_code\":1105,\"description\":\"too often\"}}");
        answers.put("/empty/", "");
    }

    private static Exception refusal(String path) {
        try {
            JsonApi.getAs("https://api.example" + path, String.class, "data");
        } catch (Exception e) {
            return e;
        }
        fail(path + " was read as a success");
        return null;
    }

    @Test
    public void aSuccessAnswersItsSelectedFieldAndARefusalIsTheServersError() {
        assertEquals("{\"uid\":\"7\"}", JsonApi.getAs("https://api.example/ok/", String.class, "data"));

        ApiException refused = (ApiException) refusal("/refused/");
        assertEquals(2054, refused.getErrorCode());
        assertEquals("blocked", refused.getErrorMsg());
        assertEquals("https://api.example/refused/", refused.getUrl());

        ApiException error = (ApiException) refusal("/error/");
        assertEquals(1105, error.getErrorCode());
        assertEquals("too often", error.getErrorMsg());

        assertTrue(refusal("/empty/") instanceof EmptyResponseException);
    }

    @Test
    public void withoutANetworkNoRequestGoesOut() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertTrue(refusal("/ok/") instanceof IOException);
        assertEquals(0, requests.get());
    }
}
