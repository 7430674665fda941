package app.config;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The monitor's switches: the custom and default ones by key, and the service config by log key.
 */
public class SwitchConfig {
    public final Map<String, Boolean> customSwitches = new ConcurrentHashMap<>();
    public final Map<String, Boolean> defaultSwitches = new ConcurrentHashMap<>();
    public volatile JSONObject serviceConfig;

    public static final class Holder {
        public static final SwitchConfig INSTANCE = new SwitchConfig();
    }
}
