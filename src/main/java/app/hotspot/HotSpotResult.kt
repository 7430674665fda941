/*
 * Describes the outcome of loading hot-spot words as one of three states: Success with the word
 * list, Failure with an error code and optional cause, or the shared Idle object. Because the
 * class is sealed, a when over it is exhaustive once Success, Failure and Idle are handled. The
 * two data classes route equals, hashCode and toString through PatchProxy.proxy before their own
 * field-based logic.
 */
package app.hotspot

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

sealed class HotSpotResult {
    data class Success(val hotSpots: List<HotSpotWord>) : HotSpotResult() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 20055)
            return if (result.isSupported) result.result as Boolean else (this === other) || (other is Success && hotSpots == other.hotSpots)
        }

        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20054)
            return if (result.isSupported) result.result as Int else hotSpots.hashCode()
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20057)
            return if (result.isSupported) result.result as String else "Success(hotSpots=$hotSpots)"
        }
    }

    /**
     * The throwable is compared with ==, which for Throwable is identity, so two failures with the
     * same code but separate exception instances are unequal.
     */
    data class Failure(val errorCode: Int, val throwable: Throwable? = null) : HotSpotResult() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 20050)
            return if (result.isSupported) result.result as Boolean else (this === other) || (other is Failure && errorCode == other.errorCode && throwable == other.throwable)
        }

        /**
         * For errorCode 2 and no throwable the hash is 2*31+0 = 62.
         */
        override fun hashCode(): Int {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20049)
            return if (result.isSupported) result.result as Int else (errorCode * 31) + (throwable?.hashCode() ?: 0)
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 20052)
            return if (result.isSupported) result.result as String else "Failed(errorCode=$errorCode, throwable=$throwable)"
        }
    }

    /**
     * A single shared instance, so test for it with is or ===.
     */
    object Idle : HotSpotResult()
}
