/*
 * Contract for hosting a container. attach takes a context, load parameters, a quiet flag and an
 * optional parent ViewGroup. openUri takes a host view, a URI and the host BulletInstance.
 */
package app.rifle.container

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.kit.bridge.BulletInstance
import app.rifle.params.LoadParams

interface ContainerLauncher {

    /**
     * The container argument is nullable, so attach can be called without a parent ViewGroup.
     */
    fun attach(context: Context,
               params: LoadParams,
               quiet: Boolean,
               container: ViewGroup?)

    fun openUri(hostView: View, uri: Uri, hostInstance: BulletInstance)
}
