/*
 * Keeps process-wide patch state in one lazily created singleton: the host config, the
 * application, the listeners, the remote callback and the last fetch time. It also builds the
 * patch cache directory path. Outside the main process, it subscribes to change notifications on a
 * content URI scoped to the package.
 */
package app.patch;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.common.util.ContextUtils;
import app.log.ErrorLogger;
import app.patch.observer.PatchContentObserver;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Patch管理器 */
public class PatchManager {

  public static volatile PatchManager instance;

  public volatile boolean initialized = false;

  public PatchHost hostConfig;

  public ApiConfig remoteCallback;

  public volatile long lastFetchTime;

  // 补丁事件回调
  public final List<PatchListener> listeners = new CopyOnWriteArrayList<>();

  public boolean enabled = true;

  /**
   * Double-checked locking: the volatile field lets other threads see the fully built instance
   * once they skip the lock.
   */
  public static PatchManager getInstance() {
    if (instance == null) {
      synchronized (PatchManager.class) {
        if (instance == null) {
          instance = new PatchManager();
        }
      }
    }
    return instance;
  }

  public Application application;

  public static String getPatchDir(Application context) {
    File cacheDir = context.getCacheDir();
    String path = (cacheDir == null ? null : cacheDir.getAbsolutePath() + "/");
    path = path + "patch_dir" + File.separator;
    File file = new File(path);
    // Returns the path with a trailing separator when the directory exists or was just created,
    // and an empty string otherwise.
    if ((file.exists() && file.isDirectory()) || file.mkdirs()) {
      return path;
    }
    return "";
  }

  // 非主进程注册补丁变更监听
  public final void registerPatchObserver(Context context) {
    try {
      // hostConfig must be set before this call. If it is null, the exception is thrown inside the
      // try and is only logged.
      if (hostConfig.isMainProcess()) return;
      Uri notifyUri = Uri.parse("content://" + context.getPackageName() + ".frankie");
      context.getContentResolver().registerContentObserver(notifyUri, true, new PatchContentObserver(null));
    } catch (Throwable t) {
      Log.e(
          "Frankie",
          ErrorLogger.newBuilder("registerContentObserver failed, current process name: ")
              .append(ContextUtils.getProcessName(context))
              .toString());
    }
  }
}
