package bullet.kit.api

/**
 * The kit layer's set-up that the web container's service gives at its start: the kit types, the
 * default and named package bundles, and the services the kits share. The container's pages are
 * built by its own kit layer (RifleInitializer), so the set-up is kept as given.
 */
class KitApiBuilder {
    private val kitApis = mutableListOf<Class<*>>()
    private val packageBundles = LinkedHashMap<String, Any>()
    private val services = LinkedHashMap<String, Any?>()

    fun addKitApi(kitClass: Class<*>, isRn: Boolean = false) = apply { if (!isRn) kitApis.add(kitClass) }

    fun setDefaultPackageBundle(packageBundle: Any) = apply { services["defaultPackageBundle"] = packageBundle }

    fun addPackageBundle(name: String, packageBundle: Any) = apply { packageBundles[name] = packageBundle }

    fun setKitApiDelegate(delegate: Any) = apply { services["kitApiDelegate"] = delegate }

    fun setDebuggable(debuggable: Boolean) = apply { services["debuggable"] = debuggable }

    fun setDebugTagPrefix(prefix: String) = apply { services["debugTagPrefix"] = prefix }

    fun setApplication(application: Any) = apply { services["application"] = application }

    fun setResourceLoader(resourceLoader: Any) = apply { services["resourceLoader"] = resourceLoader }

    fun setBridgeProvider(bridgeProvider: Any) = apply { services["bridgeProvider"] = bridgeProvider }

    fun setReporter(reporter: Any) = apply { services["reporter"] = reporter }

    fun setUrlInterceptor(urlInterceptor: Any) = apply { services["urlInterceptor"] = urlInterceptor }

    fun setDeviceInfo(deviceInfo: Any) = apply { services["deviceInfo"] = deviceInfo }

    fun setSettings(settings: Any) = apply { services["settings"] = settings }
}
