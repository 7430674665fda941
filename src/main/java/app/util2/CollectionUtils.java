/*
 * Null-tolerant collection helpers: isEmpty treats null like an empty collection, and toList
 * always returns a new ArrayList, empty for null input. Only isEmpty is routed through the
 * PatchProxy hook first.
 */
package app.util2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> boolean isEmpty(Collection<T> collection) {
        PatchProxyResult pb = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 11826);
        if (pb.isSupported) {
            return ((Boolean) pb.result).booleanValue();
        }
        // The null test comes first so isEmpty() is never called on a null reference.
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        return false;
    }

    /** A copy of the collection, so it can be walked while the original changes. */
    public static <T> List<T> toList(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : new ArrayList<T>(collection);
    }
}
