/*
 * Each call builds a new AotCompileConfig from the same fixed arguments, false, 60000 and 30000.
 */
package app.config.network

import app.session.aot.AotCompileConfig

class RequestTimeoutProvider {
    fun getRequestTimeout() = AotCompileConfig(false, 60000, 30000)
}
