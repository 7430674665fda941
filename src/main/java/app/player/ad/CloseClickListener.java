/*
 * Click listener for the ad dialog's back button. A click calls AdCommentDialogFragment.hideAd,
 * which runs the close callback and then k3(false, false).
 */
package app.player.ad;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CloseClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final AdCommentDialogFragment fragment;

  public CloseClickListener(final AdCommentDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12189).isSupported) {
      return;
    }
    AdCommentDialogFragment.hideAd(fragment);
  }
}
