/*
 * Tracks whether the fragment is resumed and whether its view exists, and passes BaseFragment's
 * after-hooks on to registered LifecycleListener objects. resumed becomes true in afterResume and
 * false in afterCreate and afterStop. viewCreated becomes true in afterViewCreated and false in
 * afterCreate, afterDestroyView and afterDestroy. isFragmentResumed and isViewCreated return these
 * two flags.
 */
package app.player.prestart;

import android.os.Bundle;
import android.view.View;

import app.carplay.settings.BaseFragment;
import app.fragment.LifecycleListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import core.lib.framework.common.collection.ListenerList;

import java.util.Iterator;

public abstract class LifecycleFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listeners are called from the after-hooks below; null entries are skipped, and the list is
     * emptied after the view-destroy notification.
     */
    public ListenerList<LifecycleListener> lifecycleListeners = new ListenerList<>();
    public boolean resumed;
    public boolean viewCreated;
    public boolean visibleHintEnabled = true;

    @Override
    public void afterCreate(Bundle bundle) {
        // Every hook begins with this check: when PatchProxy reports the call as supported, the
        // whole body is skipped, including the super call.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15326).isSupported) {
            super.afterCreate(bundle);
            // A new instance starts neither resumed nor with a view, whatever the bundle holds.
            this.resumed = false;
            this.viewCreated = false;
        }
    }

    @Override
    public void afterSaveInstanceState(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15335).isSupported) {
            // A null bundle goes to super without the flag; otherwise a fixed boolean key is set
            // to true before super saves.
            if (bundle != null) {
                bundle.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
            }
            super.afterSaveInstanceState(bundle);
        }
    }

    @Override
    public void afterPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15333).isSupported) {
            super.afterPause();
            if (!this.lifecycleListeners.isEmpty()) {
                Iterator<LifecycleListener> it = this.lifecycleListeners.iterator();
                while (it.hasNext()) {
                    LifecycleListener next = it.next();
                    if (next != null) {
                        next.onStart();
                    }
                }
            }
        }
    }

    @Override
    public void afterViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 15334).isSupported) {
            super.afterViewCreated(view, bundle);
            this.viewCreated = true;
        }
    }

    @Override
    public void afterResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15328).isSupported) {
            super.afterResume();
            // The flag is set before listeners run, so onResume handlers see isFragmentResumed()
            // return true.
            this.resumed = true;
            if (!this.lifecycleListeners.isEmpty()) {
                Iterator<LifecycleListener> it = this.lifecycleListeners.iterator();
                while (it.hasNext()) {
                    LifecycleListener next = it.next();
                    if (next != null) {
                        next.onResume();
                    }
                }
            }
        }
    }

    @Override
    public void afterStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15325).isSupported) {
            super.afterStop();
            // Cleared before onStop runs, so listeners already see the fragment as not resumed.
            this.resumed = false;
            if (!this.lifecycleListeners.isEmpty()) {
                Iterator<LifecycleListener> it = this.lifecycleListeners.iterator();
                while (it.hasNext()) {
                    LifecycleListener next = it.next();
                    if (next != null) {
                        next.onStop();
                    }
                }
            }
        }
    }

    @Override
    public void afterDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15336).isSupported) {
            super.afterDestroy();
            this.viewCreated = false;
        }
    }

    @Override
    public void afterDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15331).isSupported) {
            super.afterDestroyView();
            // The view flag is reset here as well as in afterDestroy, so it reads false after either
            // callback.
            this.viewCreated = false;
            if (!this.lifecycleListeners.isEmpty()) {
                Iterator<LifecycleListener> it = this.lifecycleListeners.iterator();
                while (it.hasNext()) {
                    LifecycleListener next = it.next();
                    if (next != null) {
                        next.onViewDestroyed();
                    }
                }
                // Listeners are dropped once notified, so each one must register again to hear
                // about a later view; the clear is skipped when the list was already empty.
                this.lifecycleListeners.listenerMap.clear();
            }
        }
    }

    @Override
    public boolean isFragmentResumed() {
        return this.resumed;
    }

    @Override
    public boolean isViewCreated() {
        return this.viewCreated;
    }
}
