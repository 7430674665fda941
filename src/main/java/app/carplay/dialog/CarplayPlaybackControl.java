/*
 * Contract for reading and setting two separate playback flags, playing and muted.
 */
package app.carplay.dialog;

public interface CarplayPlaybackControl {
  boolean isPlaying();

  void setPlaying(boolean isPlaying);

  boolean isMuted();

  void setMuted(boolean isMute);
}
