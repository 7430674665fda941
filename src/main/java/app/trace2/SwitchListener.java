/*
 * Callback that receives a switch key and its new on or off state.
 */
package app.trace2;

public interface SwitchListener {

  void onFlagChanged(String key, boolean on);
}
