/*
 * Reads the dom_ready number from the JSON string a page script returns and, when it is zero or
 * below, marks the monitor's record blank with status -4. Once the value is read, the monitor is
 * marked injected; a missing key or bad JSON is only logged and changes nothing.
 */
package app.h5.blankscreen;

import android.util.Log;
import android.webkit.ValueCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行JS后的回调，获取domReady值.
 */
public class DomReadyCallback implements ValueCallback {
    private static final String TAG = "H5BlankScreenMonitor";

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BlankScreenMonitor monitor;

    public DomReadyCallback(BlankScreenMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceiveValue(Object value) {
        String result = (String) value;
        // Robust 热修复补丁入口，若已被补丁接管则跳过原逻辑
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 2417).isSupported) {
            return;
        }
        try {
            JSONObject state = new JSONObject(result);
            long domReady = state.getLong("dom_ready");
            Log.d(TAG, "injectJsToTestPageFinish, domReady = " + domReady);
            // A value of 0 or below, such as -1, counts as a page that never reached DOM ready.
            if (domReady <= 0) {
                monitor.record.status = -4;
                monitor.record.blank = true;
            }
            BlankScreenMonitor.markInjected(monitor, true);
        } catch (JSONException e) {
            Log.e(TAG, "injectJsToTestPageFinish, e = " + e);
        }
    }
}
