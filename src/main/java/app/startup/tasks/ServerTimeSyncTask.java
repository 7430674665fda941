/*
 * Gives NetworkUtils a parser that reads the server time from a JSON response body at extra.now
 * and returns it as a Long.
 */
package app.startup.tasks;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;

import org.json.JSONObject;

public class ServerTimeSyncTask extends FrescoInitComponent {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17510).isSupported) {
      return;
    }
    NetworkUtils.setServerTimeFromResponse(str -> {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { str }, null, changeQuickRedirect, true, 17511);
        if (proxy.isSupported) {
          return (Long) proxy.result;
        }
        try {
          // optLong gives -1 when now is absent, and any exception, such as text that is not JSON
          // or a missing extra object, also yields -1: {"extra":{"now":123}} gives 123, while
          // {"extra":{}} and "abc" give -1.
          return new JSONObject(str).getJSONObject("extra").optLong("now", -1L);
        }
        catch (Exception unused) {
          Logger.d("时间戳解析失败");
          return -1L;
        }
    });
  }

  @Override
  public StartupPhase getPriority() {
    return StartupPhase.BACKGROUND;
  }
}
