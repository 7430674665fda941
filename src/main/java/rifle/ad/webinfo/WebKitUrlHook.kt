package rifle.ad.webinfo

/**
 * Rewrites the urls that a web container loads, for its cache; a web provider supplies it.
 */
interface WebKitUrlHook
