/*
 * Holds a global on/off flag, on by default, and one static listener slot that receives responses
 * or failures per region and URL.
 */
package app.net.request;

import app.net.model.RequestError;

import org.json.JSONObject;

public class RequestHub {

    public static volatile boolean enabled = true;

    public interface RequestListener {
        void onResponse(String region, String url, int status, boolean success, JSONObject json);

        void onFailure(String region, String url, String body, RequestError error);
    }

    public static RequestListener listener;

}
