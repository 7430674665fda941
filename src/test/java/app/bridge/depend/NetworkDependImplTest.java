package app.bridge.depend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.network4.HttpMethod;
import app.network4.NetworkResponse;
import app.network4.RequestBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;

/**
 * The web container's requests go through the host's network depend: RequestBuilder hands them to
 * NetworkDependImpl, which sends them with a client of ServiceFactory to the stand-in standIn.server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDependImplTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        RequestBuilder.Dispatcher.setNetworkDepend(new NetworkDependImpl());
    }

    @After
    public void stopServer() {
        RequestBuilder.Dispatcher.setNetworkDepend(null);
    }

    @Test
    public void getAnswersTheServersStatus() {
        NetworkResponse response = new RequestBuilder("https://api.example/aweme/v1/category/aweme/?category_id=food").buildGet();
        assertEquals(Integer.valueOf(200), response.getStatusCode());

        NetworkResponse missing = new RequestBuilder("https://api.example/aweme/v1/no/such/path/").buildGet();
        assertEquals(Integer.valueOf(404), missing.getStatusCode());

        // A request that fails (the host refuses the connection) gives no response.
        assertNull(new RequestBuilder("http://127.0.0.1:1/aweme/v1/feed/").buildGet());
    }

    @Test
    public void aStringRequestGivesTheCallerItsBodyAndHeaders() {
        NetworkDependImpl.StringResponse response = (NetworkDependImpl.StringResponse)
            new RequestBuilder("https://api.example/aweme/v1/category/aweme/?category_id=food").buildGet();

        assertTrue(response.getBody().contains("\"aweme_id\":\"5003\""));
        assertEquals("application/json; charset=utf-8", response.getResponseHeaders().get("Content-type"));
    }

    @Test
    public void aStreamRequestGivesTheCallerItsStatusBodyAndHeaders() {
        NetworkDependImpl.StreamResponse response = (NetworkDependImpl.StreamResponse) new NetworkDependImpl()
            .requestForStream(HttpMethod.GET, new RequestBuilder("https://api.example/aweme/v1/category/aweme/?category_id=food"));

        assertEquals(200, response.getStatusCode());
        assertTrue(response.getBody().contains("\"aweme_id\":\"5003\""));
        assertEquals("application/json; charset=utf-8", response.getResponseHeaders().get("Content-type"));
    }
}
