package app.webkit

/**
 * The web kit's page settings of a container, as a web provider or a package supplies them.
 */
interface WebKitSettingsProvider
