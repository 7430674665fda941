/*
 * Declares an empty internal class with no state or behavior.
 */
package app.platform.bridge

internal class RedirectSlot
