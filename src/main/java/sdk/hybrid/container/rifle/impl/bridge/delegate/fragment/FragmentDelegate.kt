package sdk.hybrid.container.rifle.impl.bridge.delegate.fragment

/**
 * The host's hook into a container fragment, handed to the fragment by its strategy.
 */
interface FragmentDelegate
