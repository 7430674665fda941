/*
 * Wraps a mutable HolderOptions whose only field is a name; both constructors are package-private.
 */
package app.settings.core;

public class SettingsHolder {

    public HolderOptions options;

    SettingsHolder(HolderOptions options) {
        this.options = options;
    }

    public static class HolderOptions {
        public String name;

        HolderOptions() {
        }

    }
}
