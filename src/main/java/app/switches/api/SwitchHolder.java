/*
 * Static facade that forwards default, custom and service switch lookups to the replaceable
 * instance field, which starts as NoOpSwitches.
 */
package app.switches.api;

public class SwitchHolder {
  public static Switches instance = new NoOpSwitches();


  public static boolean isDefaultSwitchOn(String key) {
    return instance.isDefaultOn(key);
  }


  public static boolean isCustomSwitchOn(String key) {
    return instance.isCustomOn(key);
  }


  public static boolean isServiceSwitchOn(String key) {
    return instance.getServiceSwitch(key);
  }


}
