package hybrid.sdk.modules.rifle.core.setup

import com.bytedance.ies.android.rifle.initializer.depend.business.IBridgeMethodProvider
import com.bytedance.ies.android.rifle.initializer.depend.business.ILynxBehaviorProvider

/**
 * A package of the web container: the host's extra bridge methods and Lynx behaviours of its pages.
 */
open class PackageBundle(
    val bridgeMethodProvider: IBridgeMethodProvider?,
    val behaviorProvider: ILynxBehaviorProvider?
)
