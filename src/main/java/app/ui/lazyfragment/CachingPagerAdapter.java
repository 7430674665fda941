package app.ui.lazyfragment;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Base adapter that holds back items until their page is needed and tracks the primary item.
 */
public abstract class CachingPagerAdapter<T> extends f.y.a.a {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Cacheable fragments that are not yet added
    // to the fragment manager.
    public SparseArray<T> cachedItems = new SparseArray<T>();
    public T primaryItem;

    // Adds the cached item for the position, if any, and keeps it as the primary item.
    @Override
    public void p(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 14701).isSupported) {
            return;
        }
        // This cast assumes every subclass is a LazyFragmentPagerAdapter; primaryItem becomes null
        // when nothing is cached for the position.
        primaryItem = (T) (((LazyFragmentPagerAdapter) this).attachCachedFragment(container, position));
    }

    public boolean hasCachedItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14702);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // SparseArray returns null for missing keys, so a position with no entry counts as not
        // cached.
        return cachedItems.get(position) != null;
    }
}
