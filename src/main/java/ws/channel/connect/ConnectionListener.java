package ws.channel.connect;

import org.json.JSONObject;

/** Told each connection event of the channel as JSON (type, state, url, channel type). */
public interface ConnectionListener {
    void onConnection(JSONObject json);
}
