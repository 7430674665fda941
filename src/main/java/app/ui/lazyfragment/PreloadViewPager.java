/*
 * Preloads lazily cached pages of a CachingPagerAdapter while the user scrolls. setAdapter keeps
 * the adapter only when it is a CachingPagerAdapter. The scroll callback p then acts once the
 * incoming page shows at least lazyItemOffset of itself (default 0.5, settable within (0, 1]). At
 * that point it adds the page's cached fragment and commits the pending transaction before the
 * base pager handles the scroll.
 */
package app.ui.lazyfragment;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreloadViewPager extends FeedViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    public CachingPagerAdapter lazyAdapter;
    public float lazyItemOffset = 0.5f;

    public PreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Adds the cached fragment of the page being scrolled in once the offset passes the threshold.
    @Override
    public void p(int position, float offset, int offsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(offset), new Integer(offsetPixels)}, this, changeQuickRedirect, false, 14704).isSupported) {
            return;
        }
        if (lazyAdapter != null) {
            int currentItem = getCurrentItem();
            // A position equal to the current item means the next page is entering, and offset is
            // the share of it already shown.
            if (currentItem == position) {
                int nextPosition = currentItem + 1;
                if (offset >= lazyItemOffset && lazyAdapter.hasCachedItem(nextPosition)) {
                    ((LazyFragmentPagerAdapter) lazyAdapter).attachCachedFragment(this, nextPosition);
                    lazyAdapter.d(this);
                }
            } else if (currentItem > position) {
                // When scrolling back, the previous page shows 1 - offset; e.g. current 3,
                // position 2 and offset 0.3 give 0.7, which passes 0.5.
                if (1.0f - offset >= lazyItemOffset && lazyAdapter.hasCachedItem(position)) {
                    ((LazyFragmentPagerAdapter) lazyAdapter).attachCachedFragment(this, position);
                    lazyAdapter.d(this);
                }
            }
        }
        super.p(position, offset, offsetPixels);
    }

    @Override
    public void setAdapter(f.y.a.a adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 14703).isSupported) {
            return;
        }
        super.setAdapter(adapter);
        lazyAdapter = (adapter != null && adapter instanceof CachingPagerAdapter)
                ? (CachingPagerAdapter) adapter : null;
    }

    public void setInitLazyItemOffset(float initLazyItemOffset) {
        // Values outside (0, 1] are ignored and the previous threshold stays.
        if (initLazyItemOffset > 0 && initLazyItemOffset <= 1) {
            this.lazyItemOffset = initLazyItemOffset;
        }
    }
}
