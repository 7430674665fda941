package device.info2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The vendor id service fetch, as FetchTask runs it on its own thread. */
@RunWith(RobolectricTestRunner.class)
public class ServiceIdFetcherTest {
    @Test
    public void aVendorIdServiceThatNeverConnectsIsGivenUpAndUnbound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceIdFetcher fetcher = new ServiceIdFetcher(app);
        List<String> ids = new ArrayList<>();
        // The bind succeeds, but the main looper never runs to deliver the connection
        Thread thread = new Thread(() -> fetcher.fetchFromService(ids::add));
        thread.setDaemon(true);
        thread.start();
        thread.join(10_000);

        assertFalse(thread.isAlive());
        assertEquals(1, ids.size());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(fetcher.connection));
    }
}
