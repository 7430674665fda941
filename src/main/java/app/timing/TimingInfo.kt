/*
 * Value type naming a timing interval by previous trigger, current trigger and interval name.
 * Equality, hashing and the string form use all three fields.
 */
package app.timing

class TimingInfo(val preTrigger: String, val curTrigger: String, val intervalName: String) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            other is TimingInfo && (this.preTrigger == other.preTrigger && this.curTrigger == other.curTrigger && this.intervalName == other.intervalName)
        }
    }

    override fun hashCode(): Int {
        // Example: field hashes 1, 2 and 3 give 31*(31*1+2)+3 = 1026.
        return 31 * (31 * this.preTrigger.hashCode() + this.curTrigger.hashCode()) + this.intervalName.hashCode()
    }

    override fun toString(): String {
        return "TimingInfo(preTrigger=$preTrigger, curTrigger=$curTrigger, intervalName=$intervalName)"
    }
}
