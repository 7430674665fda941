/*
 * Warms up profile and player objects in the background by calling UserManager.inst, loading a
 * drawable, preloading and fetching the player, and discarding every return value, so only the
 * calls' side effects matter.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import app.flavor.FrescoInitComponent;
import app.flavor.StartupPhase;
import app.flow.reducer.PlayerController;
import app.player.async.CacheManager;

public class ProfilePreloadTask extends FrescoInitComponent {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17509).isSupported) {
      return;
    }

    UserManager.inst();
    context.getDrawable(R.drawable.abc_vector_test);
    PlayerController.INSTANCE.preload();
    PlayerController.getPlayer();
    // The cache preload runs only when the player type is 0; other types skip it.
    if (PlayerController.getPlayerType() == 0) {
      CacheManager.INSTANCE.preload();
    }
  }

  @Override
  public StartupPhase getPriority() {
    return StartupPhase.BACKGROUND;
  }
}
