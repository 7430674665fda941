package hybrid.sdk.modules.rifle.core.setup.ad

import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import hybrid.sdk.modules.rifle.core.setup.PackageBundle

/**
 * The ad pages' package: the host's extra bridge methods of an ad page.
 */
class AdPackageBundle(bridgeMethodProvider: IBridgeMethodProvider?) : PackageBundle(bridgeMethodProvider, null)
