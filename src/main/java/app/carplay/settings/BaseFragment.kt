package app.carplay.settings

/**
 * The settings pages' base: the app's page fragment, with its lifecycle hooks and components.
 */
abstract class BaseFragment : app.image.fresco.loader.base.BaseFragment() {

    /** The kind of settings page, for the pages that report it. */
    open val pageType: Int
        get() = 0

    /** Drops the views that a page keeps by id once its view tree is gone. */
    open fun clearCachedViews() {}
}
