/*
 * Gives access to a SettingsManager through its single get method.
 */
package app.settings.core;

public interface ConfigSource {
    SettingsManager get();
}
