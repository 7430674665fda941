/*
 * Keeps at most one BulletInstance per kit API class in an insertion-ordered map. Lookup works by
 * exact class key or by scanning for a session id, and release tears everything down at once.
 * Registering a class again replaces its entry. Only instances still in the map when release runs
 * get released.
 */
package app.kit.bridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KitRegistryImpl : KitRegistry {
    @JvmField
    val kitsByType = mutableMapOf<Class<out KitApi<*, *, *, *>>, BulletInstance>()

    override fun <T: KitApi<*, *, *, *>> getKit(clazz: Class<out T>): BulletInstance? {
        val result = PatchProxy.proxy(arrayOf<Any?>(clazz), this, changeQuickRedirect, false, 1805)
        if (result.isSupported) return result.result as BulletInstance?
        return kitsByType[clazz]
  }

    override fun findBySessionId(sessionId: String): BulletInstance? {
        val result = PatchProxy.proxy(arrayOf<Any?>(sessionId), this, changeQuickRedirect, false, 1802)
        if (result.isSupported) return result.result as BulletInstance?
        return kitsByType
                .entries
                .find {
                    it.value.session.sessionId == sessionId
                }?.value
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 1806).isSupported) {
            return
      }
        // Release runs before clear so every instance is still reachable. An exception from one
        // release ends the loop before the map is cleared.
        kitsByType
                .forEach {
                    it.value.release()
                }
        kitsByType.clear()
    }

    override fun <T : KitApi<*, *, *, *>> register(clazz: Class<out T>, instance: BulletInstance) {
        if (PatchProxy.proxy(arrayOf<Any?>(clazz, instance), this, changeQuickRedirect, false, 1803).isSupported) {
            return
      }
        kitsByType[clazz] = instance
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
