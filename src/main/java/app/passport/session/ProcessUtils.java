/*
 * Decides whether the current process is the app's main process by resolving its name. The name
 * comes first from the ActivityManager's running-process list, matched on pid, and otherwise from
 * reading /proc/<pid>/cmdline. The resolved name is cached in a static field, so later calls skip
 * the lookup. Each method first asks the PatchProxy hook and returns the hook's result when it is
 * supported.
 */
package app.passport.session;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.crash.CrashReporter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtils {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * A null or empty value means the name is not yet resolved, so getProcessName repeats the lookup
   * until it gets a non-empty name.
   */
  public static String cachedProcessName;

  public static boolean isMainProcess(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 10770);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    String processName = getProcessName(context);
    // Secondary processes carry a ':' suffix in their name.
    if (processName != null && processName.contains(":")) {
      return false;
    } else {
      return processName != null && processName.equals(context.getPackageName());
    }
  }

  private static String getProcessName(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 10771);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (TextUtils.isEmpty(cachedProcessName)) {
      try {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Any exception here, including one from a null process list, is reported and falls
        // through to the file lookup below.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
          if (processInfo.pid == pid) {
            PassportManager.logInfo("Process", "processName = " + processInfo.processName);
            cachedProcessName = processInfo.processName;
            return cachedProcessName;
          }
        }
      } catch (Exception e) {
        CrashReporter.reportException(e);
      }
      cachedProcessName = getProcessNameFromFile();
    }
    return cachedProcessName;
  }

  private static String getProcessNameFromFile() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 10774);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    BufferedReader reader = null;
    String processName = null;
    try {
      String filePath = "/proc/" + android.os.Process.myPid() + "/cmdline";
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "iso-8859-1"));
      int c;
      StringBuilder nameBuilder = new StringBuilder();
      // The cmdline file is NUL-terminated, so a read of 0 stops the loop just as end of stream
      // (-1) does; ISO-8859-1 maps each byte to one char.
      while ((c = reader.read()) > 0) {
        nameBuilder.append((char) c);
      }
      processName = nameBuilder.toString();
      PassportManager.logInfo("Process", "get processName = " + processName);
    } catch (Throwable e) {
      CrashReporter.reportException(e);
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception e) {
          CrashReporter.reportException(e);
        }
      }
    }
    return processName;
  }
}
