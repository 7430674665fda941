/*
 * Runs the application start-up for this car build. After the base onCreate, it binds once to a
 * sound box command service through an explicit intent and installs a feed handler as that
 * service's receiver. It then picks the app-wide night mode from a stored preference, from the
 * system mode, or forces dark. Each block is skipped when its patch proxy check reports the call
 * as supported.
 */
package com.ss.android.ugc.aweme.carplay.main.xiaoai;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.log.ErrorLogger;
import app.carplay.exec.CarPlayApplication;
import app.feed.source.FeedSourceHolder;
import app.monitor.core.AppearanceMode;
import app.monitor.core.AppearanceSettings;
import app.monitor.core.DarkModeSupplier;
import app.monitor.core.AppSettings;
import app.monitor.core.PrefsCache;
import app.settings.SettingsCenter;
import common.shared.app.debug.log.DebugLog;
import app.soundbox.command.CommandService;

public class XiaoaiApplication extends CarPlayApplication {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onCreate() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12751).isSupported) {
      return;
    }
    super.onCreate();

    // Bind to the sound box command service.
    FeedSourceHolder sourceHolder = new FeedSourceHolder();
    // If this check short-circuits, no binding happens and no receiver is set, so
    // sourceHolder.dataSource stays unassigned.
    if (!PatchProxy.proxy(new Object[] { this }, sourceHolder, FeedSourceHolder.changeQuickRedirect, false, 12754).isSupported) {
      CommandService soundBoxCommand = new CommandService();
      sourceHolder.dataSource = soundBoxCommand;
      Handler mainHandler = new Handler(Looper.getMainLooper());
      // The bound flag is read and set under the command object's lock, so only one binding runs
      // for this instance.
      synchronized (soundBoxCommand) {
        if (!soundBoxCommand.bound) {
          soundBoxCommand.bound = true;
          DebugLog.log("Binding.");
          soundBoxCommand.packageName = getPackageName();
          Intent intent = new Intent("android.intent.action.MI_SOUND_BOX_COMMAND_SERVICE");
          intent.setPackage("com.xiaomi.micolauncher");
          Context context;
          // Falls back to the application itself when getApplicationContext returns null during
          // early start-up.
          if (getApplicationContext() == null) {
            context = this;
          } else {
            context = getApplicationContext();
          }
          soundBoxCommand.context = context;
          // Flag 1 is BIND_AUTO_CREATE, so the service is created if it is not already running;
          // connection receives the connect and disconnect callbacks.
          context.bindService(intent, soundBoxCommand.connection, 1);
          (soundBoxCommand.workerThread = new HandlerThread("SoundBoxCommandImpl", 5)).start();
          soundBoxCommand.handler = new Handler(soundBoxCommand.workerThread.getLooper());
          soundBoxCommand.mainHandler = mainHandler;
          DebugLog.log("Bind done.");
        }
      }
      // Set after the lock is released; FeedHandler is an inner class, so it keeps a reference to
      // sourceHolder.
      sourceHolder.dataSource.receiver = sourceHolder.new FeedHandler();
    }

    // Apply the stored or system appearance mode.
    AppearanceSettings appearanceSettings = AppearanceSettings.INSTANCE;
    // Both proxy checks must report unsupported before any mode is applied.
    if (!PatchProxy.proxy(new Object[0], appearanceSettings, AppearanceSettings.changeQuickRedirect, false, 10960).isSupported
        && !PatchProxy.proxy(new Object[] { appearanceSettings, null, new Integer(1), null }, null,
            AppearanceSettings.changeQuickRedirect, true, 10964).isSupported) {
      DarkModeSupplier fetchTargetMode = DarkModeSupplier.INSTANCE;
      if (!PatchProxy.proxy(new Object[] { fetchTargetMode }, appearanceSettings, AppearanceSettings.changeQuickRedirect, false, 10965).isSupported) {
        // Stored statically because the follow-system branch below calls it to read the current
        // system mode.
        AppearanceSettings.fetchTargetMode = fetchTargetMode;
        boolean showLightModeSwitch = SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).showLightModeSwitch();
        ErrorLogger.logWithFlag("init(), showLightModeSwitch : ", showLightModeSwitch, "nightMode");
        // With the switch shown, only the user's stored choice matters: dark gives mode 2
        // (MODE_NIGHT_YES), light gives mode 1 (MODE_NIGHT_NO), and null or any other value leaves
        // the default night mode unchanged.
        if (showLightModeSwitch) {
          PrefsCache<Integer> appearanceModePref = AppSettings.getInstance().appearanceMode;
          Integer mode = appearanceModePref.get();
          int darkValue = AppearanceMode.APPEARANCE_DARK_MODE.getValue();
          if (mode == null || mode.intValue() != darkValue) {
            int lightValue = AppearanceMode.APPEARANCE_LIGHT_MODE.getValue();
            if (mode != null && mode.intValue() == lightValue) {
              AppCompatDelegate.setDefaultNightMode(1);
            }
          } else {
            AppCompatDelegate.setDefaultNightMode(2);
          }
        } else if (AppearanceSettings.followSystemDayNightMode) {
          Logger.d("nightMode", ErrorLogger.newBuilder("init(), followSystemDayNightMode : ")
              .append(AppearanceSettings.followSystemDayNightMode).toString());
          // The result is also kept in systemMode; a value that is neither light nor dark leaves
          // the night mode unchanged.
          if ((AppearanceSettings.systemMode = AppearanceSettings.fetchTargetMode.invoke()) == AppearanceMode.APPEARANCE_LIGHT_MODE) {
            Logger.d("nightMode", "init(), app setting is closed, system setting is light");
            AppCompatDelegate.setDefaultNightMode(1);
          } else if (AppearanceSettings.systemMode == AppearanceMode.APPEARANCE_DARK_MODE) {
            Logger.d("nightMode", "init(), app setting is closed, system setting is night");
            AppCompatDelegate.setDefaultNightMode(2);
          }
        } else {
          // Neither the switch nor system following is enabled, so dark mode is forced.
          AppCompatDelegate.setDefaultNightMode(2);
        }
      }
    }
  }
}
