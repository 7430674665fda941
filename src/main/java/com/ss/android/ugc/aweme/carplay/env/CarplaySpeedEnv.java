/*
 * Starts and stops a speed service and reports whether video is forbidden, each against a given
 * Context.
 */
package com.ss.android.ugc.aweme.carplay.env;

import android.content.Context;

public interface CarplaySpeedEnv {
  void startSpeedService(Context context);

  void stopSpeedService(Context context);

  boolean isVideoForbidden(Context context);
}
