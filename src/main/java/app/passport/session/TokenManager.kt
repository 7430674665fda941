package app.passport.session

import android.content.Context

/**
 * Keeps the sign-in session settings (token timeout and hosts) once the passport task has run.
 */
object TokenManager {

    @Volatile
    var config: PassportConfig? = null
        private set

    @JvmStatic
    fun initialize(context: Context, config: PassportConfig) {
        this.config = config
        Passport.instance = Passport(context, config)
    }
}
