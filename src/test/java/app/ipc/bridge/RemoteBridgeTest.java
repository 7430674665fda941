package app.ipc.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import downloader.ipc.ClassicTask;
import downloader.ipc.Done;
import downloader.ipc.Request;
import downloader.ipc.ScheduleCallback;
import downloader.model.Context2;
import downloader.service.app.extension.base.constants.ThreadType;
import downloader.service.app.extension.base.entity.SessionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteBridgeTest {
    @Test
    public void aSessionCrossesTheBridgeAndItsListenersAndCallbacksReachTheLocalOnes() {
        final List<String> events = new ArrayList<>();
        SessionInfo local = new SessionInfo().setUrl("http://127.0.0.1/a.apk").setName("a.apk");
        local.putMainListener(7, new ClassicTask() {
            @Override
            public void onSuccess(Context2 context) {
                events.add("success " + context.name);
            }
        });
        local.putSubListener(8, new ClassicTask() {
            @Override
            public void onProgress(Context2 context) {
                events.add("sub progress");
            }
        });
        local.requestCallback = request -> {
            request.setNames(Arrays.asList("x"));
            return true;
        };
        local.scheduleCallback = new ScheduleCallback() {
            @Override
            public boolean schedule(long offset, long interval, Done callback) {
                callback.onDone();
                return offset == 5;
            }
        };

        SessionInfo remote = RemoteBridge.toSessionInfo(RemoteBridge.toSessionStub(local));

        assertEquals("a.apk", remote.context.name);
        EventDispatcher.dispatch(4, remote.getListeners(ThreadType.SUB), true, remote.context, null);
        assertTrue(events.contains("sub progress"));
        EventDispatcher.dispatch(-3, remote.getListeners(ThreadType.MAIN), true, remote.context, null);
        assertFalse(events.contains("success a.apk"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("success a.apk"));

        final List<String> names = new ArrayList<>();
        assertTrue(remote.requestCallback.handleRequest(new Request() {
            @Override
            public void setNames(List<String> list) {
                names.addAll(list);
            }

            @Override
            public boolean isEmpty() {
                return names.isEmpty();
            }
        }));
        assertEquals(Arrays.asList("x"), names);
        assertTrue(remote.scheduleCallback.schedule(5, 0, () -> events.add("done")));
        assertTrue(events.contains("done"));
    }
}
