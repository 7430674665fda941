/*
 * Gives indexed, read-only access to the string elements of a JSON array.
 */
package bridge

interface JsonArray {
    fun size(): Int
    fun getString(index: Int): String?
}
