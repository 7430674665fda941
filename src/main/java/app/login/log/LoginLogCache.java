/*
 * Persisted form of the login log list, together with the time that list began; toString renders
 * it as JSON through JsonSerializer.
 */
package app.login.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.login.loginlog.LoginLog;

import common.util.json.JsonSerializer;

import java.util.ArrayList;

public class LoginLogCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<LoginLog> logs;
    public long timestamp;

    @Override
    public String toString() {
        String str = "";
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17635);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A serialization failure is printed and the fallback string is returned, so an Exception
        // from the serializer does not escape toString.
        try {
            return JsonSerializer.serialize(this);
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
