package app.flavor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class Flavor {
    // The names to match that was set on initialization
    var names = ArrayList<String>()

    // If inverted, matches all but not this flavor
    var inverted = false

    constructor(name: String) {
        names.add(name)
    }

    constructor(names: ArrayList<String>, inverted: Boolean) {
        this.names = names
        this.inverted = inverted
    }

    /**
     * Is this flavor one of the flavors to match
     *
     * @param flavor The flavor to match on invocation
     */
    fun matches(flavor: Flavor): Boolean {
        // A supported patch result replaces the local matching logic entirely.
        val patch = PatchProxy.proxy(arrayOf<Any>(flavor), this, changeQuickRedirect, false, 17363)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        return if (inverted) {
            !names.contains(flavor.getName())
        } else {
            names.contains(flavor.getName())
        }
    }

    fun getName(): String {
        val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 17361)
        if (patch.isSupported) {
            return patch.result as String
        }
        // Throws if names is empty, which the list constructor allows.
        return names[0]
    }

    fun combineWith(flavor: Flavor): Flavor {
        val patch = PatchProxy.proxy(arrayOf<Any>(flavor), this, changeQuickRedirect, false, 17362)
        if (patch.isSupported) {
            return patch.result as Flavor
        }
        // Copies names so this flavor's list is not mutated; the result is never inverted, even if
        // this one is.
        val list = ArrayList(names)
        list.add(flavor.getName())
        return Flavor(list, false)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
