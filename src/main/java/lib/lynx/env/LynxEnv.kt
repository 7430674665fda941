package lib.lynx.env

/**
 * Process-wide Lynx settings; b_3 turns the devtool on.
 */
class LynxEnv private constructor() {
    @JvmField
    var b_3 = false

    companion object {
        private val instance = LynxEnv()

        @JvmStatic
        fun inst(): LynxEnv = instance
    }
}
