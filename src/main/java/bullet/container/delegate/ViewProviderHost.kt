/*
 * Exposes the Provider an object holds for its view.
 */
package bullet.container.delegate

import app.kit.lifecycle.Provider

interface ViewProviderHost {
    fun getViewProvider() : Provider
}
