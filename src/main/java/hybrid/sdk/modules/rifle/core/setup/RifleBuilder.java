package hybrid.sdk.modules.rifle.core.setup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The host's set-up of the web container, which the start-up hands to IRifleService.init once:
 * the packages it adds, by name.
 */
public class RifleBuilder {
    public final Map<String, PackageBundle> packageBundles = new LinkedHashMap<>();
}
