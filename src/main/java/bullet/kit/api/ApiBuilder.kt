/*
 * Self-typed builder contract, so addKit returns the concrete builder S for chaining.
 */
package bullet.kit.api

interface ApiBuilder<S : ApiBuilder<S, T>, T : Any> {
    fun addKit(kitClass: Class<*>, isRn: Boolean = false): S
}
