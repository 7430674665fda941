package app.feed.coldboot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.util.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.event2.BaseRequest;

@RunWith(RobolectricTestRunner.class)
public class DiggControllerTest {
    /** Answers each like on the main thread as a server would: the state, or the failure. */
    static class AnsweringRequest extends BaseRequest<Pair<String, Integer>> {
        Exception failure;

        @Override
        public boolean validateParams(Object... params) {
            return params.length == 2;
        }

        @Override
        public boolean sendRequest(Object... params) {
            if (!super.sendRequest(params)) {
                return false;
            }
            Object answer = failure != null ? failure : Pair.create((String) params[0], (Integer) params[1]);
            handler.sendMessage(handler.obtainMessage(0, answer));
            return true;
        }
    }

    private final AnsweringRequest request = new AnsweringRequest();
    private final DiggController controller = new DiggController();
    private Pair<String, Integer> liked;
    private Exception failed;

    @Before
    public void setUp() {
        controller.attach(request);
        controller.model = new PageCallback() {
            @Override
            public void onDiggSuccess(Pair<String, Integer> result) {
                liked = result;
            }

            @Override
            public void onFailure(Exception e) {
                failed = e;
            }
        };
    }

    @Test
    public void aLikeReachesThePageWithTheVideoAndItsNewState() {
        controller.startRequest("6900000000000000001", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6900000000000000001", liked.first);
        assertEquals(Integer.valueOf(1), liked.second);
        assertEquals(1, controller.getActionType());
        assertNull(failed);
    }

    @Test
    public void aFailedUnlikeReachesThePageAsItsFailureAndAWrongStartIsRefused() {
        request.failure = new IllegalStateException("offline");
        controller.startRequest("6900000000000000001", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(request.failure, failed);
        assertEquals(0, controller.getActionType());
        assertNull(liked);

        assertFalse(controller.startRequest("6900000000000000001"));
    }
}
