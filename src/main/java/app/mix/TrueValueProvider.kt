/*
 * Returns true from both getDefault and getForMonkey, so either path yields true.
 */
package app.mix

import app.config.monkey.MonkeySafeProvider

class TrueValueProvider : MonkeySafeProvider<Boolean?>() {
    public override fun getDefault(): Boolean {
        return true
    }

    public override fun getForMonkey(): Boolean? {
        return true
    }
}
