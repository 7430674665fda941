/*
 * Supplies false from getDefault and true from getForMonkey.
 */
package feed.discovery.learning

import app.config.monkey.MonkeySafeProvider

class LearningSwitch : MonkeySafeProvider<Boolean>() {
    override fun getDefault(): Boolean {
        return false
    }

    override fun getForMonkey(): Boolean {
        return true
    }
}
