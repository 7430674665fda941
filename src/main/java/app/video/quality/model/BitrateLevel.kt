package app.video.quality.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Represents quality levels for video bitrates.
 * 
 * Each level corresponds to a specific quality setting:
 * - UNDEFINED (-1): Quality level not set or unknown
 * - LOWEST (0): Lowest available quality
 * - DYNAMIC (1): Dynamic quality
 * - HIGHEST (2): Highest available quality
 */
public enum class BitrateLevel(val value: Int) {
    /**
     * UNDEFINED also serves as the fallback for unknown integers.
     */
    UNDEFINED(-1),
    LOWEST(0),
    DYNAMIC(1),
    HIGHEST(2);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;

        /**
         * Built once from the declared values, so each level maps back from its integer.
         */
        private val valueMap = BitrateLevel.values().associateBy { it.value };

        /**
         * Converts an integer value to its corresponding BitrateLevel enum constant.
         * 
         * @param i The integer value to convert
         * @return The corresponding BitrateLevel, or UNDEFINED if no match is found
         */
        @JvmStatic
        fun fromValue(i: Int): BitrateLevel {
            // Public static entry; a supported patch short-circuits the lookup.
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(i)),
                null,
                changeQuickRedirect,
                true,
                18232
            );

            if (redirect.isSupported) {
                return redirect.result as BitrateLevel;
            }

            // Delegates so that both steps can be patched separately.
            return findByValue(i);
        }

        /**
         * Finds the BitrateLevel enum constant corresponding to the given integer value.
         * 
         * @param i The integer value to find
         * @return The corresponding BitrateLevel, or UNDEFINED if no match is found
         */
        fun findByValue(i: Int): BitrateLevel {
            val redirect = PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(i)),
                this,
                changeQuickRedirect,
                false,
                18231
            );

            if (redirect.isSupported) {
                return redirect.result as BitrateLevel;
            }

            // Any value other than -1 to 2, such as 5, yields UNDEFINED.
            return valueMap[i] ?: UNDEFINED;
        }
    }
}
