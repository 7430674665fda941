package device.info2;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The security SDK's managers: b sets up the manager of a name with its config (the app id,
 * licence and channel it reports under).
 */
public final class f1 {
    public static final Map<String, SdkConfig> managers = new ConcurrentHashMap<>();

    private f1() {
    }

    public static void b(Context context, SdkConfig config, String name) {
        managers.put(name, config);
    }
}
