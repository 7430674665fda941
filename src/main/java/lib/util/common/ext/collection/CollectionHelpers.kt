package lib.util.common.ext.collection

object CollectionHelpers {
    @JvmStatic
    fun <T> singletonList(item: T): List<T> = listOf(item)
}
