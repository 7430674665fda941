/*
 * Base for JsMethodSpec kit APIs that hold a ContextProviderFactory. Scope starts PRIVATE and can
 * be set publicly, multiple instances are refused, and release does nothing, so subclasses
 * override only what differs.
 */
package app.kit.bridge.merge

import app.kit.context.ContextProviderFactory
import com.meituan.robust.ChangeQuickRedirect

abstract class BaseKitApi(@JvmField val contextProviderFactory: ContextProviderFactory) : JsMethodSpec {
    @JvmField
    var scope: JsMethodSpec.Visibility = JsMethodSpec.Visibility.PRIVATE

    override fun getScope(): JsMethodSpec.Visibility {
        return scope
  }

    override fun allowsMultipleInstances(): Boolean {
        return false
  }

    override fun release() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
