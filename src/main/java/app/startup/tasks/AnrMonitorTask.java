/*
 * Registers ANR handling at startup: run first hands NoopAnrHandler.INSTANCE and the c.ANR
 * constant to m_2.e, then passes a new ParamsProvider, four true flags and 0L to m_2.d while
 * holding the m_2 class lock. ParamsProvider supplies a map of common monitor parameters through
 * a() and a numeric id through b(). getPriority picks the startup phase from the flavor, monkey
 * and debug checks.
 */
package app.startup.tasks;

import android.app.ActivityManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import d.h.g.c;
import d.h.g.e_2;
import d.h.g.m_2;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.launch.DebugFlags;
import app.theme.appearance.flavor.FlavorChecker;
import d.s.a.tasks.ActivityTracker;
import d.s.a.tasks.MonitorParams;
import monitoring.core.MonitorConfig;

import java.util.HashMap;
import java.util.Map;

public class AnrMonitorTask extends FrescoInitComponent {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17508).isSupported) {
      return;
    }
    m_2.e(NoopAnrHandler.INSTANCE, c.ANR);
    ParamsProvider paramsProvider = new ParamsProvider();
    synchronized (m_2.class) {
      m_2.d(context, paramsProvider, true, true, true, true, 0L);
    }
  }

  @Override
  public StartupPhase getPriority() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17507);
    if (proxy.isSupported) {
      return (StartupPhase) proxy.result;
    }
    // Only the combination isTmall true, isUserAMonkey true and DebugFlags off yields MAIN; a
    // monkey run with debug flags on, for example, still gets BACKGROUND.
    if (!FlavorChecker.INSTANCE.isTmall() || !ActivityManager.isUserAMonkey() || DebugFlags.isEnabled()) {
      return StartupPhase.BACKGROUND;
    }
    return StartupPhase.MAIN;
  }

  public class ParamsProvider implements e_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ParamsProvider() {
    }

    public Map<String, Object> a() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17503);
      if (proxy.isSupported) {
        return (Map) proxy.result;
      }
      HashMap hashMap = new HashMap();
      MonitorParams.putCommonParams(hashMap, true);
      // Copying into a second map before the fallback keeps any release_build value that
      // putCommonParams already set, so MonitorConfig.releaseBuild is added only when the key is
      // absent.
      HashMap hashMap2 = new HashMap(hashMap);
      if (!hashMap2.containsKey("release_build")) {
        hashMap2.put("release_build", MonitorConfig.releaseBuild);
      }
      return hashMap2;
    }

    @Override // d.h.g.e_2
    public long b() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17506);
      if (proxy.isSupported) {
        return ((Long) proxy.result).longValue();
      }
      try {
        // A null or non-numeric id, say "abc", makes parseLong throw NumberFormatException and b()
        // report 0 instead of failing.
        return Long.parseLong(ActivityTracker.getId());
      }
      catch (NumberFormatException e) {
        e.printStackTrace();
        return 0;
      }
    }
  }
}
