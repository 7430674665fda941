/*
 * Listener receiving two string parameters and a JSON object per event.
 */
package apm.launch.callback;

import org.json.JSONObject;

public interface EventListener {

    public void onEvent(String param, String param2, JSONObject jsonObject);
}
