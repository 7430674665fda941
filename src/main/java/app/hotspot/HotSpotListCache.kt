/*
 * Keeps one shared list; setItems swaps its contents while locking the list itself.
 */
package app.hotspot

/**
 * 缓存当前热搜列表
 */
object HotSpotListCache {
    val items: MutableList<HotSpotWord> = mutableListOf()

    fun setItems(list: List<HotSpotWord>) {
        synchronized(items) {
            items.clear()
            items.addAll(list)
        }
    }
}
