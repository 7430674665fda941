/*
 * Decides a feature flag from the build flavor, after first letting a patch installed through
 * changeQuickRedirect override the answer.
 */
package app.config.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.theme.appearance.flavor.FlavorChecker;

public class FeatureFlagCheck {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Boolean isFeatureOn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21235);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The Bux10 check runs before the Greatwall check, so a build that is both Bux10 and
        // Greatwall reports off.
        if (FlavorChecker.isBux10Platform()) {
            return Boolean.FALSE;
        }
        if (FlavorChecker.INSTANCE.isGreatwall()) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
