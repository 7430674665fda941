package app.rifle.bridge

import android.net.Uri
import app.rifle.config.ConfigManager
import app.rifle.params.SceneType

/**
 * Which kit package a page of a scene is built by, and which urls may carry the page's params.
 */
object SchemeResolver {
    /** Ad pages are built by the ad package; null leaves the default kit. */
    fun resolveScheme(uri: Uri?, sceneType: SceneType?): String? =
        if (sceneType == SceneType.AD) "package_rifle_ad" else null

    /** The configured url white list (web config). */
    fun whiteList(uri: Uri?, sceneType: SceneType?): List<String>? =
        ConfigManager.getInstance().getWebConfig()?.whiteList
}
