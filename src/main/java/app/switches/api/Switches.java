/*
 * Contract for boolean switch lookups by key, metrics type, log type or service name.
 */
package app.switches.api;

public interface Switches {
  boolean isSwitchOn(String logKey, String logType);


  boolean isMetricsTypeOn(String type);


  boolean isCustomOn(String logKey);


  boolean isDefaultOn(String logKey);


  boolean getLogTypeSwitch(String logType);


  boolean getServiceSwitch(String name);
}
