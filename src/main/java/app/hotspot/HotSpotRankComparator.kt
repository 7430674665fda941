package app.hotspot

/**
 * 热点词 排序对比
 */
class HotSpotRankComparator : Comparator<HotSpotWord> {

    /**
     * 返回1 代表 前项大于 后面项
     * -1 代表 前项小于 后面项
     * 0 代表 两项相等
     */
    override fun compare(lhs: HotSpotWord, rhs: HotSpotWord): Int {
        // Ascending by position; equal positions compare as 0.
        return lhs.position.compareTo(rhs.position)
    }
}
