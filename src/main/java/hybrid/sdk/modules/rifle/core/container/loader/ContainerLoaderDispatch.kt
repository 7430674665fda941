package hybrid.sdk.modules.rifle.core.container.loader

import app.container.loader.LoaderRegistry
import app.rifle.params.LoadParams
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler

/**
 * Loads a container with the loader of its strategy's container type.
 */
object ContainerLoaderDispatch {
    @JvmStatic
    fun initLoaders() {
        LoaderRegistry.registerLoaders()
    }

    /**
     * A type with no registered loader loads nothing.
     */
    @JvmStatic
    fun load(loadParams: LoadParams): IRifleContainerHandler? =
        LoaderRegistry.loaders[loadParams.containerStrategy.getType()]?.load(loadParams)
}
