/*
 * Exposes four environment hooks, for account building, speed service, audio focus and media
 * control, each through its own getter.
 */
package com.ss.android.ugc.aweme.carplay.env;

import app.callback2.ActionCallback;
import app.callback2.ContextCallback;
import app.callback2.EnvBuilderProvider;

public interface CarplayEnv {
  EnvBuilderProvider getAccountEnv();

  CarplaySpeedEnv getSpeedEnv();

  ActionCallback getAudioFocusEnv();

  ContextCallback getMediaControlEnv();
}
