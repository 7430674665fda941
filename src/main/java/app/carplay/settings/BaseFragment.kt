package app.carplay.settings

/**
 * The settings pages' base: the app's page fragment, with its lifecycle hooks and components.
 */
abstract class BaseFragment : app.image.fresco.loader.base.BaseFragment()
