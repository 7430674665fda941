package sdk.service.report.core.impl

import sdk.service.report.core.api.Config

/** The report service's one settings object. */
class ConfigImpl private constructor() : Config {
    companion object {
        private val instance = ConfigImpl()

        @JvmStatic
        fun getInstance(): ConfigImpl = instance
    }
}
