/*
 * Supplies fragments for the pages of a container through a FragmentManager, tagging each one by
 * container id and item id. j finds the fragment held under that tag or builds one with getItem,
 * and b passes a page's fragment to h. Both work on one transaction field that is created on
 * demand and kept until d calls f on it and clears it. p tracks the current fragment so that, of
 * the fragments handed out here, only it has menu visibility and user visible hint turned on. n
 * returns no state and m ignores what it is given, so nothing is saved or restored.
 */
package app.pager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import f.l.a.a0;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentTabAdapter extends f.y.a.a {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FragmentManager fragmentManager;
    /**
     * Null when no operations are pending; j and b create it on demand, so all their calls before
     * the next d share one transaction.
     */
    public a0 transaction = null;
    public Fragment currentFragment = null;

    public FragmentTabAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Nullable
    private String makeFragmentName(int viewId, int index) {
        // When PatchProxy reports isSupported, its result stands in for the method body; every
        // PatchProxy call below follows this pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(index)}, this, changeQuickRedirect, false, 4517);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Container id 100 with getItemId(2) of 7 gives "android:switcher:100:7"; the tag follows
        // the item id, not the position.
        return "android:switcher:" + viewId + ":" + getItemTag(index);
    }

    private String getItemTag(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 4515);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.valueOf(getItemId(index));
    }

    @Override
    public void r(@NonNull ViewGroup container) {
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public Object j(@NonNull ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 4514);
        if (result.isSupported) {
            return result.result;
        }
        if (transaction == null) {
            transaction = new f.l.a.a(fragmentManager);
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), position);
        // getItem is only called when the manager holds no fragment under this tag.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // op 7: attach the existing fragment again
            transaction.c(new a0.a(7, fragment));
        } else {
            fragment = getItem(position);
            // op 1: add the new fragment under its tag
            transaction.i(container.getId(), fragment, name, 1);
        }
        // Fragments other than the current one start with menu and user visible hint off, and p
        // turns them on once the fragment is selected.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void b(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 4511).isSupported) {
            return;
        }
        if (transaction == null) {
            transaction = new f.l.a.a(fragmentManager);
        }
        transaction.h((Fragment) object);
    }

    @Override
    public void p(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 4512).isSupported) {
            return;
        }
        Fragment fragment = (Fragment) object;
        // Setting the same fragment again changes nothing; otherwise the old one is turned off
        // before the new one is turned on.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void d(@NonNull ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 4513).isSupported) {
            return;
        }
        // transaction is nulled after f() and before executePendingTransactions, so the next j or
        // b starts a new one; if f() throws, the field keeps its value and the exception is only
        // printed.
        if (transaction != null) {
            try {
                transaction.f();
                transaction = null;
                fragmentManager.executePendingTransactions();
            }catch (IllegalStateException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean k(@NonNull View view, @NonNull Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 4516);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Matches a page view to the fragment whose root view it is.
        return ((Fragment) object).getView() == view;
    }

    @Nullable
    @Override
    public Parcelable n() {
        return null;
    }

    @Override
    public void m(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    /**
     * Two positions with the same id map to one tag and so to one fragment.
     */
    public abstract long getItemId(int position);

    public abstract Fragment getItem(int position);

}
