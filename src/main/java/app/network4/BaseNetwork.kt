/*
 * Declares an empty abstract base type with no members.
 */
package app.network4

abstract class BaseNetwork
