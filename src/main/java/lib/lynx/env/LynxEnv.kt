package lib.lynx.env

/**
 * Process-wide Lynx settings; devtoolEnabled turns the devtool on.
 */
class LynxEnv private constructor() {
    @JvmField
    var devtoolEnabled = false

    companion object {
        private val instance = LynxEnv()

        @JvmStatic
        fun inst(): LynxEnv = instance
    }
}
