package common.collection

object CollectionsX {
    /** Whether a permission result array holds the item; a null array holds nothing. */
    @JvmStatic
    fun <T> safeResultContains(array: Array<T>?, item: T): Boolean = array?.contains(item) ?: false
}
