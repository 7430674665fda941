/*
 * Handles logging out and going back to the car play main screen. logout clears account state,
 * raises the static logoutAction flag, finishes the activity and restarts the app through its
 * launch intent, then clears the flag after three seconds on the main looper. shouldAvoidDestroy
 * reports that flag, but only on the Greatwall flavor. openCarPlayMain clears account state the
 * same way and starts CarPlayMainActivity in a fresh task.
 */
package app.nav.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import app.report.CrashReporter;
import app.main.core.car.module.service.ServiceLocator;
import app.launch.VoiceSender;
import app.theme.appearance.flavor.FlavorChecker;
import app.carplay.dialog.CarplayPlaceholder;
import app.main.core.shared.util.DeviceUtils;

public final class LogoutNavigator {
  /**
   * Stays true from a logout call until the runnable that call posts runs about three seconds
   * later.
   */
  public static boolean logoutAction = false;
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean shouldAvoidDestroy() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17972);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    final FlavorChecker flavorChecker = FlavorChecker.INSTANCE;
    // On any other flavor the method returns false, whatever logoutAction holds.
    if (flavorChecker.isGreatwall()){
      Logger.i("Nav", "avoidDestroyActionOnGreatwallPlatform, isLogoutAction : " + logoutAction);
      return logoutAction;
    } else {
      return false;
    }
  }

  /**
   * 退出
   */
  public static void logout(Activity activity) {
    if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 17973).isSupported) {
      return;
    }
    // A null or already finishing activity makes logout do nothing, so the flag stays unchanged
    // and no restart happens.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    ServiceLocator.INSTANCE.getAccountService().clearViewModelAndLogout();
    Logger.i("Nav", "set isLogoutAction = true");
    logoutAction = true;
    // A null intent skips the restart, but the activity is still finished and the flag still set.
    Intent intent = DeviceUtils.getLaunchIntent(activity, activity.getPackageName());
    activity.finish();
    if (FlavorChecker.INSTANCE.needsLogoutEvent()) {
      VoiceSender.send(new CarplayPlaceholder());
    }
    if (intent != null) {
      activity.startActivity(intent);
    }
    // Each logout posts its own reset. With two calls one second apart, the first reset clears the
    // flag only two seconds after the second call.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17969).isSupported) {
          return;
        }
        Logger.i("Nav", "set isLogoutAction = false");
        logoutAction = false;
      }
    }, 3 * 1000);
  }

  public static void openCarPlayMain(Activity activity) {
    if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 17970).isSupported) {
      return;
    }
    try {
      ServiceLocator.INSTANCE.getAccountService().clearViewModelAndLogout();
      final Intent intent = new Intent(activity, CarPlayMainActivity.class);
      // NEW_TASK with CLEAR_TASK clears the existing task, so CarPlayMainActivity becomes its only
      // activity; any exception is reported under "Nav" instead of being thrown.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.startActivity(intent);
    } catch (Exception e) {
      CrashReporter.report(e, "Nav");
    }
  }
}
