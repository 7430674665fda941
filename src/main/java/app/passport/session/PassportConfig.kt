package app.passport.session

/**
 * Settings of the sign-in session: how long a token request may take and which hosts carry the
 * session token.
 */
class PassportConfig {

    var timeoutMs: Long = 0L

    @JvmField
    val hosts: MutableList<String> = ArrayList()

    fun addHosts(hosts: List<String>): PassportConfig {
        this.hosts.addAll(hosts)
        return this
    }
}
