/*
 * Declares the player's six possible states as sealed singleton objects, so they compare by
 * identity and a `when` over them can be exhaustive; each prints as its bare name.
 */
package app.flow.reducer

sealed class PlayerState {
    /**
     * Being objects, states carry no data of their own.
     */
    object Init : PlayerState() {
        override fun toString(): String {
            return "Init"
        }
    }

    object Preparing : PlayerState() {
        override fun toString(): String {
            return "Preparing"
        }
    }

    object Playing : PlayerState() {
        override fun toString(): String {
            return "Playing"
        }
    }

    object Paused : PlayerState() {
        override fun toString(): String {
            return "Paused"
        }
    }

    object Stopped : PlayerState() {
        override fun toString(): String {
            return "Stopped"
        }
    }

    object Released : PlayerState() {
        override fun toString(): String {
            return "Released"
        }
    }
}
