/*
 * Tells Rifle where to place the ad page. It returns the fragment's webContainer as the container
 * view and the fragment's Q1() value as the context, both read at call time. So a container that
 * is still null when Rifle asks is returned as null.
 */
package app.player.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.ies.android.rifle.container.ContainerViewStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AdContainerStrategy extends ContainerViewStrategy {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Kept for the strategy's whole life; nothing here checks it for null.
   */
  public final AdCommentDialogFragment fragment;

  public AdContainerStrategy(final AdCommentDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public ViewGroup getContainerView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12187);
    if (result.isSupported) {
      return (ViewGroup) result.result;
    }
    return fragment.webContainer;
  }

  @Override
  public Context getContext() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12188);
    if (result.isSupported) {
      return (Context) result.result;
    }
    return fragment.Q1();
  }
}
