package app.kit.context

import java.util.concurrent.ConcurrentHashMap

/**
 * The services of a web container, by type: components register what they provide and look up
 * what they need; a lookup that finds nothing here asks the attached factory.
 */
class ContextProviderFactory {
    private val providers = ConcurrentHashMap<Class<*>, Any>()

    @Volatile
    private var attached: ContextProviderFactory? = null

    fun <T> register(clazz: Class<T>, instance: T) {
        if (instance == null) providers.remove(clazz) else providers[clazz] = instance
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> provideInstance(clazz: Class<T>): T? = providers[clazz] as T? ?: attached?.provideInstance(clazz)

    fun <T> get(clazz: Class<T>): T? = provideInstance(clazz)

    val keys: Set<Class<*>>
        get() = providers.keys

    fun attach(other: ContextProviderFactory) {
        if (other !== this) attached = other
    }
}
