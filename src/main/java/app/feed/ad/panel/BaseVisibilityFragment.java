/*
 * Abstract fragment component that ties EventBus and network-listener registration to view binding
 * and tracks whether the user can see it. bindViews registers with the default EventBus when
 * getEventMode() is non-zero, binds the views, and registers with NetworkMonitor when
 * shouldObserveLifecycle() returns true. unregisterEvents removes both under the same checks, so
 * it must follow bindViews to balance it. Host state is read from the wrapped fragment cast to
 * CallbackFragment, and most methods first offer the call to PatchProxy, returning early when a
 * patch handles it.
 */
package app.feed.ad.panel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.base.fragment.component.FragmentComponentAdapter;
import app.fragment.CallbackFragment;
import app.log.ErrorLogger;
import app.network.monitor.NetworkMonitor;
import app.network.monitor.NetworkStateListener;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseVisibilityFragment extends FragmentComponentAdapter implements NetworkStateListener {
  /**
   * Latest value given to setUserVisibleHint; it is false until the first call, and nothing else
   * here writes it.
   */
  public boolean userVisible;

  @Override
  public void bindViews(View view, Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15821).isSupported) {
      return;
    }

    EventBus eventBus = EventBus.getDefault();
    // The isRegistered check matters because the default EventBus rejects a second register call
    // for the same subscriber, so a repeated bindViews would otherwise fail.
    if (shouldRegisterEventBus() && !eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
    ButterKnife.bind(this, view);
    if (shouldObserveLifecycle()) {
      NetworkMonitor.INSTANCE.registerListener(this);
    }
  }

  public androidx.fragment.app.FragmentManager getHostFragmentManager() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15819);
    if (result.isSupported)
      return (androidx.fragment.app.FragmentManager) result.result;

    // The host is the wrapped fragment field; when it is null there is no host, and null is
    // returned instead of a manager.
    Fragment fragment = (CallbackFragment)this.fragment;
    return fragment == null ? null : fragment.getChildFragmentManager();
  }

  public boolean isHostVisible() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],
            this, changeQuickRedirect, false, 15815);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      CallbackFragment fragment = (CallbackFragment)this.fragment;
      // Visible means the host exists and reports its resumed state; a missing host counts as not
      // visible.
      return fragment != null && fragment.isResumedState();
    }
  }

  public final boolean shouldRegisterEventBus() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],
            this, changeQuickRedirect, false, 15814);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      // An event mode of 0 turns EventBus off; bindViews and unregisterEvents both ask this
      // method, so registration and removal follow the same rule.
      return this.getEventMode() != 0;
    }
  }

  public boolean isHostReady() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15816);
    if (result.isSupported) {
      return (Boolean) result.result;
    } else {
      CallbackFragment fragment = (CallbackFragment)this.fragment;
      return fragment != null && fragment.isViewReady();
    }
  }

  public abstract int getEventMode();

  /**
   * Defaults to false, so NetworkMonitor registration in bindViews and removal in unregisterEvents
   * happen only in subclasses that return true.
   */
  public boolean shouldObserveLifecycle() {
    return false;
  }

  public void unregisterEvents() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15822).isSupported) {
      return;
    }

    EventBus eventBus = EventBus.getDefault();
    // With the isRegistered check, a call with no earlier registration, or a second call, does
    // nothing.
    if (shouldRegisterEventBus() && eventBus.isRegistered(this)) {
      eventBus.unregister(this);
    }

    if (shouldObserveLifecycle()) {
      NetworkMonitor.INSTANCE.unregisterListener(this);
    }
  }

  public void setUserVisibleHint(boolean isVisible) {
    if (PatchProxy.proxy(new Object[]{isVisible ? (byte)1 : 0}, this, changeQuickRedirect, false, 15818).isSupported) {
      return;
    }

    ErrorLogger.logWithFlag("setUserVisibleHint : ", isVisible, "debugsv");
    this.userVisible = isVisible;

  }

  @Override
  public void onNetworkStateChanged(NetworkMonitor.NetworkState state) {
    if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 15813).isSupported) {
      return;
    }

    // Only logs the class name and the state's name; subclasses that need to react override this.
    Logger.d("NetworkMonitorManager", ErrorLogger.beginMessage("onNetStateChanged for ").append(this.getClass().getSimpleName()).append(" state :").append(state.name()).toString());
  }

  /**
   * Static hook read by the PatchProxy calls in this class to decide whether a patch replaces the
   * method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
