package app.kit.provider

/**
 * A component that holds its own service providers.
 */
interface ProviderContainer
