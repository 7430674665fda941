package app.container.loader

import app.rifle.container.ContainerType

/**
 * 容器加载器注册表
 *
 * 单例对象，管理 ContainerType 到 ContainerLoader 的映射。
 * 调用 [registerLoaders] 进行注册。
 *
 * @see ContainerLoader
 * @see ContainerType
 */
object LoaderRegistry {
    
    /**
     * 容器类型 -> 加载器映射
     *
     * 注册的键值对:
     * - VIEW_BY_DYNAMIC_ADD -> CachedContainerHandler
     * - VIEW_BY_STUB_INFLATE -> ViewStubContainerHandler
     * - VIEW_BY_STUB_INFLATED_HASH_CODE -> StubInflatedContainerHandler
     * - FRAGMENT -> FragmentContainerLoader
     * - ACTIVITY -> ActivityContainerLoader
     */
    val loaders: MutableMap<ContainerType, ContainerLoader> = mutableMapOf()

    /**
     * 初始化并注册所有加载器
     */
    fun registerLoaders() {
        // put replaces any existing loader, so calling this again swaps in new instances. Each
        // type maps to one shared loader instance.
        loaders.put(
            ContainerType.VIEW_BY_DYNAMIC_ADD,
            CachedContainerHandler()
        )
        loaders.put(
            ContainerType.VIEW_BY_STUB_INFLATE,
            ViewStubContainerHandler()
        )
        loaders.put(
            ContainerType.VIEW_BY_STUB_INFLATED_HASH_CODE,
            StubInflatedContainerHandler()
        )
        loaders.put(
            ContainerType.FRAGMENT,
            FragmentContainerLoader()
        )
        // A type that was never registered has no entry, and lookups for it get null.
        loaders.put(
            ContainerType.ACTIVITY,
            ActivityContainerLoader()
        )
    }
}
