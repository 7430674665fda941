package rifle.ad.webinfo

import app.rifle.initializer.resourceloader.RifleDefaultResourceLoader
import java.io.File

/**
 * Where the prefetch configs of a container's offline packages are kept: in the "prefetch" folder
 * of its resource loader's offline folder.
 */
class PrefetchConfigStore private constructor() {
    fun loadPrefetchConfig(loader: RifleDefaultResourceLoader): String = File(loader.cacheDir, "prefetch").path

    companion object {
        @JvmStatic
        val instance = PrefetchConfigStore()
    }
}
