/*
 * Manages tab fragments for a pager, tagging each one by container id and position. Fragment
 * changes are batched in one pending a0, which d finishes with f before running the manager's
 * pending transactions. With keepFragments set, new fragments wait in the fragments cache, and p
 * later hands a cached fragment to the a0 through attachCachedFragment and commits. j reuses a
 * fragment found under its tag or builds one for the search tabs. p also moves the menu and
 * user-visible flags to the new primary page.
 */
package app.search.tab.pager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import search.model.SearchParam;
import app.search.suggest.ChallengeResultFragment;
import app.search.suggest.SearchMusicGuideFragment;
import app.search.suggest.UserResultFragment;
import app.search.suggest.VideoResultFragment;
import app.search.tab.ui.SearchTabFactory;
import app.search.intermediate.ui.SearchResultFragment;
import app.search.intermediate.ui.SearchTabs;
import base.text.StringConcat;

import f.l.a.a;
import f.l.a.a0;

public abstract class TabPagerAdapter extends SparseFragmentAdapter<Fragment> {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created lazily by b, j and attachCachedFragment and cleared by d, so several page changes
   * share one a0 until d runs.
   */
  public a0 currentTransaction = null;
  public final androidx.fragment.app.FragmentManager fragmentManager;
  /**
   * When true, fragments built in j wait in fragments until p attaches them; when false, j passes
   * them to the transaction's i at once.
   */
  public boolean keepFragments = true;

  public TabPagerAdapter(androidx.fragment.app.FragmentManager r) {
    this.fragmentManager = r;
  }

