/*
 * Keeps one provider per class, wrapping plain objects strongly or weakly.
 */
package app.registry

class ServiceRegistry {
    private val providers = mutableMapOf<Class<*>, Releasable<*>>()
    fun <T> register(clazz: Class<T>, o: T) {
        registerProvider(clazz, StrongHolder(o))
    }

    fun <T> registerProvider(clazz: Class<T>, provider: Releasable<out T>) {
        val old = providers[clazz]
        // The previous provider is released on replacement, except when the same instance is
        // registered again, which would otherwise release the live provider.
        if (old !== provider) old?.release()
        providers[clazz] = provider
    }

    fun <T> registerWeak(clazz: Class<T>, o: T?) {
        registerProvider(clazz, WeakHolder(o))
    }
}
