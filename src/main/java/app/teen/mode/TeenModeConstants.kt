/*
 * Declares an empty singleton object with no members.
 */
package app.teen.mode

object TeenModeConstants
