package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.kit.bridge.BulletInstance
import app.kit.context.ContextProviderFactory
import bullet.container.delegate.BulletContainerCallbacks
import bullet.container.delegate.component.ViewComponent

/**
 * The view a kit instance is loaded into: it keeps the instance, its services and the listener
 * told of each load step.
 */
open class BulletContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Whether the container is in debug mode, and then whether it shows a tag naming its kit
     * (typed debugType).
     */
    class DebugInfo(
        @JvmField var debug: Boolean = false,
        @JvmField var debugTagMode: Boolean = false,
        @JvmField var debugType: String? = null
    )

    var listener: BulletContainerCallbacks.ContainerEvents? = null
    var instance: BulletInstance? = null
    var debugInfo: DebugInfo? = null

    private val providerFactory = ContextProviderFactory()

    fun getProviderFactory(): ContextProviderFactory = providerFactory

    /**
     * Keeps the instance whose components are now ready.
     */
    open fun onComponentsReady(components: List<ViewComponent<out View>>, uri: Uri, instance: BulletInstance, async: Boolean) {
        this.instance = instance
    }

    companion object {
        /** Drops the failed instance. */
        const val RESET_INSTANCE = 1

        /** Removes the views the failed load added. */
        const val RESET_VIEWS = 2

        /**
         * Resets what a failed load of [uri] left behind, as [flags] say (RESET_INSTANCE,
         * RESET_VIEWS).
         */
        @JvmStatic
        fun handleLoadError(container: BulletContainerView, uri: Uri, err: Throwable, flags: Int) {
            if (flags and RESET_INSTANCE != 0) {
                container.instance = null
            }
            if (flags and RESET_VIEWS != 0) {
                container.removeAllViews()
            }
        }
    }
}
