/*
 * Maps numeric hot spot type codes to enum entries and their optional icon resource ids. All
 * lookups use a map built once from every entry, so fromType, findByType and iconResIdOf agree.
 */
package app.hotspot

enum class HotSpotType(val type: Int, val iconResId: Int?) {
    TYPE_NO(0, null),
    TYPE_NEW(1, HotSpotIcons.newBigIcon),
    TYPE_HOT(3, HotSpotIcons.hotIcon),
    TYPE_FIRE(4, HotSpotIcons.fireIcon),
    TYPE_FIRST_POST(5, HotSpotIcons.firstPostIcon),
    TYPE_NEARBY(7, HotSpotIcons.nearbyIcon),
    TYPE_EXCLUSIVE(8, HotSpotIcons.exclusiveIcon),
    ;

    companion object {
        private val typeMap: Map<Int, HotSpotType> = values().associateBy(HotSpotType::type)

        @JvmStatic
        fun fromType(type: Int): HotSpotType {
            return findByType(type)
        }

        /**
         * Any unknown code falls back to TYPE_NO. For example, code 2 has no entry, so
         * iconResIdOf(2) returns null.
         */
        fun findByType(type: Int): HotSpotType = typeMap[type] ?: TYPE_NO

        fun iconResIdOf(type: Int): Int? {
            return findByType(type).iconResId
        }
    }
}
