package app.video.quality.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Type parameter T is unused; ordering depends only on the bitrate field.
 */
public class BitrateComparator<T> : Comparator<Bitrate> {

    public companion object {
        /** Static instance of the comparator for ascending order */
        @JvmField
        val ASCENDING: BitrateComparator<Bitrate> = BitrateComparator<Bitrate>();
    
        /** Redirect control for method replacement */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    /**
     * Compares two Bitrate objects for ordering.
     * 
     * This method implements the Comparator interface to allow sorting
     * of Bitrate objects by their bitrate value.
     * 
     * @param obj1 The first Bitrate object to compare
     * @param obj2 The second Bitrate object to compare
     * @return Negative value if obj1's bitrate is lower than obj2's bitrate,
     *         zero if they are equal,
     *         positive value if obj1's bitrate is higher than obj2's bitrate
     */
    override fun compare(obj1: Bitrate, obj2: Bitrate): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(obj1, obj2),
            this,
            changeQuickRedirect,
            false,
            18238
        );
        
        if (proxy.isSupported) {
            return proxy.result as Int;
        }
        
        // Subtraction can overflow for far-apart values of opposite sign, reversing the order.
        return obj1.bitrate - obj2.bitrate;
    }
}
