/*
 * Returns a fixed config with the guide enabled, server time off, and intervals of 3, 7 and 7 days
 * in milliseconds, so 3 days is 259,200,000.
 */
package app.config.network

class TeenProfileEditGuideConfigProvider {
    fun getConfig(): TeenProfileEditGuideConfig {
        return TeenProfileEditGuideConfig(
            enable = true,
            useServerTime = false,
            intervalList = listOf(
                1000L * 60 * 60 * 24 * 3,
                1000L * 60 * 60 * 24 * 7,
                1000L * 60 * 60 * 24 * 7,
            )
        )
    }
}
