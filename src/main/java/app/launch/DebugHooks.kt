/*
 * Offers a singleton and static hooks for debug timing and text checks, but every hook body is
 * empty, so calling them has no effect.
 */
package app.launch

class DebugHooks private constructor() {

    companion object {
        val instance = DebugHooks()

        @JvmStatic
        fun prepare() {
        }

        @JvmStatic
        fun flush() {
        }

        @JvmStatic
        fun reset() {
        }

        @JvmStatic
        fun checkText(text: String) {
        }

        @JvmStatic
        fun recordTimeStampPoint() {
        }

        @JvmStatic
        fun forceRecordTimeStampPoint() {
        }

        @JvmStatic
        fun removeTimeStampPoint() {
        }
    }
}
