/*
 * Pager adapter for the search result tabs. The page count comes from getTabCount at construction,
 * and g maps each SearchTabs index to its localized title. p remembers the page it is given as
 * current before the base class moves visibility to it. searchParams is not set here but is read
 * when TabPagerAdapter builds a tab fragment, so it must be assigned before pages are created, or
 * fragments receive a null search_key. Each method defers to PatchProxy first.
 */
package app.search.tab.pager;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import search.model.SearchParam;
import app.search.tab.ui.SearchTabFactory;
import app.search.intermediate.ui.SearchTabs;

public class SearchTabPagerAdapter<T extends Fragment> extends CachedFragmentPagerAdapter<T> {

  public static ChangeQuickRedirect changeQuickRedirect;
  public SearchParam searchParams;
  public Context context;
  public T currentFragment;

  public SearchTabPagerAdapter(androidx.fragment.app.FragmentManager r, Context context2) {
    // The tab count is read once, when the adapter is built.
    super(r, getTabCount());
    this.context = context2;
  }

  // Tab count, overridable through the tab factory's patch hook.
  private static int getTabCount() {
    // Only a patch registered on SearchTabFactory's redirect can replace the count; otherwise
    // SearchTabs decides it.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, SearchTabFactory.changeQuickRedirect, true, 20742);
    return proxy.isSupported ? ((Integer) proxy.result).intValue() : SearchTabs.tabCount();
  }

  @Override
  public CharSequence g(int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 19744);
    if (proxy.isSupported) {
      return (CharSequence) proxy.result;
    } else if (i == SearchTabs.USER_INDEX) {
      return this.context.getString(R.string.user);
    } else if (i == SearchTabs.MUSIC_INDEX) {
      return this.context.getString(R.string.music);
    } else if (i == SearchTabs.HASHTAG_INDEX) {
      return this.context.getString(R.string.challenge);
    } else if (i == SearchTabs.VIDEO_INDEX) {
      return this.context.getString(R.string.video);
    } else {
      // Indexes matching none of the four SearchTabs constants get no title.
      return null;
    }
  }

  @Override
  public void p(ViewGroup viewGroup, int i, Object obj) {
    if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 19742).isSupported) {
      // Recorded before delegating, so currentFragment always names the last page passed to p,
      // even when the base class finds it is already primary.
      this.currentFragment = (T) obj;
      super.p(viewGroup, i, obj);
    }
  }
}
