/*
 * Declares an empty singleton object with no members or state.
 */
package app.rifle.bridge

object RifleSingleton {}
