/*
 * Listener notified when a container is shown or hidden.
 */
package app.rifle.container

interface ContainerLifecycleCallback {

    fun onShow()

    fun onHide()
}
