/*
 * Declares the closed set of player events as a sealed hierarchy, so a `when` over PlayerEvent can
 * be exhaustive without an else branch. Events with no data are singleton objects; the rest are
 * classes that carry a flag, two integers or an exception. Every subtype overrides toString to
 * return only its bare name, so any payload never appears in printed or logged output.
 */
package app.flow.reducer

sealed class PlayerEvent {
    /**
     * As an object this event has exactly one instance, so `==`, `===` and an `is` check all match
     * it the same way.
     */
    object StartPreparing : PlayerEvent() {
        override fun toString(): String {
            return "StartPreparing"
        }
    }

    object PlayerPrepared : PlayerEvent() {
        override fun toString(): String {
            return "PlayerPrepared"
        }
    }

    /**
     * Two instances are equal exactly when their rendered flags match, so FirstFrameRendered(true)
     * equals another FirstFrameRendered(true) but not FirstFrameRendered(false).
     */
    class FirstFrameRendered(val rendered: Boolean) : PlayerEvent() {
        /**
         * Both true and false print as "FirstFrameRendered", so the flag cannot be read from a log
         * line.
         */
        override fun toString(): String {
            return "FirstFrameRendered"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FirstFrameRendered) return false
            if (rendered != other.rendered) return false
            return true
        }

        override fun hashCode(): Int {
            // Consistent with equals, which compares only rendered: true hashes to 1 and false to
            // 0.
            return if (rendered) 1 else 0
        }
    }

    object EnterBuffer : PlayerEvent() {
        override fun toString(): String {
            return "EnterBuffer"
        }
    }

    object LeaveBuffer : PlayerEvent() {
        override fun toString(): String {
            return "LeaveBuffer"
        }
    }

    /**
     * Without an equals override, two StartToPlay(1, 2) instances compare unequal, because only
     * identity counts; toString also drops both integers.
     */
    class StartToPlay(
        val firstValue: Int,
        val secondValue: Int
    ) : PlayerEvent() {
        override fun toString(): String {
            return "StartToPlay"
        }
    }

    /**
     * Equality here is by identity too, and firstValue and secondValue are left out of the printed
     * name.
     */
    class ResumePlaying(
        val firstValue: Int,
        val secondValue: Int
    ) : PlayerEvent() {
        override fun toString(): String {
            return "ResumePlaying"
        }
    }

    object NextPreparing : PlayerEvent() {
        override fun toString(): String {
            return "NextPreparing"
        }
    }

    object EnterPaused : PlayerEvent() {
        override fun toString(): String {
            return "EnterPaused"
        }
    }

    object EnterStop : PlayerEvent() {
        override fun toString(): String {
            return "EnterStop"
        }
    }

    object EnterRelease : PlayerEvent() {
        override fun toString(): String {
            return "EnterRelease"
        }
    }

    object Restart : PlayerEvent() {
        override fun toString(): String {
            return "Restart"
        }
    }

    object PlayCompleted : PlayerEvent() {
        override fun toString(): String {
            return "PlayCompleted"
        }
    }

    object AdPlayCompleted : PlayerEvent() {
        override fun toString(): String {
            return "AdPlayCompleted"
        }
    }

    object PlayAgain : PlayerEvent() {
        override fun toString(): String {
            return "PlayAgain"
        }
    }

    object AdPlayAgain : PlayerEvent() {
        override fun toString(): String {
            return "AdPlayAgain"
        }
    }

    /**
     * Printing the event shows only "ErrorHappen", never the wrapped exception, so its message
     * must be read from reason directly.
     */
    class ErrorHappen(val reason: Exception) : PlayerEvent() {
        override fun toString(): String {
            return "ErrorHappen"
        }
    }
}
