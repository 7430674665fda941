package app.hybrid.lib.bullet.core.kit

/**
 * A kit's providers for the pages of one package, made from the package's bundle.
 */
interface PackageProviderFactory
