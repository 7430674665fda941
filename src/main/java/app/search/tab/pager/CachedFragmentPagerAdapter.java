/*
 * Adds two things to TabPagerAdapter: a page count given at construction, which e reports, and a
 * map from position to the page object j returns. Subclasses use the map to find pages already
 * created. j records each page after the superclass produces it. l empties the map before
 * delegating, so the map holds only pages made since the last l. Each method first offers the call
 * to PatchProxy and returns the patch's result when one handles it.
 */
package app.search.tab.pager;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class CachedFragmentPagerAdapter<T extends Fragment> extends TabPagerAdapter {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Keyed by position; the LinkedHashMap keeps insertion order, and a repeated position replaces
   * its earlier entry.
   */
  public HashMap<Integer, T> fragmentMap;
  public int count;

  public CachedFragmentPagerAdapter(androidx.fragment.app.FragmentManager r, int i) {
    super(r);
    this.count = i;
    this.fragmentMap = new LinkedHashMap<>();
  }

  @Override
  public int e() {
    return this.count;
  }

  @Override
  public Object j(ViewGroup viewGroup, int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 19644);
    if (proxy.isSupported) {
      return proxy.result;
    } else {
      T t = (T) super.j(viewGroup, i);
      this.fragmentMap.put(i, t);
      return t;
    }
  }

  @Override
  public void l() {
    // The map is cleared before super.l runs, so nothing the superclass triggers can still see
    // stale pages.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19643).isSupported) {
      HashMap<Integer, T> hashMap = this.fragmentMap;
      if (hashMap != null) {
        hashMap.clear();
      }
      super.l();
    }
  }
}
