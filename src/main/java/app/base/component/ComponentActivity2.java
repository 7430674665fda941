/*
 * Activity base that forwards each lifecycle callback to components supplied by
 * registerComponents. onCreate fills mComponents before calling super, and each later callback
 * visits the components in key order. Every callback except onDestroy calls super first and then
 * the components, while onDestroy notifies the components, drops the array and calls super last.
 * Every overridden method begins with a PatchProxy check: when a redirect supports that method id,
 * the check returns early and none of the body runs.
 */
package app.base.component;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.fragment.CallbackActivity;

public abstract class ComponentActivity2 extends CallbackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate and set to null in onDestroy; the callback loops read it without a null
     * check, so it must be set between those two points.
     */
    public SparseArray<ActivityComponent> mComponents;

    /**
     * register component
     *
     * @return SparseArray<ActivityComponent>
     */
    public abstract SparseArray<ActivityComponent> registerComponents();

    /**
     * Same lookup as findComponent, returned as Object.
     */
    public Object getComponent(int componentId) {
        return findComponent(componentId);
    }

    public SparseArray<ActivityComponent> getComponents() {
        return mComponents;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A redirect that supports this id replaces the whole body, including the super call and
        // the component loop.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 22710).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // SparseArray keeps its keys sorted, so valueAt walks the components in ascending id
        // order.
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).activityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22704).isSupported) {
            return;
        }
        // The array is built before super.onCreate, and the components get create only after super
        // has run.
        mComponents = registerComponents();
        super.onCreate(savedInstanceState);
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).create(this, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22709).isSupported) {
            return;
        }
        // Components get destroy while the array is still set and before super.onDestroy runs.
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).destroy();
        }

        if (mComponents != null) {
            mComponents.clear();
            mComponents = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22712).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).newIntent(intent);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22711).isSupported) {
            return;
        }
        super.onPause();
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).pause();
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22708).isSupported) {
            return;
        }
        super.onRestart();
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).restart();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22707).isSupported) {
            return;
        }
        super.onResume();
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).resume();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22705).isSupported) {
            return;
        }
        super.onStart();
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).onStart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22703).isSupported) {
            return;
        }
        super.onStop();
        for (int i = 0; i < mComponents.size(); i++) {
            mComponents.valueAt(i).onStop();
        }
    }

    /**
     * Returns the component registered under componentId, or null from SparseArray.get when there
     * is none; a supported patch result is returned instead.
     */
    public ActivityComponent findComponent(int componentId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(componentId)}, this, changeQuickRedirect, false, 22706);
        if (result.isSupported) {
            return (ActivityComponent) result.result;
        }
        return mComponents.get(componentId);
    }
}
