package hybrid.sdk.modules.rifle.core.setup;

import com.bytedance.ies.android.rifle.initializer.depend.global.IGlobalOfflineDepend;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedHashMap;
import java.util.Map;

import app.bridge.depend.RifleDepend;

/**
 * The host's set-up of the web container, which the start-up hands to IRifleService.init once:
 * the packages it adds, by name.
 */
public class RifleBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IGlobalOfflineDepend globalOfflineDepend;
    public RifleDepend rifleDepend;
    public final Map<String, PackageBundle> packageBundles = new LinkedHashMap<>();
}
