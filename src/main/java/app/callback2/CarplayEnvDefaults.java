/*
 * Static lookup of an audio-focus ActionCallback for a CarplayEnv; callers get null whatever
 * environment they pass in.
 */
package app.callback2;

import com.ss.android.ugc.aweme.carplay.env.CarplayEnv;

public final class CarplayEnvDefaults {
  public static ActionCallback getAudioFocusEnv(CarplayEnv carplayEnv) {
    return null;
  }
}
