/*
 * Builds event parameters by collecting string key/value pairs in a HashMap through chained add
 * calls, then turning them into a JSONObject for the reporters.
 */
package app.analytics.event2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ParamsBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map params = new HashMap();

    /**
     * Returns this so calls can be chained. A repeated key replaces its earlier value.
     */
    public ParamsBuilder add(String key, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 14469);
        if (proxy.isSupported) {
            return (ParamsBuilder) proxy.result;
        }
        this.params.put(key, value);
        return this;
    }

    /**
     * The collected pairs as the event params that the reporters take.
     */
    public JSONObject build() {
        return new JSONObject(params);
    }
}
