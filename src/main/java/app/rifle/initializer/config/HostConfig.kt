package app.rifle.initializer.config

/**
 * The host's own set-up for the web container: the activity that opens the app's own scheme
 * links (none unless the host names one).
 */
object HostConfig {
    @JvmField
    var activityClass: String? = null
}
