package app.ui.lazyfragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.carplay.dialog.CarPlayFeedChangeFragment;

import f.l.a.a0;
import androidx.fragment.app.FragmentManager;


import java.util.List;

/**
 * Pager adapter that keeps each page as a {@link Fragment} in the fragment manager.
 * Fragments implementing {@link Cacheable} are held back in the cache and only added
 * once their page becomes the primary item or is scrolled into view.
 */
public abstract class LazyFragmentPagerAdapter extends CachingPagerAdapter<Fragment> {

    public interface Cacheable {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FragmentManager fragmentManager;

    public a0 currentTransaction = null;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    @Override
    public void r(ViewGroup container) {
    }

    // Detaches the fragment of a removed page or drops it from the cache.
    @Override
    public void b(ViewGroup container, int position, Object object) {
        // When a patch is installed for this method the proxy reports it as supported and the rest
        // of the body is skipped; every method here starts with the same guard.
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 14694).isSupported) {
            return;
        }
        // Removals reuse one pending transaction so several page changes go out in a single commit
        // from d.
        if (currentTransaction == null) {
            currentTransaction = new f.l.a.a(fragmentManager);
        }

        long itemId = position;
        final Fragment fragment = (Fragment) object;
        final String tag = makeFragmentTag(container.getId(), itemId);
        Fragment fromFm = fragmentManager.findFragmentByTag(tag);
        // Only a fragment that the manager no longer finds by tag and that is added is detached;
        // any other page is just forgotten by the cache, so a cacheable page never added is
        // dropped without a transaction.
        if (fromFm == null && fragment.isAdded()) {
            currentTransaction.h(fragment);
        } else {
            cachedItems.remove(position);
        }
    }

    // Makes the given fragment the primary page, adding a cached fragment first.
    @Override
    public void p(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 14695).isSupported) {
            return;
        }
        // A cached fragment must be added and committed before its visibility flags change,
        // otherwise the flags would be set on a fragment not yet in the manager.
        if (hasCachedItem(position)) {
            attachCachedFragment(container, position);
            d(container);
        }
        Fragment fragment = (Fragment) object;
        // Flags change only when the primary page moves, so repeated calls for the same page do
        // nothing; the old primary is cleared before the new one is set.
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
                primaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryItem = fragment;
        }
    }


    // Commits the pending transaction, if any.
    @Override
    public void d(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 14696).isSupported) {
            return;
        }
        final a0 transaction = currentTransaction;
        if (transaction != null) {
            // The reference is cleared after commit so the next change starts a fresh transaction,
            // and D runs it at once so views exist when the pager measures.
            transaction.f();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    // Returns the fragment for the page, adding it now unless it is cacheable.
    @Override
    public Object j(ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 14697);
        if (proxy.isSupported) {
            return proxy.result;
        }
        if (currentTransaction == null) {
            currentTransaction = new f.l.a.a(fragmentManager);
        }

        final long itemId = position;
        final String tag = makeFragmentTag(container.getId(), itemId);
        // Do we already have this fragment?
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // A fragment already known under the tag is re-added with operation 7 instead of being
            // created again.
            currentTransaction.c(new a0.a(7, fragment));
        } else {
            // This cast only holds for FragmentsAdapter; any other subclass fails here with
            // ClassCastException.
            CarPlayFeedChangeFragment.FeedPagerAdapter pagerAdapter = (CarPlayFeedChangeFragment.FeedPagerAdapter) this;
            PatchProxyResult itemProxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, pagerAdapter,
                    CarPlayFeedChangeFragment.FeedPagerAdapter.changeQuickRedirect, false, 12600);
            if (itemProxy.isSupported) {
                fragment = (Fragment) itemProxy.result;
            } else {
                List<Fragment> fragments = pagerAdapter.fragments;
                // A null list throws UninitializedPropertyAccessException naming "fragments" before get is reached.
                if (fragments == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragments");
                    throw null;
                }
                fragment = fragments.get(position);
            }

            // Cacheable fragments are parked by position and not added; they join the manager
            // later through attachCachedFragment.
            if (fragment instanceof Cacheable) {
                cachedItems.put(position, fragment);
            } else {
                currentTransaction.i(container.getId(), fragment, tag, 1);
            }
        }
        // Every page except the current primary starts hidden so only one page reports itself
        // visible.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    // Whether the given view belongs to the page object.
    @Override
    public boolean k(View view, Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 14699);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Page identity is the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    public Fragment attachCachedFragment(ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 14698);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // Null means nothing is cached for the position, either never cached or already attached.
        final Fragment fragment = cachedItems.get(position);
        if (fragment == null) return null;
        final String tag = makeFragmentTag(container.getId(), position);
        // Do we already have this fragment?
        Fragment fragmentFromFM = fragmentManager.findFragmentByTag(tag);
        // The cache entry is removed only when the fragment is actually added; if the tag is
        // already taken the entry stays.
        if (fragmentFromFM == null) {
            if (currentTransaction == null) {
                currentTransaction = new f.l.a.a(fragmentManager);
            }
            currentTransaction.i(container.getId(), fragment, tag, 1);
            cachedItems.remove(position);
        }
        return fragment;
    }

    public static String makeFragmentTag(int viewId, long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId), new Long(id)}, null, changeQuickRedirect, true, 14700);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Tag form matches the platform pager convention, for example view 7 and position 2 give
        // "android:switcher:7:2", so lookups with H find fragments across re-creation.
        return "android:switcher:" + viewId + ":" + id;
    }
}
