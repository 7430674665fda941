/*
 * Supplies extra parameters to the h_2 monitor through its e_2 callback. MonitorReporter.isEnabled
 * builds this object with the trimmed config and a channel value. a() returns a fresh map on every
 * call, and b() always returns null.
 */
package device.info2;

import java.util.HashMap;
import java.util.Map;

import d.h.j.a.c.h_2;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtraParamsProvider implements h_2.e_2 {
    public final JSONObject json;
    public final String channel;

    @Override // d.h.j.a.c.h_2.e_2
    public String b() {
        return null;
    }

    public ExtraParamsProvider(JSONObject jSONObject, String str) {
        this.json = jSONObject;
        this.channel = str;
    }

    @Override // d.h.j.a.c.h_2.e_2
    public Map<String, String> a() {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            // The boolean chooses which of two NativeBridge strings is stored. A missing or
            // non-boolean key throws JSONException, and then this entry is left out while the
            // channel entry is still added.
            hashMap.put((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), (String) (this.json.getBoolean((String) NativeBridge.a(16777217, 0, 0, "", new byte[0])) ? NativeBridge.a(16777217, 0, 0, "", new byte[0]) : NativeBridge.a(16777217, 0, 0, "", new byte[0])));
        } catch (JSONException unused) {
            String str = (String) NativeBridge.a(16777217, 0, 0, "", new byte[0]);
        }
        // Added even when channel is null, since HashMap accepts null values.
        hashMap.put((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]), this.channel);
        return hashMap;
    }
}
