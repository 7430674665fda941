/*
 * Declares an empty class visible only within this module.
 */
package app.param

internal class RedirectHolder
