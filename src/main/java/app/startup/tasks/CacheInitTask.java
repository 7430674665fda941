/*
 * Sets up the URL router in the background: it registers a RouteRegistrar initializer with
 * UrlRouter, then creates the UrlRouter singleton from the application if none exists yet, unless
 * the patch proxy claims that creation step.
 */
package app.startup.tasks;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.router.RouteRegistrar;
import app.router.UrlRouter;

public class CacheInitTask extends FrescoInitComponent {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17515).isSupported) {
      return;
    }
    UrlRouter.addInitializer(new RouteRegistrar());
    // The context must be the Application itself; any other Context makes this cast throw
    // ClassCastException.
    Application application = (Application) context;
    // Double-checked creation of the router singleton.
    if (!PatchProxy.proxy(new Object[] { application }, null, UrlRouter.changeQuickRedirect, true, 19595).isSupported
        && UrlRouter.instance == null) {
      synchronized (UrlRouter.class) {
        if (UrlRouter.instance == null) {
          UrlRouter.instance = new UrlRouter(application);
        }
      }
    }
  }

  @Override
  public StartupPhase getPriority() {
    return StartupPhase.BACKGROUND;
  }
}
