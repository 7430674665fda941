/*
 * Runs when a WebSocket connection opens and acts only if that connection is still the client's
 * current one. It sets the client state to 4, notifies the client, picks the heartbeat interval if
 * none is set yet, and starts the heartbeat. It then reports the open as a JSON event to the
 * listener, if one is registered. The interval comes from the "ping-interval" entry of the
 * Handshake-Options response header, or 270000 ms otherwise.
 */
package ws.channel.connect;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import okhttp3.Response;
import org.json.JSONObject;
import lib.text.util.builder.ErrorLogger;
import ws.channel.connect.connection.WsConnection;
import ws.heartbeat.Heartbeat;
import ws.heartbeat.impl.HeartbeatConfig;
import ws.heartbeat.impl.HeartbeatManager;

public class OnOpenTask implements Runnable {

    public final ConnectionHandle wrapper;
    public final WsConnection connection;
    public final Response response;

    public OnOpenTask(ConnectionHandle wrapper, WsConnection connection, Response response) {
        this.wrapper = wrapper;
        this.connection = connection;
        this.response = response;
    }

    @Override
    public void run() {
        Heartbeat heartbeat;
        ConnectionListener connectionListener;
        Logger.d("WsChannelSdk_ok", "----------onOpen--------");
        // A connection that has been replaced before this task runs is ignored, so a late open
        // cannot change state or start pings for the newer connection.
        if (wrapper.client.currentConnection == connection) {
            wrapper.client.setState(4);
            wrapper.client.onConnected();
            heartbeat = wrapper.client.heartbeat;
            Response response = this.response;
            HeartbeatManager heartbeatManager = (HeartbeatManager) heartbeat;
            if (heartbeatManager == null) {
                throw null;
            }
            Logger.d("WsChannelSdk_ok", "连接成功，开始计时发送ping");
            HeartbeatConfig heartbeatConfig = heartbeatManager.config;
            // -1 marks an unset interval; an interval that is already set is kept as it is.
            if (heartbeatConfig.interval == -1) {
                if (response == null) {
                    heartbeatConfig.interval = 270000;
                } else {
                    String header = response.header("Handshake-Options");
                    String options = header != null ? header : null;
                    long pingInterval = -1;
                    if (options != null) {
                        // "ping-interval" in the Handshake-Options header is given in seconds
                        String[] entries = options.split(";");
                        for (String entry : entries) {
                            if (!TextUtils.isEmpty(entry)) {
                                String[] pair = entry.split("=");
                                // Entries are split on "=", so "ping-interval=30" gives the key
                                // "ping-interval" and the value "30".
                                if ("ping-interval".equals(pair[0])) {
                                    String value = pair[1];
                                    // The fallback is set before parsing. "30" becomes 30000 ms
                                    // and ends the loop, while "abc" leaves 270000 and the scan
                                    // goes on to later entries.
                                    pingInterval = 270000;
                                    try {
                                        pingInterval = Long.parseLong(value)*1000;
                                        break;
                                    } catch (NumberFormatException ignored) {
                                    }
                                }
                            }
                        }
                    }
                    // The value stays -1 only when the header is absent or has no ping-interval
                    // entry.
                    if (pingInterval == -1) {
                        ((HeartbeatConfig) heartbeatManager.config).interval = 270000;
                    } else {
                        ((HeartbeatConfig) heartbeatManager.config).interval = pingInterval;
                    }
                }
            }
            // Started only after the interval is settled, so the first ping uses it.
            heartbeatManager.start();
            connectionListener = wrapper.client.connectionListener;
            if (connectionListener != null) {
                Response response2 = this.response;
                ConnectionListenerImpl connectionListenerImpl = (ConnectionListenerImpl) connectionListener;
                if (connectionListenerImpl == null) {
                    throw null;
                }
                Logger.d("WsChannelSdk_ok", ErrorLogger.newBuilder("onOpen(): ").append(String.valueOf(response2)).toString());
                if (connectionListenerImpl.listener != null) {
                    JSONObject json = new JSONObject();
                    try {
                        // The state value matches the 4 set on the client above. With no response,
                        // the url is null, and org.json's put then drops the key.
                        json.put("type", 1);
                        json.put("state", 4);
                        json.put("url", response2 != null ? response2.request().url().toString() : null);
                        json.put("channel_type", 2);
                        connectionListenerImpl.listener.onConnection(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
