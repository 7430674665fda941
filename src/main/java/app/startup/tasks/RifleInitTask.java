/*
 * Initialises the Rifle component once the device id is available: run registers a listener that
 * calls initRifle, and getPriority schedules the task at BOOT_FINISH. initRifle works in three
 * stages: it fills a DependHolder with seven host depends, copies them into HostContextHolder and
 * the network depend into RequestBuilder.Dispatcher, then builds a RifleBuilder with offline and
 * Rifle depends, stores those in OfflineGlobalHolder and hands the builder to
 * rifle.rifleService.init. Every step first asks the patch proxy; a claimed setter returns the
 * object that later steps continue with, and a claimed handoff skips that handoff.
 */
package app.startup.tasks;

import android.content.Context;

import com.bytedance.ies.android.base.runtime.depend.INetworkDepend;
import com.bytedance.ies.android.rifle.IRifleService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.depend.DependHolder;
import app.depend.HostContextHolder;
import app.network4.RequestBuilder;
import app.rifle.core.Rifle;
import hybrid.sdk.modules.rifle.core.setup.RifleBuilder;
import sdk.ies.web.rifle.impl.initializer.global.OfflineGlobalHolder;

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

public class RifleInitTask extends FrescoInitComponent {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17512).isSupported) {
      return;
    }
    // initRifle waits for this listener; the device and install ids it receives are not used, only
    // the moment they become available.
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
   * Takes no input and returns nothing; its whole effect is the shared state it writes into
   * HostContextHolder, RequestBuilder.Dispatcher, OfflineGlobalHolder and the Rifle service.
   */
  public final void initRifle() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17514).isSupported) {
      return;
    }
    // The initializer comes from a patched factory, a patched companion, or a plain new DependHolder(), in
    // that order.
    PatchProxyResult createProxy = PatchProxy.proxy(new Object[0], null, DependHolder.changeQuickRedirect, true, 13);
    DependHolder initializer;
    if (createProxy.isSupported) {
      initializer = (DependHolder) createProxy.result;
    }
    else {
      DependHolder.Companion companion = DependHolder.Companion;
      PatchProxyResult companionProxy = PatchProxy.proxy(new Object[0], companion, DependHolder.changeQuickRedirect, false, 2);
      if (companionProxy.isSupported) {
        initializer = (DependHolder) companionProxy.result;
      }
      else {
        initializer = new DependHolder();
      }
    }
    // Each depend below follows the same pattern: a fresh instance is offered to the patch proxy,
    // and if the proxy claims the setter, its result replaces initializer, so every later setter
    // and the runtime copy act on that returned holder.
    HostContextDepend contextDepend = new HostContextDepend();
    PatchProxyResult contextProxy = PatchProxy.proxy(new Object[] { contextDepend }, initializer, DependHolder.changeQuickRedirect, false, 9);
    if (contextProxy.isSupported) {
      initializer = (DependHolder) contextProxy.result;
    }
    else {
      initializer.setHostContextDepend(contextDepend);
    }
    UserDependImpl userDepend = new UserDependImpl();
    PatchProxyResult userProxy = PatchProxy.proxy(new Object[] { userDepend }, initializer, DependHolder.changeQuickRedirect, false, 7);
    if (userProxy.isSupported) {
      initializer = (DependHolder) userProxy.result;
    }
    else {
      initializer.setUserDepend(userDepend);
    }
    AppLogDepend appLogDepend = new AppLogDepend();
    PatchProxyResult appLogProxy = PatchProxy.proxy(new Object[] { appLogDepend }, initializer, DependHolder.changeQuickRedirect, false, 3);
    if (appLogProxy.isSupported) {
      initializer = (DependHolder) appLogProxy.result;
    }
    else {
      initializer.setAppLogDepend(appLogDepend);
    }
    MonitorDepend monitorDepend = new MonitorDepend();
    PatchProxyResult monitorProxy = PatchProxy.proxy(new Object[] { monitorDepend }, initializer, DependHolder.changeQuickRedirect, false, 10);
    if (monitorProxy.isSupported) {
      initializer = (DependHolder) monitorProxy.result;
    }
    else {
      initializer.setMonitorDepend(monitorDepend);
    }
    NetworkDependImpl networkDependImpl = new NetworkDependImpl();
    PatchProxyResult networkProxy = PatchProxy.proxy(new Object[] { networkDependImpl }, initializer, DependHolder.changeQuickRedirect, false, 15);
    if (networkProxy.isSupported) {
      initializer = (DependHolder) networkProxy.result;
    }
    else {
      initializer.setNetworkDepend(networkDependImpl);
    }
    PermissionDependImpl permissionDepend = new PermissionDependImpl();
    PatchProxyResult permissionProxy = PatchProxy.proxy(new Object[] { permissionDepend }, initializer, DependHolder.changeQuickRedirect, false, 12);
    if (permissionProxy.isSupported) {
      initializer = (DependHolder) permissionProxy.result;
    }
    else {
      initializer.setPermissionDepend(permissionDepend);
    }
    ThirdTrackerDepend thirdTrackerDepend = new ThirdTrackerDepend();
    PatchProxyResult trackerProxy = PatchProxy.proxy(new Object[] { thirdTrackerDepend }, initializer, DependHolder.changeQuickRedirect, false, 4);
    if (trackerProxy.isSupported) {
      initializer = (DependHolder) trackerProxy.result;
    }
    else {
      initializer.setAdThirdTrackerDepend(thirdTrackerDepend);
    }
    // If the patch proxy claims this holder method, the whole copy into HostContextHolder and
    // RequestBuilder.Dispatcher is skipped, but the Rifle builder steps below still run.
    if (!PatchProxy.proxy(new Object[0], initializer, DependHolder.changeQuickRedirect, false, 5).isSupported) {
      HostContextHolder runtime = HostContextHolder.INSTANCE;
      // Holding the runtime's monitor keeps two callers from both seeing initialized false and both writing
      // the fields.
      synchronized (runtime) {
        if (!PatchProxy.proxy(new Object[] { initializer }, runtime, HostContextHolder.changeQuickRedirect, false, 1).isSupported) {
          // The base runtime accepts its depends only once.
          if (!runtime.getInitialized()) {
            // Six depends come from the holder; style UI, thread pool, router and point are set to
            // null because the holder carries nothing for them.
            runtime.setAppLogDepend(initializer.getAppLogDepend());
            runtime.setMonitorDepend(initializer.getMonitorDepend());
            runtime.setHostContextDepend(initializer.getHostContextDepend());
            runtime.setHostStyleUIDepend(null);
            runtime.setThreadPoolExecutorDepend(null);
            runtime.setAdThirdTrackerDepend(initializer.getAdThirdTrackerDepend());
            runtime.setHostRouterDepend(null);
            runtime.setPermissionDepend(initializer.getPermissionDepend());
            runtime.setPointDepend(null);
            runtime.setUserDepend(initializer.getUserDepend());
            // The network depend goes to RequestBuilder.Dispatcher rather than the runtime, but
            // inside the same guard, so it too is set only on the first pass.
            RequestBuilder.Dispatcher networkHolder = RequestBuilder.Dispatcher;
            INetworkDepend networkDepend = initializer.getNetworkDepend();
            if (!PatchProxy.proxy(new Object[] { networkDepend }, networkHolder, RequestBuilder.changeQuickRedirect,
                false, 36).isSupported) {
              networkHolder.setNetworkDepend(networkDepend);
            }
            // Setting the flag after every field means a second call to initRifle finds
            // initialized true and keeps the first call's depends.
            runtime.setInitialized(true);
          }
        }
      }
    }
    // The builder is chosen like the holder: a patched factory result, else a patched companion
    // result, else a new RifleBuilder.
    PatchProxyResult builderProxy = PatchProxy.proxy(new Object[0], null, Rifle.Companion.getChangeQuickRedirect(), true, 198);
    RifleBuilder rifleBuilder;
    if (builderProxy.isSupported) {
      rifleBuilder = (RifleBuilder) builderProxy.result;
    }
    else {
      Rifle.Companion rifleCompanion = Rifle.Companion;
      PatchProxyResult rifleCompanionProxy = PatchProxy.proxy(new Object[0], rifleCompanion, Rifle.Companion.getChangeQuickRedirect(), false,
          191);
      if (rifleCompanionProxy.isSupported) {
        rifleBuilder = (RifleBuilder) rifleCompanionProxy.result;
      }
      else {
        rifleBuilder = new RifleBuilder();
      }
    }
    GlobalOfflineDependImpl offlineDepend = new GlobalOfflineDependImpl();
    PatchProxyResult offlineProxy = PatchProxy.proxy(new Object[] { offlineDepend }, rifleBuilder, RifleBuilder.changeQuickRedirect,
        false, 516);
    if (offlineProxy.isSupported) {
      rifleBuilder = (RifleBuilder) offlineProxy.result;
    }
    else {
      // Offline and Rifle depends are plain fields on the builder; OfflineGlobalHolder later reads
      // them back from it.
      rifleBuilder.globalOfflineDepend = offlineDepend;
    }
    RifleDepend rifleDepend = new RifleDepend();
    PatchProxyResult dependProxy = PatchProxy.proxy(new Object[] { rifleDepend }, rifleBuilder, RifleBuilder.changeQuickRedirect,
        false, 510);
    if (dependProxy.isSupported) {
      rifleBuilder = (RifleBuilder) dependProxy.result;
    }
    else {
      rifleBuilder.rifleDepend = rifleDepend;
    }
    // A claim by the patch proxy here, or on the Rifle instance below, skips both the holder copy
    // and the service init.
    if (!PatchProxy.proxy(new Object[0], rifleBuilder, RifleBuilder.changeQuickRedirect, false, 511).isSupported) {
      Rifle rifle = Rifle.Companion.getInstance();
      if (!PatchProxy.proxy(new Object[] { rifleBuilder }, rifle, Rifle.Companion.getChangeQuickRedirect(), false, 201).isSupported) {
        // Offline and Rifle depends go to the global holder.
        OfflineGlobalHolder offlineHolder = OfflineGlobalHolder.INSTANCE;
        if (!PatchProxy.proxy(new Object[] { rifleBuilder }, offlineHolder, OfflineGlobalHolder.changeQuickRedirect, false, 781).isSupported) {
          // These statics are overwritten on each call, unlike the runtime depends, which the
          // initialized flag guards.
          OfflineGlobalHolder.globalOfflineDepend = rifleBuilder.globalOfflineDepend;
          OfflineGlobalHolder.rifleDepend = rifleBuilder.rifleDepend;
        }
        IRifleService rifleService = rifle.rifleService;
        // When rifle.rifleService is null the holder is still filled but no service is initialised.
        if (rifleService != null) {
          // init receives the whole builder, so it sees the same offline and Rifle depends stored
          // in OfflineGlobalHolder unless a patch replaced that copy.
          rifleService.init(rifleBuilder);
        }
      }
    }
  }
}
