package app.bridge.depend;

import static org.junit.Assert.assertEquals;

import app.network4.NetworkResponse;
import app.network4.RequestBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The web container's requests go through the host's network depend: RequestBuilder hands them to
 * NetworkDependImpl, which sends them with a client of ServiceFactory to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDependImplTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        RequestBuilder.Dispatcher.setNetworkDepend(new NetworkDependImpl());
    }

    @After
    public void stopServer() {
        RequestBuilder.Dispatcher.setNetworkDepend(null);
        server.stop();
    }

    @Test
    public void getAnswersTheServersStatus() {
        NetworkResponse response = new RequestBuilder("https://api.example/aweme/v1/category/aweme/?category_id=food").buildGet();
        assertEquals(Integer.valueOf(200), response.getStatusCode());

        NetworkResponse missing = new RequestBuilder("https://api.example/aweme/v1/no/such/path/").buildGet();
        assertEquals(Integer.valueOf(404), missing.getStatusCode());
    }
}
