package ws.channel.connect;

import org.json.JSONObject;

/** The client's connection listener: hands each event to the app's listener, if one is set. */
public class ConnectionListenerImpl implements ConnectionListener {
    public final ConnectionListener listener;

    public ConnectionListenerImpl(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConnection(JSONObject json) {
        if (listener != null) {
            listener.onConnection(json);
        }
    }
}
