/*
 * Declares an empty singleton object with no members or state.
 */
package app.search.intermediate.ui

object PatchHolder
