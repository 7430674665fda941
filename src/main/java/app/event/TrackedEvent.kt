/*
 * Event base type with a nullable tracked flag that starts false.
 */
package app.event

abstract class TrackedEvent(event: String) : Event(event) {

    var tracked: Boolean? = false
}
