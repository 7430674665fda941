/*
 * Lazily builds one shared default EvilConfig on the first getConfig call, under the instance
 * lock: every flag false, sample interval -1, evil threshold 3000 ms.
 */
package apm.launch.trace;

public class ConfigHolder {

    public EvilConfig config;

    private ConfigHolder() {
    }

    public synchronized EvilConfig getConfig() {
        if (config == null) {
            this.config = new EvilConfig(false, false, false, -1L, false, false, 3000L, false);
        }
        return this.config;
    }

    public static final class SingletonHolder {
        public static final ConfigHolder INSTANCE = new ConfigHolder();
    }
}
