package bullet.container.delegate.render

/**
 * How a container's view came to be: rendered for this load, rendered ahead of it, or reused.
 */
enum class RenderMode {
    NORMAL,
    PRE_RENDER,
    REUSE
}
