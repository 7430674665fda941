/*
 * A SignalListener that forwards payloads and request success or failure events to an h_2 monitor
 * instance. isEnabled must succeed first: it parses a JSON config, registers two string lists and
 * the config with SDKMonitorUtils, and stores the resulting h_2 in reporter. Until then, every
 * report method does nothing.
 */
package device.info2;

import android.content.Context;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.ArrayList;

import d.h.j.a.c.h_2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MonitorReporter extends SignalListener {
    /**
     * Null until isEnabled reaches its end. Every report method reads it.
     */
    public h_2 reporter;

    @Override // device.info2.SignalListener
    public void reportPayload(String str, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3) {
        if (this.reporter == null) {
            return;
        }
        // Nothing is sent when both of the first two objects are empty. The third object alone
        // never triggers a report.
        if (jSONObject.length() > 0 || jSONObject2.length() > 0) {
            h_2 sdkMonitor = this.reporter;
            try {
                // Field A chooses between queueing a j_2 record through C and calling v directly.
                // Both receive the same arguments with the current time, and any exception from
                // either is swallowed.
                if (!sdkMonitor.A) {
                    sdkMonitor.C.e(new d.h.j.a.c.j_2(str, 0, null, jSONObject, jSONObject2, jSONObject3, System.currentTimeMillis()));
                } else {
                    sdkMonitor.v(str, 0, null, jSONObject, jSONObject2, jSONObject3, System.currentTimeMillis());
                }
            } catch (Throwable unused) {
            }
        }
    }

    @Override // device.info2.SignalListener
    public boolean isEnabled(String str) {
        Context context = SdkEnvironment.Holder.context;
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(str);
        } catch (JSONException unused) {
            String str2 = (String) NativeBridge.a(16777217, 0, 0, "", new byte[0]);
            jSONObject = null;
        }
        // An unparseable config returns false and leaves reporter as it was.
        if (jSONObject == null) {
            return false;
        }
        String str3 = null;
        String str4 = null;
        // On a malformed config, whatever was read before the failure is still used
        try {
            str3 = jSONObject.getString((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
            str4 = jSONObject.getString((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            JSONArray jSONArray = jSONObject.getJSONArray((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
            JSONArray jSONArray2 = jSONObject.getJSONArray((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(jSONArray.getString(i));
            }
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                arrayList2.add(jSONArray2.getString(i2));
            }
            // Both arrays must be non-empty. For example, an empty first array with a second array
            // of ["x"] returns false before anything is registered.
            if (arrayList.size() <= 0 || arrayList2.size() <= 0) {
                return false;
            }
            SDKMonitorUtils.d(str3, arrayList);
            SDKMonitorUtils.e(str3, arrayList2);
        } catch (JSONException unused2) {
            // After this catch, execution still falls through to the setup below and returns true,
            // with str3 and str4 possibly null.
            String str5 = (String) NativeBridge.a(16777217, 0, 0, "", new byte[0]);
        }
        // The trimmed object is the same one given to ExtraParamsProvider, so that provider sees
        // the config without these two keys.
        jSONObject.remove((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
        jSONObject.remove((String) NativeBridge.a(16777217, 0, 0, "", new byte[0]));
        SDKMonitorUtils.c(context, str3, jSONObject, new ExtraParamsProvider(jSONObject, str4));
        // Once set, the report methods start forwarding to this instance.
        this.reporter = SDKMonitorUtils.b(str3);
        return true;
    }

    @Override // device.info2.SignalListener
    public void reportSuccess(long j, long j2, String str, String str2, String str3, int i, JSONObject jSONObject) {
        h_2 sdkMonitor = this.reporter;
        if (sdkMonitor != null) {
            // The JSONObject argument is not forwarded; null is passed in its place. reportFailure
            // does the same.
            sdkMonitor.r(j, j2, str, str2, str3, i, null);
        }
    }

    @Override // device.info2.SignalListener
    public void reportFailure(long j, long j2, String str, String str2, String str3, int i, JSONObject jSONObject) {
        h_2 sdkMonitor = this.reporter;
        if (sdkMonitor != null) {
            sdkMonitor.t(j, j2, str, str2, str3, i, null);
        }
    }
}
