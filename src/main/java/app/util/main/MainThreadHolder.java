/*
 * Creates one shared main-looper Handler at class load, for posting work to the UI thread.
 */
package app.util.main;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public class MainThreadHolder {

  public static volatile Handler mainHandler;

  static {
    new HashSet<>();
    mainHandler = new Handler(Looper.getMainLooper());
  }
}
