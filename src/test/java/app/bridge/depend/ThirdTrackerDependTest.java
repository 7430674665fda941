package app.bridge.depend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdTrackerDependTest {

    @Test
    public void trackPingsEachTrackingUrlOnce() throws Exception {
        List<String> hits = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch latch = new CountDownLatch(2);
        HttpServer tracker = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tracker.createContext("/", exchange -> {
            hits.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            latch.countDown();
        });
        tracker.start();
        try {
            String base = "http://127.0.0.1:" + tracker.getAddress().getPort();
            new ThirdTrackerDepend().track("show", Arrays.asList(base + "/show?ad=7", "", base + "/imp"), 7L, null, null);
            assertTrue(latch.await(10, TimeUnit.SECONDS));
            Collections.sort(hits);
            assertEquals(Arrays.asList("GET /imp", "GET /show?ad=7"), hits);
        } finally {
            tracker.stop(0);
        }
    }
}
