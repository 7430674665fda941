/*
 * Declares an empty holder object with no members.
 */
package app.ui.error

object ClickHelper {

}
