package app.rifle.action.model

/**
 * What a container's share button shares: the load's tag.
 */
class ShareParams {
    var tag: String? = null
}
