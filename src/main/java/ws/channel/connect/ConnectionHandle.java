package ws.channel.connect;

/** A web socket client's handle, which the tasks of its connections run against. */
public class ConnectionHandle {
    public final WsClient client;

    public ConnectionHandle(WsClient client) {
        this.client = client;
    }
}
