package ws.channel.connect;

import ws.channel.connect.connection.WsConnection;
import ws.heartbeat.Heartbeat;
import ws.heartbeat.impl.HeartbeatManager;

/** A web socket channel client: its current connection, its state, its heartbeat and its connection listener. */
public class WsClient {
    public volatile WsConnection currentConnection;
    public volatile int state;
    public volatile int retryCount;
    public Heartbeat heartbeat = new HeartbeatManager(new Runnable() {
        @Override
        public void run() {
            WsConnection connection = currentConnection;
            if (connection != null) {
                connection.ping();
            }
        }
    });
    public ConnectionListener connectionListener;

    public WsClient(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** A connection is up: the reconnect attempts start over. */
    public void onConnected() {
        retryCount = 0;
    }
}
