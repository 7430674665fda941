package belvaren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apm.report.EventReporter;
import apm.util.JsonUtils;
import belvaren.event.BlockEvent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class BlockDetectorTest {

    @Test
    public void onlyAMainThreadMessagePastTheThresholdIsReportedWithItsStack() throws Exception {
        List<BlockEvent> reported = new CopyOnWriteArrayList<>();
        JsonUtils.eventSink = (EventReporter) reported::add;
        BlockDetector detector = BlockDetector.start(300);

        // The main looper prints these lines around each message it dispatches (Robolectric's
        // looper dispatches without them).
        detector.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
        block(detector, 50);
        detector.println("<<<<< Finished to Handler (android.os.Handler) {1} null");
        detector.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
        block(detector, 600);
        detector.println("<<<<< Finished to Handler (android.os.Handler) {1} null");
        for (int i = 0; i < 50 && reported.isEmpty(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);

        assertEquals(1, reported.size());
        assertEquals("block_monitor", reported.get(0).type);
        JSONObject data = reported.get(0).data;
        assertEquals("lag", data.getString("event_type"));
        assertTrue(data.getLong("block_duration") >= 600);
        assertTrue(data.getString("stack"), data.getString("stack").contains("BlockDetectorTest.block"));
    }

    @Test
    public void aFinishedLineBeforeAnyDispatchIsNoBlock() throws Exception {
        List<BlockEvent> reported = new CopyOnWriteArrayList<>();
        JsonUtils.eventSink = (EventReporter) reported::add;
        BlockDetector detector = BlockDetector.start(300);
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));

        // Installed from inside a main-looper message, the detector first sees that message's end.
        detector.println("<<<<< Finished to Handler (android.os.Handler) {1} null");
        Thread.sleep(500);

        assertTrue(reported.isEmpty());
    }

    /** The main thread is busy for millis of the (simulated) clock, past the threshold until its stack is taken. */
    private static void block(BlockDetector detector, long millis) throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        for (int i = 0; i < 50 && millis >= detector.thresholdMs && detector.stack == null; i++) {
            Thread.sleep(100);
        }
    }
}
