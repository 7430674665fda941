/*
 * Tracks in viewReady whether this fragment's view is currently usable by subclasses. The flag is
 * set only in onViewCreated and cleared in onCreate, onPause and onDestroyView, so after a pause
 * it stays false until a new view is created; onStart and onResume do not touch it. Each override
 * first offers the call to PatchProxy, and when that reports isSupported the rest of the method is
 * skipped, including the super call and any flag update.
 */
package app.discovery.header;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.mvp.BaseMvpFragment;
import app.mvp.BaseMvpView;
import app.mvp.BasePresenter;

public abstract class ViewBoundFragment<V extends BaseMvpView, P extends BasePresenter<V>> extends BaseMvpFragment<V, P> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only between onViewCreated and the next onPause or onDestroyView; subclasses read it
     * before touching views.
     */
    public boolean viewReady;

    @Override
    public void onStart() {
        // The same early-return check opens every override; a redirected call bypasses both the
        // super call and the viewReady update that would follow.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12451).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12449).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 12453).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12450).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        viewReady = false;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12452).isSupported) {
            return;
        }
        super.onPause();
        viewReady = false;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12454).isSupported) {
            return;
        }
        super.onDestroyView();
        viewReady = false;
    }

}
