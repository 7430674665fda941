/*
 * Answers feature-switch queries from two sources: per-key Boolean maps on the shared SwitchConfig
 * instance, and the ApmDelegate singleton for metrics, log-type and service switches. A missing
 * map entry counts as off.
 */
package app.switches;

import com.bytedance.apm.internal.ApmDelegate;

import app.config.SwitchConfig;
import app.switches.api.Switches;

public class ConfigSwitches implements Switches {


  @Override
  public boolean isSwitchOn(String key, String logKey) {
    // The switch is on if the custom map holds true for key or the service config has the value 1
    // under logKey, so either source is enough. With a null service config only the custom map
    // decides.
    SwitchConfig trace = SwitchConfig.Holder.INSTANCE;
    boolean flag = false;
    Boolean aBoolean = trace.customSwitches.get(key);
    if (trace.serviceConfig != null) {
      flag = 1 == trace.serviceConfig.optInt(logKey);
    }
    return (aBoolean != null && aBoolean) || flag;
  }

  @Override
  public boolean isMetricsTypeOn(String type) {
    return ApmDelegate.getInstance().getMetricsTypeSwitch(type);
  }

  @Override
  public boolean isCustomOn(String key) {
    Boolean aBoolean = SwitchConfig.Holder.INSTANCE.customSwitches.get(key);
    return aBoolean == null ? false : aBoolean;
  }

  @Override
  public boolean isDefaultOn(String key) {
    Boolean aBoolean = SwitchConfig.Holder.INSTANCE.defaultSwitches.get(key);
    return aBoolean == null ? false : aBoolean;
  }

  @Override
  public boolean getLogTypeSwitch(String logType) {
    return ApmDelegate.getInstance().getLogTypeSwitch(logType);
  }

  @Override
  public boolean getServiceSwitch(String name) {
    return ApmDelegate.getInstance().getServiceNameSwitch(name);
  }
}
