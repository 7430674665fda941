package app.theme.appearance.flavor

import app.flavor2.FlavorRegistry
import com.ss.android.ugc.aweme.app.AwemeApplication

object FlavorChecker {
    @JvmStatic
    val isV3Enabled: Boolean
        get() = "proj" == "v3e"

    /**
     * 是否为bux06
     */
    @JvmStatic
    val isBux06Platform: Boolean
        get() {
            FlavorChecker.checkFlavor("bux06")
            // Each platform check compares fixed literals, so its result is constant for this
            // build and only the registration check has any effect.
            return "plat" == "bux06"
        }

    /**
     * 是否为bux07
     */
    @JvmStatic
    val isBux07Platform: Boolean
        get() {
            FlavorChecker.checkFlavor("bux07")
            return "plat" == "bux07"
        }

    /**
     * 是否为bux10
     */
    @JvmStatic
    val isBux10Platform: Boolean
        get() {
            FlavorChecker.checkFlavor("bux10")
            return "plat" == "bux10"
        }

    @JvmStatic
    val isBuxPlatform: Boolean
        get() {
            checkFlavor("bux")
            // bux05 is private, so it is reachable only through this combined check.
            return isBux05Platform || isBux06Platform || isBux07Platform || isBux10Platform
        }

    val isGreatwall: Boolean
        get() {
            FlavorChecker.checkFlavor("greatwall")
            return "xiaoai" == "greatwall"
        }
    private val isBux05Platform: Boolean
        get() {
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

    val isXiaoai: Boolean
        get() {
            checkFlavor("xiaoai")
            // Constant comparison; this build is always the xiaoai flavor, so the jd, tmall and
            // xiaodu checks are false.
            return "xiaoai" == "xiaoai"
        }

    val isJd: Boolean
        get() {
            checkFlavor("jd")
            return "xiaoai" == "jd"
        }

    val isTmall: Boolean
        get() {
            checkFlavor("tmall")
            return "xiaoai" == "tmall"
        }

    val isXiaodu: Boolean
        get() {
            checkFlavor("xiaodu")
            return "xiaoai" == "xiaodu"
        }

    val isHarman: Boolean
        get() {
            FlavorChecker.checkFlavor("harman")
            return "plat" == "harman"
        }
    val isPortraitOrientation: Boolean
        get() {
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
}
