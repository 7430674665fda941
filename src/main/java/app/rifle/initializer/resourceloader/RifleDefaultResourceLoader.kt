package app.rifle.initializer.resourceloader

import android.app.Application
import app.bullet.core.resource.ResourceProvider
import app.kit.context.ContextProviderFactory
import java.io.File

/**
 * The container's resource loader: pages' offline resources live under [cacheDir] (the given
 * folder, else "rifle_offline" in the app's files); [providerFactory] is the page's services.
 */
class RifleDefaultResourceLoader(
    application: Application,
    offlineDir: String?,
    val debug: Boolean
) : ResourceProvider {
    val cacheDir: String = offlineDir ?: File(application.filesDir, "rifle_offline").path

    var providerFactory: ContextProviderFactory? = null
}
