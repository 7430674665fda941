package app.bridge.depend

/**
 * The host's own depend for the web container, which the start-up keeps in its global holder.
 */
class RifleDepend
