package app.theme.appearance.flavor

import app.flavor2.FlavorRegistry
import com.ss.android.ugc.aweme.app.AwemeApplication

object FlavorChecker {
    /**
     * The deep-link scheme of this build (snssdk1128 plus the flavor suffix, which is empty here);
     * VideoActionHandler builds its control urls on it and ReceiverRegisterTask filters on it.
     */
    const val SCHEME: String = "snssdk1128"

    /**
     * The scheme that the deep-link receiver registers for.
     */
    @JvmStatic
    fun getDeepLinkScheme(): String = snssdkPrefix ?: SCHEME

    @JvmStatic
    fun isV3Enabled(): Boolean = "proj" == "v3e"

    /**
     * 是否为bux06
     */
    @JvmStatic
    fun isBux06Platform(): Boolean {
            FlavorChecker.checkFlavor("bux06")
            // Each platform check compares fixed literals, so its result is constant for this
            // build and only the registration check has any effect.
            return "plat" == "bux06"
        }

    /**
     * 是否为bux07
     */
    @JvmStatic
    fun isBux07Platform(): Boolean {
            FlavorChecker.checkFlavor("bux07")
            return "plat" == "bux07"
        }

    /**
     * 是否为bux10
     */
    @JvmStatic
    fun isBux10Platform(): Boolean {
            FlavorChecker.checkFlavor("bux10")
            return "plat" == "bux10"
        }

    @JvmStatic
    fun isBuxPlatform(): Boolean {
            checkFlavor("bux")
            // bux05 is private, so it is reachable only through this combined check.
            return isBux05Platform() || isBux06Platform() || isBux07Platform() || isBux10Platform()
        }

    @JvmStatic
    fun isGreatwall(): Boolean {
            FlavorChecker.checkFlavor("greatwall")
            return "xiaoai" == "greatwall"
        }
    private fun isBux05Platform(): Boolean {
            checkFlavor("bux05")
            return "plat" == "bux05"
        }

    /**
     * Throws when a flavor check is made from a caller that the registry does not list for that
     * flavor item.
     */
    fun checkFlavor(flavorItem: String) {
        // registration of the calling site is only verified in debug builds
        if ("release" == "debug") {
            // Index 2 is the caller of the flavor getter: 0 is this method and 1 is the getter.
            val caller = Throwable().getStackTrace()
            if (caller.size > 2) {
                if (FlavorRegistry.instance.isInWihteList(flavorItem, caller[2]!!)) {
                    return
                }
                throw RuntimeException("该适配判断操作未在FlavorItemManager类中注册，请前往FlavorItemManager类添加。操作来源:[ClassName]" + caller[2]!!.getClassName() + ", [MethodName]" + caller[2]!!.getMethodName())
            }
        }
    }

    val snssdkPrefix: String?
        get() = "snssdk1128" + this.flavorSuffix

    val flavorSuffix: String
        get() = ""

    @JvmStatic
    fun isXiaoai(): Boolean {
            checkFlavor("xiaoai")
            // Constant comparison; this build is always the xiaoai flavor, so the jd, tmall and
            // xiaodu checks are false.
            return "xiaoai" == "xiaoai"
        }

    /** Whether this build is the named flavor (checked like the getters above). */
    @JvmStatic
    fun isFlavor(flavorItem: String): Boolean {
            checkFlavor(flavorItem)
            return "xiaoai" == flavorItem
        }

    @JvmStatic
    fun isJd(): Boolean {
            checkFlavor("jd")
            return "xiaoai" == "jd"
        }

    @JvmStatic
    fun isTmall(): Boolean {
            checkFlavor("tmall")
            return "xiaoai" == "tmall"
        }

    @JvmStatic
    fun isXiaodu(): Boolean {
            checkFlavor("xiaodu")
            return "xiaoai" == "xiaodu"
        }

    @JvmStatic
    fun isHarman(): Boolean {
            FlavorChecker.checkFlavor("harman")
            return "plat" == "harman"
        }
    @JvmStatic
    fun isPortraitOrientation(): Boolean {
            // A fixed landscape orientation would return false; a fixed portrait one would return
            // true; otherwise the running application decides.
            if ("landscape" == "nosensor") {
                return false
            }
            return if ("portrait" == "nosensor") {
                true
            } else {
                AwemeApplication.isVertical()
            }
        }

    @JvmStatic
    fun isLandscapeMode(): Boolean = !isPortraitOrientation()

    /**
     * Whether this is the bux10 platform on the a08 head unit, whose secondary screen Bux10Action
     * looks for.
     */
    @JvmStatic
    fun isBux10A08(): Boolean {
        checkFlavor("bux10a08")
        return isBux10Platform() && "model" == "a08"
    }

    @JvmStatic
    fun isHaier(): Boolean {
        checkFlavor("haier")
        return "xiaoai" == "haier"
    }

    /**
     * Smart-speaker flavors (xiaoai, xiaodu, tmall genie): the teen entrance is offered there.
     */
    @JvmStatic
    fun isHomeSpeakerFlavor(): Boolean = isXiaoai() || isXiaodu() || isTmall()

    @JvmStatic
    fun isPhoneAssistantFlavor(): Boolean {
        checkFlavor("assistant")
        return "xiaoai" == "assistant"
    }

    @JvmStatic
    fun isRetailFlavor(): Boolean = isJd()

    @JvmStatic
    fun isOnlineMallFlavor(): Boolean = isTmall() || isJd()

    /**
     * Flavors whose detail deep links open the main screen instead of the detail page.
     */
    @JvmStatic
    fun isRedirectToMainFlavor(): Boolean = isXiaodu() || isTmall()

    /**
     * Flavors whose deep links check the user's teen mode before opening.
     */
    @JvmStatic
    fun isTeenCheckFlavor(): Boolean = isHomeSpeakerFlavor() || isHaier()

    /**
     * Debug-only flavor in which a redirect uri may replace a deep link's data.
     */
    @JvmStatic
    fun isSpecialFlavor(): Boolean = "release" == "debug"

    /**
     * Whether the splash of the bux06/bux07 platforms skips its 500 ms delay.
     */
    @JvmStatic
    fun skipSplashDelay(): Boolean = isGreatwall()

    /**
     * Whether logging out tells the voice service.
     */
    @JvmStatic
    fun needsLogoutEvent(): Boolean = isBuxPlatform()
}
