package app.net.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.api.ApiMonitor;
import app.api.monitor.ApiCallInfo;
import app.http.call.chain.HttpResponse;
import app.http.call.chain.Request;
import app.http.call.header.Header;
import app.net.http.RequestTrace;
import app.patch4.PrivacyPolicy;
import app.util.http.HttpStatusException;

import com.ss.android.ugc.aweme.app.AwemeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class TTNetStateTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final List<ApiCallInfo> calls = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        PrivacyPolicy.agreed = true;
        // The start's background task sets the monitor's own listener; this one takes its place.
        for (int i = 0; i < 200 && ApiMonitor.getInstance().eventListener == null; i++) {
            Thread.sleep(10);
        }
        ApiMonitor.getInstance().eventListener = event -> calls.add((ApiCallInfo) event.data);
    }

    @After
    public void tearDown() {
        ApiMonitor.getInstance().eventListener = null;
        PrivacyPolicy.agreed = false;
    }

    private HttpResponse get(String url) {
        List<Header> headers = new ArrayList<>();
        headers.add(new Header("X-Test", "1"));
        return TTNetState.getInstance(RuntimeEnvironment.getApplication()).intercept(new Request("GET", url, headers, null)).execute();
    }

    @Test
    public void aRequestToAnExampleHostIsAnsweredByTheStandInAndReportedToTheApiMonitor() throws Exception {
        HttpResponse response = get("https://api.example/aweme/v1/feed/?count=1");

        assertEquals(200, response.status);
        try (InputStream body = response.body.stream()) {
            assertTrue(new String(readAll(body), StandardCharsets.UTF_8).contains("aweme_list"));
        }
        assertEquals("127.0.0.1", ((RequestTrace) response.extraInfo).remoteIp);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).success);
        assertEquals("https://api.example/aweme/v1/feed/?count=1", calls.get(0).url);
    }

    @Test
    public void anErrorStatusFailsTheCallAndIsReportedAsAFailedCall() {
        try {
            get("https://api.example/aweme/v1/no/such/endpoint/");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof HttpStatusException);
            assertEquals(404, ((HttpStatusException) e).getStatusCode());
        }
        assertEquals(1, calls.size());
        assertFalse(calls.get(0).success);
        assertEquals(404, calls.get(0).status);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
