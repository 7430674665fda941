/*
 * Contract for a container host. It takes a ContainerCallback, builds a ContainerLauncher from
 * ContainerCallbacks, attaches a context factory with LoadParams, and supplies a Parser.
 */
package app.rifle.host

import bullet.container.delegate.api.ContainerCallbacks
import app.kit.context.ContextProviderFactory
import app.rifle.container.ContainerLauncher
import app.rifle.params.LoadParams
import bridge.parser.Parser

interface ContainerHost {

    fun setCallback(callback: ContainerCallback)

    fun createView(containerCallbacks: ContainerCallbacks): ContainerLauncher

    fun attach(contextProviderFactory: ContextProviderFactory, loadParams: LoadParams)

    fun getPlatformDataProcessor() : Parser
}
