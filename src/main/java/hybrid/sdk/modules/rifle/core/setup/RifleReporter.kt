package hybrid.sdk.modules.rifle.core.setup

/**
 * The kit layer's reporter of the web container; the pages' monitor events go through
 * app.rifle.event's sessions.
 */
class RifleReporter
