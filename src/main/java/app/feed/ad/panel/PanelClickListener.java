/*
 * View click listener that keeps a FullFeedFragmentPanel reference; onClick hands the clicked view
 * to PatchProxy together with this listener and its static changeQuickRedirect field, and does
 * nothing else.
 */
package app.feed.ad.panel;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;

public class PanelClickListener implements View.OnClickListener {
  public final FullFeedFragmentPanel panel;

  public PanelClickListener(FullFeedFragmentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    // the click only has an effect when a hot patch handles it
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15824).isSupported) {
      return;
    }

  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
