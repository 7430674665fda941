/*
 * Turns method outputs into JSON text through a pluggable JsonConverter and checks that bridge
 * payloads are JSON objects. The check looks only at braces and is enforced only while
 * JsLog.debugEnabled is on.
 */
package app.web.hybrid.bridge.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParamSerializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JsonConverter converter;

    public ParamSerializer(JsonConverter jsonConverter) {
        this.converter = jsonConverter;
    }

    public static void validateJsonObject(String str) {
        if (PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 4707).isSupported) {
            return;
        }
        // Only the first and last characters are checked: "[1,2]" fails, while any text starting
        // with "{" and ending with "}" passes without being parsed.
        if (!str.startsWith("{") || !str.endsWith("}")) {
            JsLog.throwIfDebug(new IllegalArgumentException("Param is not allowed to be List or JSONArray, rawString:\n " + str));
        }
    }

    public <T> String serialize(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 4708);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (t == null) {
            return "{}";
        }
        String str;
        // org.json values are already JSON, so toString is enough; a JSONArray then fails the
        // check below, which throws only in debug mode.
        if (!(t instanceof JSONObject) && !(t instanceof JSONArray)) {
            str = this.converter.serialize(t);
        } else {
            str = t.toString();
        }
        validateJsonObject(str);
        return str;
    }
}