  public static String makeFragmentTag(int i, long j) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Long(j)}, null, changeQuickRedirect, true, 19622);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    // Builds tags of the form android:switcher:<container id>:<position>, so container 7 and
    // position 2 give android:switcher:7:2; j, b and attachCachedFragment all look fragments up by
    // this tag.
    StringBuilder sb = new StringBuilder();
    sb.append("android:switcher:");
    sb.append(i);
    sb.append(":");
    sb.append(j);
    return sb.toString();
  }

  /**
   * Changes queued on the a0 take effect only when d runs, while a dropped cache entry is gone at
   * once.
   */
  @Override
  public void b(ViewGroup viewGroup, int i, Object obj) {
    if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 19615).isSupported) {
      if (this.currentTransaction == null) {
        this.currentTransaction = new a(this.fragmentManager);
      }
      String makeFragmentTag = makeFragmentTag(viewGroup.getId(), (long) i);
      Fragment fragment = (Fragment) obj;
      // A fragment is detached only when it is not kept or the manager already holds a fragment
      // under its tag; otherwise the cached entry for the position is dropped.
      if (!this.keepFragments || this.fragmentManager.findFragmentByTag(makeFragmentTag) != null) {
        this.currentTransaction.h(fragment);
      } else {
        this.fragments.remove(i);
      }
    }
  }

  @Override
  public void d(ViewGroup viewGroup) {
    // Does nothing when no a0 is pending. The field is cleared before executePendingTransactions,
    // so any later b, j or attach starts a fresh a0.
    if (!PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 19617).isSupported && this.currentTransaction != null) {
      a0 transaction = this.currentTransaction;
      transaction.f();
      this.currentTransaction = null;
      this.fragmentManager.executePendingTransactions();
    }
  }

  public boolean hasFragment(int i) {
    Boolean bool = Boolean.FALSE;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 19618);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // Without keepFragments the answer is always false; otherwise it is true only when fragments
    // holds an entry for i, unless the SparseFragmentAdapter patch hook answers instead.
    if (this.keepFragments) {
      PatchProxyResult cachedProxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, SparseFragmentAdapter.changeQuickRedirect, false, 19648);
      if (cachedProxy.isSupported ? ((Boolean) cachedProxy.result).booleanValue() : this.fragments.get(i) != null) {
        bool = Boolean.TRUE;
      }
    }
    return bool.booleanValue();
  }

  @Override
  public Object j(ViewGroup viewGroup, int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 19619);
    if (proxy.isSupported) {
      return proxy.result;
    }
    if (this.currentTransaction == null) {
      this.currentTransaction = new a(this.fragmentManager);
    }
    String makeFragmentTag = makeFragmentTag(viewGroup.getId(), (long) i);
    Fragment fragment = this.fragmentManager.findFragmentByTag(makeFragmentTag);
    // A fragment the manager already holds under this tag is reused and queued on the a0 through
    // c, so no duplicate is built.
    if (fragment != null) {
      this.currentTransaction.c(new a0.a(7, fragment));
    } else {
        // Creates the tab fragment, honouring the patch hooks of the cached and search adapters and the tab factory.
        CachedFragmentPagerAdapter cachedAdapter = (CachedFragmentPagerAdapter) this;
        PatchProxyResult createProxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, cachedAdapter,
                CachedFragmentPagerAdapter.changeQuickRedirect, false, 19646);
        if (createProxy.isSupported) {
            fragment = (Fragment) createProxy.result;
        } else {
            // Building a new fragment casts this adapter to SearchTabPagerAdapter, so only that
            // subclass can reach this branch without a ClassCastException.
            SearchTabPagerAdapter searchAdapter = (SearchTabPagerAdapter) cachedAdapter;
            PatchProxyResult itemProxy = PatchProxy.proxy(new Object[]{new Integer(i)}, searchAdapter,
                    SearchTabPagerAdapter.changeQuickRedirect, false, 19743);
            if (itemProxy.isSupported) {
                fragment = (Fragment) itemProxy.result;
            } else {
                SearchParam searchParam = searchAdapter.searchParams;
                PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[]{searchParam, new Integer(i)}, null,
                        SearchTabFactory.changeQuickRedirect, true, 20743);
                if (factoryProxy.isSupported) {
                    fragment = (SearchResultFragment) factoryProxy.result;
                } else {
                    // Positions outside the four SearchTabs indexes get a UserResultFragment;
                    // every fragment built here carries searchParams under search_key.
                    if (i == SearchTabs.USER_INDEX) {
                        fragment = new UserResultFragment();
                    } else if (i == SearchTabs.MUSIC_INDEX) {
                        fragment = new SearchMusicGuideFragment();
                    } else if (i == SearchTabs.HASHTAG_INDEX) {
                        fragment = new ChallengeResultFragment();
                    } else if (i == SearchTabs.VIDEO_INDEX) {
                        fragment = new VideoResultFragment();
                    } else {
                        fragment = new UserResultFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("search_key", searchParam);
                    fragment.setArguments(bundle);
                }
            }
            // Only a patched item or factory result can be null here, since the built-in branches
            // always create a fragment; the exception message carries the position.
            if (fragment == null) {
                throw new UnsupportedOperationException(StringConcat.concat("createFragment(position=", i,
                        " \u6ca1\u6709\u8fd4\u56deFragment\u5b9e\u4f8b),\u68c0\u67e5\u4ee3\u7801\u786e\u4fddcreateFragment\u65b9\u6cd5\u8986\u76d6\u6240\u6709position"));
            }
        }
        if (this.keepFragments) {
            this.fragments.put(i, fragment);
        } else {
            this.currentTransaction.i(viewGroup.getId(), fragment, makeFragmentTag, 1);
        }
    }
    // Every page except the primary starts with its menu and user-visible hint off.
    if (fragment != this.primaryFragment) {
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
    }
    return fragment;
  }

  @Override
  public boolean k(View view, Object obj) {
    boolean z = false;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, obj}, this, changeQuickRedirect, false, 19621);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // A page matches a view only when the view is that fragment's view.
    if (((Fragment) obj).getView() == view) {
      z = true;
    }
    return z;
  }

  @Override
  public void p(ViewGroup viewGroup, int i, Object obj) {
    if (!PatchProxy.proxy(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, 19616).isSupported) {
      // A selected page still waiting in the cache is attached and committed at once through d,
      // before the visibility flags change.
      if (hasFragment(i)) {
        attachCachedFragment(viewGroup, i);
        d(viewGroup);
      }
      Fragment fragment = (Fragment) obj;
      // Flags change only when the primary changes: the old primary loses its menu and
      // user-visible hint, the new one gains them, and a null obj leaves no primary.
      if (fragment != this.primaryFragment) {
        Fragment fragment2 = this.primaryFragment;
        if (fragment2 != null) {
          fragment2.setMenuVisibility(false);
          this.primaryFragment.setUserVisibleHint(false);
        }
        if (fragment != null) {
          fragment.setMenuVisibility(true);
          fragment.setUserVisibleHint(true);
        }
        this.primaryFragment = fragment;
      }
    }
  }

  @Override
  public void r(ViewGroup viewGroup) {
  }

  public Fragment attachCachedFragment(ViewGroup viewGroup, int i) {
    // Returns null when keepFragments is off or nothing is cached for i. Otherwise it returns the
    // cached fragment; only when the manager has no fragment under its tag is the fragment handed
    // to the a0 through i and dropped from the cache.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 19620);
    if (proxy.isSupported) {
      return (Fragment) proxy.result;
    } else if (!this.keepFragments) {
      return null;
    } else {
      Fragment fragment = (Fragment) this.fragments.get(i);
      if (fragment == null) {
        return null;
      }
      String makeFragmentTag = makeFragmentTag(viewGroup.getId(), (long) i);
      if (this.fragmentManager.findFragmentByTag(makeFragmentTag) == null) {
        if (this.currentTransaction == null) {
          this.currentTransaction = new a(this.fragmentManager);
        }
        this.currentTransaction.i(viewGroup.getId(), fragment, makeFragmentTag, 1);
        // Dropping the entry makes hasFragment false for this position, so later p calls skip the
        // attach.
        this.fragments.remove(i);
      }
      return fragment;
    }
  }
}
