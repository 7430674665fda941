/*
 * Fragment base that forwards its lifecycle hooks to the components from createComponents.
 * afterAttach builds the SparseArray and attaches each component to the activity and this
 * fragment. The later hooks for create, activity created, start, resume, pause, stop, saving
 * state, configuration change and view destruction each visit the components in key order.
 * afterDetach detaches them and drops the array. Between attach and detach the hooks read
 * components without a null check; only getComponent tolerates null. Each hook starts with a
 * PatchProxy check that skips its body when a redirect supports its id.
 */
package app.base.fragment.component;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.fragment.CallbackFragment;

public abstract class ComponentFragment extends CallbackFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by component id; built in afterAttach and set to null in afterDetach.
     */
    public SparseArray<FragmentComponent> components;


    /**
     * create components
     *
     * @return components list
     */
    public abstract SparseArray<FragmentComponent> createComponents();

    /**
     * The component createComponents put under the given key, or null when there is none or the
     * fragment is not attached.
     */
    public FragmentComponent getComponent(int key) {
        return components == null ? null : components.get(key);
    }

    @Override
    public void afterPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22723).isSupported) {
            return;
        }
        super.afterPause();
        // Components pause only after super.afterPause has finished.
        for (int i = 0; i < components.size(); ++i) {
            components.valueAt(i).pause();
        }
    }

    @Override
    public void afterResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22720).isSupported) {
            return;
        }
        super.afterResume();
        for (int i = 0; i < components.size(); ++i) {
            components.valueAt(i).resume();
        }
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22716).isSupported) {
            return;
        }
        super.afterCreate(savedInstanceState);
        // Each component's create gets the same saved state that super.afterCreate received.
        for (int i = 0; i < components.size(); ++i) {
            components.valueAt(i).create(savedInstanceState);
        }
    }

    @Override
    public void afterStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22715).isSupported) {
            return;
        }
        K = true;
        // No super call here; components get onStart directly in key order.
        for (int i = 0; i < components.size(); ++i) {
            components.valueAt(i).onStart();
        }
    }

    @Override
    public void afterStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22713).isSupported) {
            return;
        }
        super.afterStop();
        for (int i = 0; i < components.size(); ++i) {
            components.valueAt(i).onStop();
        }
    }

    @Override
    public void saveComponentsState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 22719).isSupported) {
            return;
        }
        K = true;
        for (int i = 0; i < components.size(); ++i) {
            // Every component writes into the same outState bundle, so their keys must not clash.
            components.valueAt(i).saveInstanceState(outState);
        }
    }

    @Override
    public void afterAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22717).isSupported) {
            return;
        }
        // createComponents runs on every attach, so each attach replaces any earlier set with a
        // fresh one.
        components = createComponents();
        for (int i = 0; i < components.size(); ++i) {
            // Each component receives the activity and this fragment; FragmentComponentAdapter
            // stores both.
            components.valueAt(i).attach(activity, this);
        }
        K = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 22721).isSupported) {
            return;
        }
        K = true;
        // Every component sees the new configuration, in key order.
        for (int i = 0; i < components.size(); ++i) {
            components.valueAt(i).onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void afterActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22714).isSupported) {
            return;
        }
        super.afterActivityCreated(savedInstanceState);
        for (int i = 0; i < components.size(); ++i) {
            // Components are told their view exists at the activity-created stage, after super has
            // handled it, and they get the same saved state.
            components.valueAt(i).viewCreated(savedInstanceState);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unless a patch redirect supplies a view, the result is null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 22718);
        if (result.isSupported) {
            return (View) result.result;
        }
        return null;
    }

    @Override
    public void afterDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22722).isSupported) {
            return;
        }
        // Components release their view state before super.afterDestroyView runs.
        for (int i = 0; i < components.size(); ++i) {
            components.valueAt(i).destroyView();
        }
        super.afterDestroyView();
    }

    @Override
    public void afterDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22724).isSupported) {
            return;
        }
        // Detach reaches each component while the array is still set; the array is then emptied
        // and nulled, so getComponent returns null after this.
        for (int i = 0; i < components.size(); ++i) {
            components.valueAt(i).detach();
        }
        if (components != null) {
            components.clear();
            components = null;
        }
        K = true;
    }
}
