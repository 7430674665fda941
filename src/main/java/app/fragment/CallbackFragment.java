/*
 * Tracks whether the fragment is resumed and whether its view exists, and passes lifecycle hooks
 * from BaseFragment on to registered LifecycleListener objects. Each hook first offers the call to
 * the patch proxy and returns early if the proxy takes it. resumed is set in afterResume and
 * cleared in afterStop and afterCreate. viewCreated is set in afterViewCreated and cleared in
 * afterCreate, afterDestroyView and afterDestroy. Listeners live in a ListenerList and are dropped
 * once the view has been destroyed.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import app.image.fresco.loader.base.BaseFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import core.lib.framework.common.collection.ListenerList;

public abstract class CallbackFragment extends BaseFragment
{
    /**
     * Static, so one patch redirect is shared by all instances; each hook passes it to PatchProxy
     * with its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean resumed;
    public boolean viewCreated;
    public boolean dispatchEnabled = true;
    /**
     * Entries may be null, and every dispatch loop skips them.
     */
    public ListenerList<LifecycleListener> listeners = new ListenerList<>();

    @Override
    public void afterPause() {
        // If the proxy reports the call as supported, patched code has handled it and this body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3800).isSupported) {
            return;
        }
        K = true;
        if (!listeners.isEmpty()) {
            for (LifecycleListener listener : listeners) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        }
    }

    @Override
    public void afterResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3795).isSupported) {
            return;
        }
        K = true;
        // Stays true through afterPause, since only afterStop and afterCreate reset it.
        resumed = true;

        if (!listeners.isEmpty()) {
            for (LifecycleListener listener : listeners) {
                if (listener != null) {
                    listener.onResume();
                }
            }
        }
    }

    @Override
    public void afterSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 3802).isSupported) {
            return;
        }
        // A null bundle is skipped rather than written to.
        if (outState != null) {
            outState.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
        }
    }

    @Override
    public void afterStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3792).isSupported) {
            return;
        }
        K = true;
        resumed = false;
        if (!listeners.isEmpty()) {
            for (LifecycleListener listener : listeners) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    }


    @Override
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this,
                changeQuickRedirect, false, 3801).isSupported) {
            return;
        }
        viewCreated = true;
    }

    public boolean isResumedState() {
        return resumed;
    }

    public boolean isViewReady() {
        return viewCreated;
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3793).isSupported) {
            return;
        }
        super.afterCreate(savedInstanceState);
        // Reset after super so a newly created fragment reports neither resumed nor view-ready
        // until the matching hooks run.
        resumed = false;
        viewCreated = false;
    }

    @Override
    public void afterDestroyView() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 3798).isSupported) {
            return;
        }
        K = true;
        // Cleared before listeners are told, so a listener that calls isViewReady inside
        // onViewDestroyed already sees false.
        viewCreated = false;
        if (!listeners.isEmpty()) {
            for (LifecycleListener listener : listeners) {
                if (listener != null) {
                    listener.onViewDestroyed();
                }
            }
            // listeners are dropped once they have been told
            listeners.listenerMap.clear();
        }
    }

    @Override
    public void afterDestroy()
    {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 3803).isSupported) {
            return;
        }
        K = true;
        // Unlike afterDestroyView, this does not notify or clear listeners.
        viewCreated = false;
    }
}
