package ws.channel.connect.connection;

import okhttp3.WebSocket;
import okio.ByteString;

/** One web socket connection of the channel. */
public class WsConnection {
    public final WebSocket webSocket;

    public WsConnection(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    /** Sends an empty frame, which keeps the connection alive. */
    public boolean ping() {
        return webSocket.send(ByteString.EMPTY);
    }
}
