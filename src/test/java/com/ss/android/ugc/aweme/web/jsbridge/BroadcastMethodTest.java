package com.ss.android.ugc.aweme.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.shared.base.web.bridge.method.BridgeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastMethodTest {

    public static class Receiver {
        final List<BridgeEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(BridgeEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aPageBroadcastReachesTheEventBusAsANotificationAndAnswersSuccess() throws Exception {
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        List<Object> answers = new ArrayList<>();
        JSONObject params = new JSONObject().put("type", "refresh");

        new BroadcastMethod().invoke(params, new JsMethodHandler() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                answers.add(code);
            }
        });
        EventBus.getDefault().unregister(receiver);

        assertEquals(1, receiver.events.size());
        assertEquals("notification", receiver.events.get(0).type);
        assertSame(params, receiver.events.get(0).params);
        assertEquals(List.of(""), answers);
    }
}
