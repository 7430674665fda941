package app.startup.tasks;

import static org.junit.Assert.assertEquals;

import com.ss.android.common.util.NetworkUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;

/** The start has the server's clock read from the extra of each answer, so the program's server time follows it. */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeSyncTaskTest {
    @ClassRule
    public static final StandInServerRule standIn = new StandInServerRule();

    private static long ahead() {
        return NetworkUtils.getServerTime() - System.currentTimeMillis() / 1000;
    }

    @Test
    public void anAnswerSetsTheServerTime() throws Exception {
        standIn.server.clockOffsetSeconds = 3600;
        // the start gives the reader on its background batch: ask until an answer has been read
        for (int i = 0; i < 300 && ahead() < 3590; i++) {
            NetworkUtils.executeGet(0, "https://api.example/aweme/v1/feed/");
            Thread.sleep(100);
        }
        assertEquals(3600, ahead(), 2);
    }
}
