package app.startup.tasks;

import android.content.Context;

import com.bytedance.ies.android.base.runtime.depend.INetworkDepend;
import com.bytedance.ies.android.rifle.IRifleService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.depend.b;

import app.bridge.depend.AppLogDepend;
import app.bridge.depend.GlobalOfflineDependImpl;
import app.bridge.depend.HostContextDepend;
import app.bridge.depend.MonitorDepend;
import app.bridge.depend.NetworkDependImpl;
import app.bridge.depend.PermissionDependImpl;
import app.bridge.depend.RifleDepend;
import app.bridge.depend.ThirdTrackerDepend;
import app.bridge.depend.UserDependImpl;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;

/**
 * Startup task that configures the Rifle container at BOOT_FINISH, once a device id is available.
 */
public class RifleInitTask extends FrescoInitComponent {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17512).isSupported) {
      return;
    }
    // Rifle is set up from the device-id callback rather than here, so nothing in initRifle runs
    // until that callback fires.
    AwemeApplication.getInstance().registerDidAvailableListener((deviceId, installId) -> {
        if (PatchProxy.proxy(new Object[] { deviceId, installId }, this, changeQuickRedirect, false, 17513).isSupported) {
          return;
        }
        initRifle();
    });
  }

  @Override
  public StartupPhase getPriority() {
    return StartupPhase.BOOT_FINISH;
  }

  /**
   * Builds the base-runtime depends and the Rifle builder, then hands each to its holder. Every
   * step checks for a Robust patch first; a patched step returns its own object, which replaces
   * the one being built.
   */
  public final void initRifle() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17514).isSupported) {
      return;
    }
    // The initializer comes from a patched factory, a patched companion, or a plain new b(), in
    // that order.
    PatchProxyResult createProxy = PatchProxy.proxy(new Object[0], null, b.changeQuickRedirect, true, 13);
    b initializer;
    if (createProxy.isSupported) {
      initializer = (b) createProxy.result;
    }
    else {
      b.a companion = b.h;
      PatchProxyResult companionProxy = PatchProxy.proxy(new Object[0], companion, ((b.a) null).changeQuickRedirect, false, 2);
      if (companionProxy.isSupported) {
        initializer = (b) companionProxy.result;
      }
      else {
        initializer = new b();
      }
    }
    // Each setter stores one depend; a patched setter instead returns the initializer to continue
    // with.
    HostContextDepend contextDepend = new HostContextDepend();
    PatchProxyResult contextProxy = PatchProxy.proxy(new Object[] { contextDepend }, initializer, b.changeQuickRedirect, false, 9);
    if (contextProxy.isSupported) {
      initializer = (b) contextProxy.result;
    }
    else {
      initializer.a = contextDepend;
    }
    UserDependImpl userDepend = new UserDependImpl();
    PatchProxyResult userProxy = PatchProxy.proxy(new Object[] { userDepend }, initializer, b.changeQuickRedirect, false, 7);
    if (userProxy.isSupported) {
      initializer = (b) userProxy.result;
    }
    else {
      initializer.g = userDepend;
    }
    AppLogDepend appLogDepend = new AppLogDepend();
    PatchProxyResult appLogProxy = PatchProxy.proxy(new Object[] { appLogDepend }, initializer, b.changeQuickRedirect, false, 3);
    if (appLogProxy.isSupported) {
      initializer = (b) appLogProxy.result;
    }
    else {
      initializer.b = appLogDepend;
    }
    MonitorDepend monitorDepend = new MonitorDepend();
    PatchProxyResult monitorProxy = PatchProxy.proxy(new Object[] { monitorDepend }, initializer, b.changeQuickRedirect, false, 10);
    if (monitorProxy.isSupported) {
      initializer = (b) monitorProxy.result;
    }
    else {
      initializer.c = monitorDepend;
    }
    NetworkDependImpl networkDependImpl = new NetworkDependImpl();
    PatchProxyResult networkProxy = PatchProxy.proxy(new Object[] { networkDependImpl }, initializer, b.changeQuickRedirect, false, 15);
    if (networkProxy.isSupported) {
      initializer = (b) networkProxy.result;
    }
    else {
      initializer.d = networkDependImpl;
    }
    PermissionDependImpl permissionDepend = new PermissionDependImpl();
    PatchProxyResult permissionProxy = PatchProxy.proxy(new Object[] { permissionDepend }, initializer, b.changeQuickRedirect, false, 12);
    if (permissionProxy.isSupported) {
      initializer = (b) permissionProxy.result;
    }
    else {
      initializer.f = permissionDepend;
    }
    ThirdTrackerDepend thirdTrackerDepend = new ThirdTrackerDepend();
    PatchProxyResult trackerProxy = PatchProxy.proxy(new Object[] { thirdTrackerDepend }, initializer, b.changeQuickRedirect, false, 4);
    if (trackerProxy.isSupported) {
      initializer = (b) trackerProxy.result;
    }
    else {
      initializer.e = thirdTrackerDepend;
    }
    if (!PatchProxy.proxy(new Object[0], initializer, b.changeQuickRedirect, false, 5).isSupported) {
      d.h.l.a.a.a.a runtime = d.h.l.a.a.a.a.l;
      // Holding the runtime's monitor keeps two callers from both seeing k false and both writing
      // the fields.
      synchronized (runtime) {
        if (!PatchProxy.proxy(new Object[] { initializer }, runtime, d.h.l.a.a.a.a.changeQuickRedirect, false, 1).isSupported) {
          // The base runtime accepts its depends only once.
          if (!d.h.l.a.a.a.a.k) {
            d.h.l.a.a.a.a.a = initializer.b;
            d.h.l.a.a.a.a.b = initializer.c;
            d.h.l.a.a.a.a.c = initializer.a;
            // Slots with no depend here are set to null explicitly.
            d.h.l.a.a.a.a.d = null;
            d.h.l.a.a.a.a.e = null;
            d.h.l.a.a.a.a.f = initializer.e;
            d.h.l.a.a.a.a.g = null;
            d.h.l.a.a.a.a.h = initializer.f;
            d.h.l.a.a.a.a.i = null;
            d.h.l.a.a.a.a.j = initializer.g;
            // The network depend goes to a separate holder through its own patchable setter.
            d.h.l.a.a.a.c.c.a networkHolder = d.h.l.a.a.a.c.c.h;
            INetworkDepend networkDepend = initializer.d;
            if (!PatchProxy.proxy(new Object[] { networkDepend }, networkHolder, ((d.h.l.a.a.a.c.c.a) null).changeQuickRedirect,
                false, 36).isSupported) {
              d.h.l.a.a.a.c.c.g = networkDepend;
            }
            // Set last, after every field is written, so a later call keeps this first set of
            // depends.
            d.h.l.a.a.a.a.k = true;
          }
        }
      }
    }
    // The Rifle builder comes from the same chain: patched factory, patched companion, or new
    // builder.
    PatchProxyResult builderProxy = PatchProxy.proxy(new Object[0], null, d.h.l.a.b.a.changeQuickRedirect, true, 198);
    d.h.l.a.b.g.b rifleBuilder;
    if (builderProxy.isSupported) {
      rifleBuilder = (d.h.l.a.b.g.b) builderProxy.result;
    }
    else {
      d.h.l.a.b.a.b rifleCompanion = d.h.l.a.b.a.c;
      PatchProxyResult rifleCompanionProxy = PatchProxy.proxy(new Object[0], rifleCompanion, d.h.l.a.b.a.b.changeQuickRedirect, false,
          191);
      if (rifleCompanionProxy.isSupported) {
        rifleBuilder = (d.h.l.a.b.g.b) rifleCompanionProxy.result;
      }
      else {
        rifleBuilder = new d.h.l.a.b.g.b();
      }
    }
    GlobalOfflineDependImpl offlineDepend = new GlobalOfflineDependImpl();
    PatchProxyResult offlineProxy = PatchProxy.proxy(new Object[] { offlineDepend }, rifleBuilder, d.h.l.a.b.g.b.changeQuickRedirect,
        false, 516);
    if (offlineProxy.isSupported) {
      rifleBuilder = (d.h.l.a.b.g.b) offlineProxy.result;
    }
    else {
      rifleBuilder.a_4 = offlineDepend;
    }
    RifleDepend rifleDepend = new RifleDepend();
    PatchProxyResult dependProxy = PatchProxy.proxy(new Object[] { rifleDepend }, rifleBuilder, d.h.l.a.b.g.b.changeQuickRedirect,
        false, 510);
    if (dependProxy.isSupported) {
      rifleBuilder = (d.h.l.a.b.g.b) dependProxy.result;
    }
    else {
      rifleBuilder.b_3 = rifleDepend;
    }
    if (!PatchProxy.proxy(new Object[0], rifleBuilder, d.h.l.a.b.g.b.changeQuickRedirect, false, 511).isSupported) {
      d.h.l.a.b.a rifle = d.h.l.a.b.a.c.a();
      if (!PatchProxy.proxy(new Object[] { rifleBuilder }, rifle, d.h.l.a.b.a.changeQuickRedirect, false, 201).isSupported) {
        // Offline and Rifle depends go to the global holder; its other three slots are cleared.
        d.h.l.a.b.g.j.a offlineHolder = d.h.l.a.b.g.j.a.f;
        if (!PatchProxy.proxy(new Object[] { rifleBuilder }, offlineHolder, d.h.l.a.b.g.j.a.changeQuickRedirect, false, 781).isSupported) {
          d.h.l.a.b.g.j.a.a = rifleBuilder.a_4;
          d.h.l.a.b.g.j.a.b = null;
          d.h.l.a.b.g.j.a.c = null;
          d.h.l.a.b.g.j.a.d = null;
          d.h.l.a.b.g.j.a.e = rifleBuilder.b_3;
        }
        IRifleService rifleService = rifle.a_4;
        // When rifle.a_4 is null the holder is still filled but no service is initialised.
        if (rifleService != null) {
          rifleService.init(rifleBuilder);
        }
      }
    }
  }
}
