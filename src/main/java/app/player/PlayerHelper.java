/*
 * Routes work through an optional static PlayerListener. runWhenReady hands the runnable to the
 * listener's play when one is set, and otherwise runs it at once on the caller's thread. release
 * asks that listener to remove itself.
 */
package app.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ttnet.org.chromium.base.Logger;

public class PlayerHelper {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * release does not clear this field, so after remove() later runWhenReady calls still go to the
   * same listener.
   */
  public static PlayerListener listener;

  public static void release() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12063).isSupported) {
      return;
    }
    Logger.i("c", "helper remove");
    if (listener != null) {
      Logger.i("c", "playerListener remove");
      listener.remove();
    }
  }

  public static void runWhenReady(Runnable runnable) {
    if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 12062).isSupported) {
      return;
    }
    if (listener == null) {
      Logger.i("c", "playerListener is null");
      runnable.run();
    } else {
      Logger.i("c", "playerListener play");
      listener.play(runnable);
    }
  }

  public interface PlayerListener {
    void remove();

    void play(Runnable runnable);
  }
}
