/*
 * Empty singleton object with no members of its own.
 */
package app.bridge

object BridgeSingleton
