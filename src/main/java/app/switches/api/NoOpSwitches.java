/*
 * Answers every Switches query with false, so each switch reads as off. SwitchHolder uses it as
 * the default until another implementation is assigned.
 */
package app.switches.api;

public class NoOpSwitches implements Switches {
  @Override
  public boolean isSwitchOn(String logKey, String logType) {
    return false;
  }

  @Override
  public boolean isMetricsTypeOn(String type) {
    return false;
  }

  @Override
  public boolean isCustomOn(String logKey) {
    return false;
  }

  @Override
  public boolean isDefaultOn(String logKey) {
    return false;
  }

  @Override
  public boolean getLogTypeSwitch(String logType) {
    return false;
  }

  @Override
  public boolean getServiceSwitch(String name) {
    return false;
  }
}
