package app.webkit

/**
 * The web kit's settings shared by all pages of a web provider.
 */
interface WebKitGlobalSettingsProvider
