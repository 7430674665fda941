/*
 * Builds a JSON array string of the accessibility services reported by the system accessibility
 * manager, using the shared SDK context. The service list comes from a no-argument method of the
 * manager that is looked up and invoked by reflection under a name fetched at runtime. Each
 * service becomes one object holding its event type mask and its id. A missing manager, a failed
 * lookup or an empty list all give the text of an empty array, and a failed entry is dropped while
 * the rest are kept.
 */
package device.info2;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccessibilityServicesCollector extends Dispatcher.Handler2 {
    @Override
    public Object handle(int cmd, long flags, String arg, Object obj) {
        Context context = SdkEnvironment.Holder.context;
        JSONArray result = new JSONArray();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
        if (accessibilityManager != null) {
            List<AccessibilityServiceInfo> accessibilityServiceList = null;
            try {
                // getDeclaredMethod sees only methods declared on the manager's runtime class, so
                // a missing method or a failed invoke is swallowed below and leaves the list null.
                Method declaredMethod = accessibilityManager.getClass().getDeclaredMethod((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
                if (declaredMethod != null) {
                    accessibilityServiceList = (List) declaredMethod.invoke(accessibilityManager, new Object[0]);
                }
            } catch (Throwable e) {
            }
            if (accessibilityServiceList == null || accessibilityServiceList.size() == 0) {
                return result.toString();
            }
            for (AccessibilityServiceInfo accessibilityServiceInfo : accessibilityServiceList) {
                JSONObject entry = new JSONObject();
                try {
                    // If either put throws, the half-filled object is not added and the loop moves
                    // on to the next service.
                    entry.put((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), accessibilityServiceInfo.eventTypes);
                    entry.put((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}), accessibilityServiceInfo.getId());

                    result.put(entry);
                } catch (Throwable e) {
                }
            }
        }
        return result.toString();
    }
}
