/*
 * Contract for items that report whether they are currently checked.
 */
package feed.discovery.learning.callback

interface Checkable {
     fun isChecked(): Boolean
}
