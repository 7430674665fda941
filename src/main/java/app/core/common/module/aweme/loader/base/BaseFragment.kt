package app.core.common.module.aweme.loader.base

/**
 * The feed pages' base: the app's page fragment, told when it shows or hides, with its lifecycle
 * hooks and components.
 */
abstract class BaseFragment : app.image.fresco.loader.base.BaseFragment()
