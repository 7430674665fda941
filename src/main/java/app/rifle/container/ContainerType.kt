/*
 * Ways a container is hosted: dynamically added or stub-based views, a fragment, or an activity.
 */
package app.rifle.container

/**
 * 容器类型
 */
enum class ContainerType {
    VIEW_BY_DYNAMIC_ADD,
    VIEW_BY_STUB_INFLATE,
    VIEW_BY_STUB_INFLATED_HASH_CODE,
    FRAGMENT,
    ACTIVITY
}
