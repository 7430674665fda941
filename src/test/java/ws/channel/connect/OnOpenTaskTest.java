package ws.channel.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;
import ws.channel.connect.connection.WsConnection;
import ws.heartbeat.impl.HeartbeatManager;

@RunWith(RobolectricTestRunner.class)
public class OnOpenTaskTest {
    @Test
    public void anOpenedConnectionIsConnectedReportedAndPingedAtTheHandshakeInterval() throws Exception {
        final List<JSONObject> events = new ArrayList<>();
        WsClient client = new WsClient(new ConnectionListenerImpl(events::add));
        final CountDownLatch pinged = new CountDownLatch(1);
        WsConnection connection = new WsConnection(new FakeSocket(pinged));
        WsConnection stale = new WsConnection(new FakeSocket(pinged));
        client.currentConnection = connection;
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1:9/ws/").build())
                .protocol(Protocol.HTTP_1_1).code(101).message("Switching Protocols")
                .header("Handshake-Options", "compress=0;ping-interval=1")
                .build();

        new OnOpenTask(new ConnectionHandle(client), stale, response).run();
        assertEquals(0, client.state);
        assertTrue(events.isEmpty());

        new OnOpenTask(new ConnectionHandle(client), connection, response).run();
        assertEquals(4, client.state);
        assertEquals(1000L, ((HeartbeatManager) client.heartbeat).config.interval);
        assertEquals(1, events.size());
        assertEquals(4, events.get(0).getInt("state"));
        assertEquals("http://127.0.0.1:9/ws/", events.get(0).getString("url"));
        assertTrue(pinged.await(5, TimeUnit.SECONDS));
    }

    private static class FakeSocket implements WebSocket {
        private final CountDownLatch pinged;

        FakeSocket(CountDownLatch pinged) {
            this.pinged = pinged;
        }

        @Override public Request request() { return null; }

        @Override public long queueSize() { return 0; }

        @Override public boolean send(String text) { return false; }

        @Override public boolean send(ByteString bytes) {
            pinged.countDown();
            return true;
        }

        @Override public boolean close(int code, String reason) { return true; }

        @Override public void cancel() {}
    }
}
