package app.common.framework.core.settings;

/**
 * The settings options that are read late, once the app knows them: the update version code.
 */
public class LazyConfig {
    public final String updateVersionCode;

    public LazyConfig(Builder builder, Object unused) {
        this.updateVersionCode = builder.updateVersionCode;
    }

    public static class Builder {
        public String updateVersionCode;

        public Builder(Object unused) {
        }
    }
}
